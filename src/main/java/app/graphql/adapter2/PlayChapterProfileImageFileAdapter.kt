/*
 * Converts a chapter profile image, which holds only a link string, between JSON fields and
 * PlayChapterDto.ProfileImageFile. The object braces are left to the caller.
 */
package app.graphql.adapter2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object PlayChapterProfileImageFileAdapter : Adapter<PlayChapterDto.ProfileImageFile> {
    val responseNames = listOf("link")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PlayChapterDto.ProfileImageFile {
        var link: String? = null
        // With one name in the list, selectName can only return 0 or -1. Looping while it is 0
        // therefore reads every link key and stops at the end of the object.
        while (reader.selectName(responseNames) == 0) {
            link = StringAdapter.fromJson(reader, customScalarAdapters)
        }

        // link!! throws when the object carried no link.
        return PlayChapterDto.ProfileImageFile(
            link = link!!,
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PlayChapterDto.ProfileImageFile) {
        writer.name("link")
        StringAdapter.toJson(writer, customScalarAdapters, value.link)
    }

}
