/*
 * Queues a system download of a URL, sent with the host WebView's user agent and saved under the
 * given name in the public Downloads folder, with a notification shown while it runs and after it
 * completes.
 */
package com.evnetra.welnezo.ui.playerreport

import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Environment

class PlayerReportDownloadTask(
  private val host: PlayerReportWebAppInterface,
  private val url: String,
  private val mimeType: String,
  private val fileName: String
) : Runnable {

  override fun run() {
    val request = DownloadManager.Request(Uri.parse(url)).apply {
      addRequestHeader("User-Agent", host.webView.settings.userAgentString)
      setMimeType(mimeType)
      setDescription("Downloading file..")
      setTitle(fileName)
      setNotificationVisibility(
          DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED
      )
      setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName)
      // Media scanning is requested only on versions below Q.
      if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) allowScanningByMediaScanner()
    }
    val dm = host.context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
    dm.enqueue(request)
  }
}
