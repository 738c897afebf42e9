/*
 * Converts InAppPackageDto.MenuImageFile to and from a JSON object with one required string,
 * "link"; the object's braces are left to the caller or to an obj() wrapper.
 */
package app.graphql.adapter2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ShareLinkAdapter : Adapter<InAppPackageDto.MenuImageFile> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): InAppPackageDto.MenuImageFile {
        var link: String? = null

        while (true) {
            when (reader.selectName(keys)) {
                0 -> link = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // If "link" never appears, link stays null and the !! throws.
        return InAppPackageDto.MenuImageFile(
            link = link!!
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: InAppPackageDto.MenuImageFile
    ) {
        // The name goes first and then the value, as the JsonWriter needs for each field.
        writer.name("link")
        StringAdapter.toJson(writer, customScalarAdapters, value.link)
    }

    val keys = listOf("link")
}
