/*
 * Converts a ChapterOptionDto banner image file, which is a single required link string, to and
 * from JSON.
 */
package app.graphql.adapter2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ChapterOptionBannerImageFileAdapter: Adapter<ChapterOptionDto.BannerImageFile> {
    /**
     * This is the only name selectName matches. Its index 0 is the single branch in fromJson, and
     * toJson writes the same key.
     */
    val LINK_NAMES = listOf("link")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): ChapterOptionDto.BannerImageFile {
        var link : String? = null

        loop@ while (true) {
            when (reader.selectName(LINK_NAMES)) {
                0 -> link = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // A missing link key leaves link null, so !! throws instead of building the image file.
        return ChapterOptionDto.BannerImageFile(link!!) }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ChapterOptionDto.BannerImageFile) {
        writer.name("link")
        StringAdapter.toJson(writer, customScalarAdapters, value.link)
    }

}
