/*
 * Passes the string from the page's loadSPResultInApp call unchanged to callback.
 */
package app.webview

import android.webkit.JavascriptInterface

class JsBridge(
	val callback: (String) -> Unit
) {

	@JavascriptInterface
	fun loadSPResultInApp(jsonStr: String) {
		callback(jsonStr)
	}
}
