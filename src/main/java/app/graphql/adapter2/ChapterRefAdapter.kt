/*
 * Maps CommentDto.Chapter to and from a flat JSON object holding one string and two integers.
 * fromJson collects the values in any order, and toJson writes them back in RESPONSE_NAMES order.
 */
package app.graphql.adapter2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Reads the chapter a comment belongs to: name, chapterId and chapterIndex, all required.
 */
object ChapterRefAdapter : Adapter<CommentDto.Chapter> {
    /**
     * Positions here are the when-branch numbers: name is 0, chapterId is 1 and chapterIndex is 2.
     * Reordering the list means reordering the branches too.
     */
    val RESPONSE_NAMES: List<String> = listOf("name", "chapterId", "chapterIndex")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CommentDto.Chapter {
        var _name: String? = null
        var _chapterId: Int? = null
        var _chapterIndex: Int? = null
        // Keys may arrive in any order, and each match overwrites its variable. The loop ends when
        // selectName reports no further listed field.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> _name = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> _chapterId = IntAdapter.fromJson(reader, customScalarAdapters)
                2 -> _chapterIndex = IntAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // If any of the three keys is missing, its variable is still null and its !! throws.
        return CommentDto.Chapter(
            name = _name!!,
            chapterId = _chapterId!!,
            chapterIndex = _chapterIndex!!,
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CommentDto.Chapter) {
        writer.name("name")
        StringAdapter.toJson(writer, customScalarAdapters, value.name)
        writer.name("chapterId")
        IntAdapter.toJson(writer, customScalarAdapters, value.chapterId)
        writer.name("chapterIndex")
        IntAdapter.toJson(writer, customScalarAdapters, value.chapterIndex)
    }
}
