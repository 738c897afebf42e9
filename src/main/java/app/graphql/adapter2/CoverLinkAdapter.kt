/*
 * Reads and writes EndingDto.ImageFile as a JSON object with one "link" string. Both methods
 * handle only the field: opening and closing the object is left to the caller, such as Apollo's
 * ObjectAdapter.
 */
package app.graphql.adapter2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object CoverLinkAdapter: Adapter<EndingDto.ImageFile> {
    val LINK_NAMES = listOf("link")
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): EndingDto.ImageFile {
        var link : String? = null

        loop@ while (true) {
            when (reader.selectName(LINK_NAMES)) {
                0 -> link = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // If "link" never appeared, link is still null and !! throws NullPointerException; a
        // repeated "link" keeps the last value.
        return EndingDto.ImageFile(link!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: EndingDto.ImageFile) {
        writer.name("link")
        StringAdapter.toJson(writer, customScalarAdapters, value.link)
    }

}
