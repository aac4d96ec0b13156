/*
 * Lets page JavaScript report image clicks, forwarding the URL list and current URL to an optional
 * callback.
 */
package unnamed

import android.webkit.JavascriptInterface

class JsBridge(
    private val onImageClick: ((urls: List<String>, currentUrl: String) -> Unit)? = null
) {
    @JavascriptInterface
    fun callAndroid(urls: Array<String>, current: String) {
        onImageClick?.invoke(urls.toList(), current)
    }
}
