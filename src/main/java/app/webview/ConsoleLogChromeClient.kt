/*
 * Logs each WebView console message with its source and line at debug level. Returning true marks
 * the message as handled.
 */
package app.webview

import android.webkit.ConsoleMessage
import android.webkit.WebChromeClient
import timber.log.Timber

class ConsoleLogChromeClient : WebChromeClient() {

  override fun onConsoleMessage(consoleMessage: ConsoleMessage): Boolean {
    Timber.d("onConsoleMessage : ${consoleMessage.message()},  ${consoleMessage.sourceId()} : ${consoleMessage.lineNumber()}")
    return true
  }
}
