/*
 * Tracks whether the device has a validated internet connection and exposes it as a StateFlow.
 * init stores the ConnectivityManager, seeds the flow with a one-off check, then registers a
 * callback whose events keep the flow current until unregister removes it. checkNetworkAvailable
 * can also be called on its own before init, as long as a Context is passed.
 */
package cn.cylemex.core.network

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

object NetworkStateManager {
    private var connectivityManager: ConnectivityManager? = null
    /**
     * Starts false, so collectors see no connection until init runs.
     */
    private val _isNetworkAvailable = MutableStateFlow(false)
    val isNetworkAvailable: StateFlow<Boolean> = _isNetworkAvailable.asStateFlow()

    fun checkNetworkAvailable(context: Context? = null): Boolean {
        // Prefers the manager saved by init; before init, with no context, this returns false.
        val cm = connectivityManager ?: context?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return false
        // Both capabilities must hold, so a network with INTERNET but not yet VALIDATED counts as
        // unavailable.
        return cm.activeNetwork?.let { network ->
            cm.getNetworkCapabilities(network)?.let { capabilities ->
                capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) &&
                capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
            } ?: false
        } ?: false
    }


    fun init(context: Context) {
        connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        // Runs after the manager is stored, because this call passes no context and would
        // otherwise return false.
        _isNetworkAvailable.value = checkNetworkAvailable()

        val request = NetworkRequest.Builder()
            .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            .addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
            .build()

        connectivityManager?.registerNetworkCallback(request, networkCallback)
    }

    private val networkCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            _isNetworkAvailable.value = true
        }

        override fun onLost(network: Network) {
            _isNetworkAvailable.value = false
        }

        // Only VALIDATED is checked here, so a network that loses validation sets the flow to
        // false even without onLost.
        override fun onCapabilitiesChanged(network: Network, networkCapabilities: NetworkCapabilities) {
            val isConnected = networkCapabilities.hasCapability(
                NetworkCapabilities.NET_CAPABILITY_VALIDATED
            )
            _isNetworkAvailable.value = isConnected
        }
    }

    fun unregister() {
        connectivityManager?.unregisterNetworkCallback(networkCallback)
    }
}
