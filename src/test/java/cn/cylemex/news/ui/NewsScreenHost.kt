package cn.cylemex.news.ui

import android.app.Application
import android.content.ComponentName
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ActivityScenario
import cn.cylemex.core.network.NetworkStateManager
import cn.cylemex.theme.DcyComposeProjectTheme
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.internal.GeneratedComponentManagerHolder
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import stubkeystore.AndroidKeyStoreStandIn
import stubserver.StubServer

/** Starts the stand-in server and points the app's settings at it; call it before Robolectric creates App (@BeforeClass). */
fun startStandInServer(): StubServer {
    AndroidKeyStoreStandIn.install()
    val server = StubServer.start(0, null)
    System.setProperty("cylemex.baseUrl", server.baseUrl())
    System.setProperty("cylemex.statsUrl", server.statsUrl())
    System.setProperty("cylemex.aesKey", StubServer.DEFAULT_AES_KEY)
    return server
}

/** Robolectric's network lacks a validated internet capability, without which the lists show their offline state. */
fun allowNetwork(app: Application) {
    val cm = app.getSystemService(ConnectivityManager::class.java)!!
    shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, ShadowNetworkCapabilities.newInstance().also {
        shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
    })
    NetworkStateManager.init(app)
    shadowOf(app.packageManager).addActivityIfNotPresent(ComponentName(app, NewsTestActivity::class.java))
}

/** Shows [content] in a [NewsTestActivity]. */
fun showInApp(content: @Composable () -> Unit): ActivityScenario<NewsTestActivity> =
    ActivityScenario.launch(NewsTestActivity::class.java).onActivity {
        it.setContent { DcyComposeProjectTheme { content() } }
    }

/**
 * A plain activity whose view models come from App's Hilt component, joined as the checked-in
 * Hilt_ activity bases join it, so the tab routes of MainActivity's graph can be shown behind its
 * signature check.
 */
class NewsTestActivity : ComponentActivity(), GeneratedComponentManagerHolder {
    private val manager by lazy { ActivityComponentManager(this) }
    override fun componentManager() = manager
    override fun generatedComponent(): Any = manager.generatedComponent()
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        manager.savedStateHandleHolder.let { if (it.isInvalid) it.setExtras(defaultViewModelCreationExtras) }
    }
}
