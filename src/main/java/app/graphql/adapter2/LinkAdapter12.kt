package app.graphql.adapter2

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import u4.a_2
import u4.b_2
import x4.d_2

/**
 * Maps a banner image file that holds only a link.
 */
object LinkAdapter12 : a_2<BannerDto.BannerImageFile> {
    val FIELD_NAMES = listOf("link")
    override fun a(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BannerDto.BannerImageFile {
        var link: String? = null
        while (true) {
            // The link key is required, so leaving the object without it makes link!! throw
            // NullPointerException.
            when (reader.selectName(FIELD_NAMES)) {
                0 -> link = b_2.a.a(reader, customScalarAdapters)
                else -> return BannerDto.BannerImageFile(link!!)
            }
        }
    }

    override fun b(writer: d_2, customScalarAdapters: CustomScalarAdapters, value: BannerDto.BannerImageFile) {
        writer.h0("link")
        b_2.a.b(writer, customScalarAdapters, value.link)
    }
}
