/*
 * After a page finishes loading, calls the page's loadAppInfoInWebview function with the header's
 * access token and platform. This happens only when the URL equals ServerSetting.url's result
 * exactly and the view is non-null. The script's result is ignored.
 */
package app.webview

import com.evnetra.welnezo.data.source.remote.ServerSetting
import android.webkit.WebView
import android.webkit.WebViewClient
import com.evnetra.welnezo.ui.adult.certification.AdultCertificationHeaderData

class AdultWebViewClient(
	val header: AdultCertificationHeaderData
) : WebViewClient() {

	override fun onPageFinished(view: WebView?, url: String?) {
		super.onPageFinished(view, url)

		// Hand the app's token and platform to the certification page
		if (url == ServerSetting.url("https://webview.example/adult/webview") && view != null) {
			view.evaluateJavascript(
				"javascript:loadAppInfoInWebview({" +
						"token: '${header.accessToken}'," +
						"platform: '${header.platform}'" +
						"})",
				null
			)
		}
	}
}
