/*
 * Reads and writes the image file of a BannerDto as a single required link string.
 */
package app.graphql.adapter2

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.json.JsonWriter

object BannerImageFileAdapter : Adapter<BannerDto.BannerImageFile> {
    val FIELD_NAMES = listOf("link")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BannerDto.BannerImageFile {
        var link: String? = null
        // Unlike the other adapters here, the result is returned from inside the loop, in the else
        // branch, once selectName reports no further listed field. link!! throws if no link key
        // was read.
        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> link = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> return BannerDto.BannerImageFile(link!!)
            }
        }
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BannerDto.BannerImageFile) {
        writer.name("link")
        StringAdapter.toJson(writer, customScalarAdapters, value.link)
    }
}
