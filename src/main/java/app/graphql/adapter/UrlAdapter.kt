/*
 * Converts GetTtsUrlMutation.GetTtsUrlResult, whose only key is a required url string, to and from
 * JSON.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql.operation.GetTtsUrlMutation

object UrlAdapter: Adapter<GetTtsUrlMutation.GetTtsUrlResult> {

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):GetTtsUrlMutation.GetTtsUrlResult {
        var _url: String? = null
        while (true) {
            // selectName gives 0 for url and -1 at the object's end. Other keys are skipped, and a
            // repeated url keeps the last value.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> _url = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // A result without url throws NullPointerException at the !!.
        return GetTtsUrlMutation.GetTtsUrlResult(
            url = _url!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetTtsUrlMutation.GetTtsUrlResult) {
        writer.name("url")
        StringAdapter.toJson(writer, customScalarAdapters, value.url)
    }

    val RESPONSE_NAMES: List<String> = listOf("url")
}
