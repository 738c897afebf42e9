/*
 * Reads a JSON object's link string into ShareLinkModels.LinkModel and writes it back, using the
 * app's own JsonAdapter interface and Adapters.StringAdapter in place of the Apollo Adapter types.
 */
package app.graphql.adapter2

import app.graphql.adapter.Adapters
import app.graphql.adapter.JsonAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import x4.d_2

object LinkAdapter4 : JsonAdapter<ShareLinkModels.LinkModel> {
    val FIELD_NAMES = listOf("link")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ShareLinkModels.LinkModel {
        var link: String? = null

        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> link = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // link!! throws when the loop ended without reading a link, so a response lacking that
        // field fails here.
        return ShareLinkModels.LinkModel(
            link = link!!
        )
    }

    override fun toJson(writer: d_2, customScalarAdapters: CustomScalarAdapters, value: ShareLinkModels.LinkModel) {
        writer.h0("link")
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.link)
    }
}
