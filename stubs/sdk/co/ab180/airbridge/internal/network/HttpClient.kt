// Stand-in for the Airbridge SDK's network client (co.ab180.airbridge.internal.network: HttpClient, HttpClientImpl;
// the registry does not serve the SDK). The vendor's hosts are not reached from this build: every request fails as a
// connection that could not be made.
package co.ab180.airbridge.internal.network

import java.net.ConnectException
import java.net.URL
import java.net.URLConnection

interface HttpClient {
    fun open(url: URL): URLConnection
}

internal class HttpClientImpl : HttpClient {
    override fun open(url: URL): URLConnection = throw ConnectException("${url.host} is not reachable")
}
