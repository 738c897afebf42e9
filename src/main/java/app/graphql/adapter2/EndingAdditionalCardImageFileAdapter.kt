/*
 * Converts the image file of an EndingAdditionalCard, a JSON object with a single required link
 * string.
 */
package app.graphql.adapter2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object EndingAdditionalCardImageFileAdapter : Adapter<EndingAdditionalCard.ImageFile> {
    val FIELD_NAMES = listOf("link")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EndingAdditionalCard.ImageFile {
        var link: String? = null

        // Only index 0, the link key, is handled. Any other selectName result ends the loop
        // through the labelled break.
        loop@ while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> link = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        // If link never appeared, !! throws here rather than producing an ImageFile.
        return EndingAdditionalCard.ImageFile(
                link = link!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: EndingAdditionalCard.ImageFile) {
        writer.name("link")
        StringAdapter.toJson(writer, customScalarAdapters, value.link)
    }
}
