package app.graphql.adapter

import app.graphql.operation.GetTtsUrlMutation
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import u4.a_2
import u4.b_2
import x4.d_2

object UrlAdapter: a_2<GetTtsUrlMutation.GetTtsUrlResult> {

    override fun a(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):GetTtsUrlMutation.GetTtsUrlResult {
        var _url: String? = null
        while (true) {
            // Only url is taken; any other index ends the loop.
            when (reader.W0(RESPONSE_NAMES)) {
                0 -> _url = b_2.a.a(reader, customScalarAdapters)
                else -> break
            }
        }

        // A response without url throws NullPointerException here instead of producing a result.
        return GetTtsUrlMutation.GetTtsUrlResult(
            url = _url!!
        )
    }

    override fun b(writer: d_2, customScalarAdapters: CustomScalarAdapters, value: GetTtsUrlMutation.GetTtsUrlResult) {
        writer.h0("url")
        b_2.a.b(writer, customScalarAdapters, value.url)
    }

    val RESPONSE_NAMES: List<String> = listOf("url")
}
