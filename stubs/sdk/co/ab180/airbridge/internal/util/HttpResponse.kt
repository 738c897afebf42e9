// Stand-in for the Airbridge SDK's HTTP helpers (co.ab180.airbridge.internal.util: HttpResponse and the
// HttpURLConnection extensions ApiService calls; the registry does not serve the SDK).
package co.ab180.airbridge.internal.util

import co.ab180.airbridge.internal.error.ApiException
import java.net.HttpURLConnection
import java.net.URLConnection
import java.util.zip.GZIPOutputStream

class HttpResponse(val code: Int, val body: String?)

fun URLConnection.asHttpURLConnection(): HttpURLConnection = this as HttpURLConnection

fun HttpURLConnection.addHeader(key: String, value: String?): HttpURLConnection =
    apply { setRequestProperty(key, value) }

fun HttpURLConnection.setTimeouts(connectTimeout: Int, readTimeout: Int): HttpURLConnection = apply {
    this.connectTimeout = connectTimeout
    this.readTimeout = readTimeout
}

fun HttpURLConnection.withDoOutput(doOutput: Boolean): HttpURLConnection = apply { this.doOutput = doOutput }

/** POSTs the content (gzipped when the request says so) and reads the answer. */
fun HttpURLConnection.send(content: String): HttpResponse {
    requestMethod = "POST"
    val stream = if (getRequestProperty("Content-Encoding") == "gzip") GZIPOutputStream(outputStream) else outputStream
    stream.use { it.write(content.toByteArray(Charsets.UTF_8)) }
    return execute()
}

/** Reads the answer; a status outside 2xx throws ApiException with that status. */
fun HttpURLConnection.execute(): HttpResponse {
    try {
        val code = responseCode
        val body = (if (code in 200..299) inputStream else errorStream)?.bufferedReader()?.use { it.readText() }
        if (code !in 200..299) throw ApiException(code, body)
        return HttpResponse(code, body)
    } finally {
        disconnect()
    }
}
