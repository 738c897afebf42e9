/*
 * Converts a JSON object holding a single integer, chapterIndex, to StoryDetailDto.Chapter and
 * back. fromJson reads fields from an object the caller has already opened, and toJson writes the
 * one name/value pair.
 */
package app.graphql.adapter2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ChapterIndexAdapter : Adapter<StoryDetailDto.Chapter> {
    val FIELD_NAMES = listOf("chapterIndex")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StoryDetailDto.Chapter {
        var chapterIndex: Int? = null

        loop@ while (true) {
            // selectName gives the position of the current key in FIELD_NAMES, and any other
            // result ends the loop.
            when (reader.selectName(FIELD_NAMES)) {
                0 -> chapterIndex = IntAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        // If chapterIndex never appeared, the !! throws a NullPointerException instead of building
        // a Chapter.
        return StoryDetailDto.Chapter(
                chapterIndex = chapterIndex!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: StoryDetailDto.Chapter) {
        // No beginObject or endObject is written here, so the caller must already have the
        // enclosing object open.
        writer.name("chapterIndex")
        IntAdapter.toJson(writer, customScalarAdapters, value.chapterIndex)
    }
}
