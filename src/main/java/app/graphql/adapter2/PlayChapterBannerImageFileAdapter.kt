/*
 * Converts a chapter banner image, which holds only a link string, between JSON fields and
 * PlayChapterDto.BannerImageFile. PlayChapterOptionAdapter wraps it in a nullable ObjectAdapter
 * that supplies the braces.
 */
package app.graphql.adapter2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object PlayChapterBannerImageFileAdapter : Adapter<PlayChapterDto.BannerImageFile> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PlayChapterDto.BannerImageFile {
        var link: String? = null
        loop@ while (true) {
            // keys is initialised with the object, before any call. Index 0 reads link, and -1 at
            // the object's end reaches the labelled break.
            when (reader.selectName(keys)) {
                0 -> link = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        // link!! throws if no link key appeared.
        return PlayChapterDto.BannerImageFile(
            link = link!!,
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PlayChapterDto.BannerImageFile) {
        writer.name("link")
        StringAdapter.toJson(writer, customScalarAdapters, value.link)
    }

    val keys: List<String> = listOf("link")
}
