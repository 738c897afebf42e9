/*
 * Converts the getTtsUrl mutation's data: one required object whose fields UrlAdapter reads and
 * writes inside the braces that ObjectAdapter handles.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql.operation.GetTtsUrlMutation

object GetTtsUrlAdapter : Adapter<GetTtsUrlMutation.GetTtsUrlData> {
    val RESPONSE_NAMES: List<String> = listOf("getTtsUrl")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetTtsUrlMutation.GetTtsUrlData {
        var getTtsUrl: GetTtsUrlMutation.GetTtsUrlResult? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // A second getTtsUrl key would overwrite the first result before the loop ends.
                0 -> getTtsUrl = ObjectAdapter(UrlAdapter, false).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // With no getTtsUrl key the local stays null and the !! throws NullPointerException, so a
        // response lacking it fails here.
        return GetTtsUrlMutation.GetTtsUrlData(
                getTtsUrl!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetTtsUrlMutation.GetTtsUrlData) {
        writer.name("getTtsUrl")
        // Mirrors the read path: the field name first, then the object that UrlAdapter fills.
        ObjectAdapter(UrlAdapter, false).toJson(writer, customScalarAdapters, value.getTtsUrl)
    }
}
