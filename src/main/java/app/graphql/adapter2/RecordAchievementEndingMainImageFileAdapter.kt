/*
 * Reads and writes the image file object of a record-achievement ending, whose only field is link.
 * The enclosing braces come from the obj() wrapper that RecordAchievementEndingFields puts around
 * this adapter.
 */
package app.graphql.adapter2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * 이미지 파일의 link 필드를 읽고 쓰는 어댑터
 */
object RecordAchievementEndingMainImageFileAdapter : Adapter<RecordAchievementEnding.MainImageFile> {
    val RESPONSE_NAMES = listOf("link")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): RecordAchievementEnding.MainImageFile {
        // link is required: if the object ends without it, the !! below throws
        // NullPointerException.
        var link: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> link = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        return RecordAchievementEnding.MainImageFile(
            link = link!!
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: RecordAchievementEnding.MainImageFile
    ) {
        // Only the field is written here, because the braces around it belong to the caller.
        writer.name("link")
        StringAdapter.toJson(writer, customScalarAdapters, value.link)
    }
}
