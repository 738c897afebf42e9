package app.graphql.adapter2

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import graphqladapters.Adapters
import graphqladapters.JsonAdapter
import graphqljson.JsonWriter

object LinkAdapter16 : JsonAdapter<LinkData> {
    val FIELD_NAMES =
        listOf("link")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LinkData {
        var link: String? = null

        while (true) {
            // Index 0 is "link" in FIELD_NAMES; any other result ends the loop.
            when (reader.selectName(FIELD_NAMES)) {
                0 -> link = Adapters.stringAdapter.fromJson(
                    reader,
                    customScalarAdapters
                )
                else -> break
            }
        }
        // Throws NullPointerException when link was absent or null.
        return LinkData(
            link = link!!,
        )
    }

    /**
     * Writes only the field; the caller opens and closes the object.
     */
    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: LinkData
    ) {
        writer.name("link")
        Adapters.stringAdapter.toJson(writer, customScalarAdapters, value.link)
    }
}
