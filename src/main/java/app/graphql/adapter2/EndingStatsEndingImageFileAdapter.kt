/*
 * Reads and writes EndingStats.EndingImageFile, an object with one required link string.
 * EndingStatsEndingDetailAdapter wraps it with ObjectAdapter and nullable() for its imageFile
 * field.
 */
package app.graphql.adapter2

import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.json.JsonWriter

object EndingStatsEndingImageFileAdapter : Adapter<EndingStats.EndingImageFile> {
    val RESPONSE_NAMES = listOf("link")

    override fun fromJson(reader: JsonReader, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters): EndingStats.EndingImageFile {
        var link: String? = null

        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> link = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        // link is required, so a missing key makes the !! throw. A null image as a whole is
        // handled by the caller's nullable() before this adapter is reached.
        return EndingStats.EndingImageFile(link!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters, value: EndingStats.EndingImageFile) {
        writer.name("link")
        StringAdapter.toJson(writer, customScalarAdapters, value.link)
    }
}
