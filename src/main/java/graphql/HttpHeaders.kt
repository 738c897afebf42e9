/*
 * Copies Apollo header pairs into OkHttp Headers in order, keeping repeated names as separate
 * entries.
 */
package graphql

import com.apollographql.apollo3.api.http.HttpHeader
import okhttp3.Headers

fun List<HttpHeader>.toHeaders(): Headers  {
    val headers = Headers.Builder().apply {
        for (header in this@toHeaders) {
            add(header.name, header.value)
        }
    }
    return headers.build()
}
