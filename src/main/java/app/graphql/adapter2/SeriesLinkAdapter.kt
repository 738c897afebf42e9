/*
 * Reads and writes InAppPackageDto.HeaderImageFile as a bare "link" field inside an object the
 * caller opens and closes. fromJson keeps reading until selectName gives something other than
 * index 0. toJson emits exactly the one name and its string.
 */
package app.graphql.adapter2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object SeriesLinkAdapter: Adapter<InAppPackageDto.HeaderImageFile> {
    val fieldNames = listOf("link")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): InAppPackageDto.HeaderImageFile {
        var link: String? = null

        loop@ while (true) {
            when (reader.selectName(fieldNames)) {
                0 -> link = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // The link is required: with no link key, link stays null and !! throws.
        return InAppPackageDto.HeaderImageFile(link = link!!)
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: InAppPackageDto.HeaderImageFile
    ) {
        writer.name("link")
        StringAdapter.toJson(writer, customScalarAdapters, value.link)
    }
}
