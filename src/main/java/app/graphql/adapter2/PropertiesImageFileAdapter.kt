/*
 * Converts a properties image, which holds only a link string, between JSON fields and
 * PropertiesDto.ImageFile. The caller supplies the object braces.
 */
package app.graphql.adapter2

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.json.JsonWriter

object PropertiesImageFileAdapter : Adapter<PropertiesDto.ImageFile> {
    val fieldNames = listOf("link")
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): PropertiesDto.ImageFile {
        var link: String? = null
        // No break is needed. The else branch, reached when selectName returns -1 at the object's
        // end, returns the result and so ends the loop. link!! there throws if no link key came.
        while (true) {
            when (reader.selectName(fieldNames)) {
                0 -> link = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> return PropertiesDto.ImageFile(link!!)
            }
        }
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PropertiesDto.ImageFile) {
        writer.name("link")
        StringAdapter.toJson(writer, customScalarAdapters, value.link)
    }
}
