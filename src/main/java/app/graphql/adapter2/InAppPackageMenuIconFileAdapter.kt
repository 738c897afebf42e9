/*
 * Maps a JSON object holding one required link string to InAppPackageDto.MenuIconFile and back. It
 * reads and writes only the field itself, not the braces.
 */
package app.graphql.adapter2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object InAppPackageMenuIconFileAdapter : Adapter<InAppPackageDto.MenuIconFile> {
    val fieldNames = listOf("link")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): InAppPackageDto.MenuIconFile {
        var link: String? = null

        // break@loop exits the while. selectName skips unknown keys and returns -1 when the object
        // has no more names.
        loop@ while (true) {
            when (reader.selectName(fieldNames)) {
                0 -> link = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // link is passed positionally, and !! throws if the key never appeared.
        return InAppPackageDto.MenuIconFile(link!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: InAppPackageDto.MenuIconFile) {
        writer.name("link")
        StringAdapter.toJson(writer, customScalarAdapters, value.link)
    }
}
