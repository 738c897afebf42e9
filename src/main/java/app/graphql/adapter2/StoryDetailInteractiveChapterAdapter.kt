/*
 * Decodes and encodes a story detail's chapter entry as a type name plus fields read by
 * InteractiveChapterFields. fromJson scans only for __typename, then rewinds and hands the whole
 * object to InteractiveChapterFields.readChapter. toJson writes __typename and then the fragment's
 * fields by name into an object that must already be open.
 */
package app.graphql.adapter2

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.json.JsonWriter

object StoryDetailInteractiveChapterAdapter : Adapter<StoryDetailDto.Chapter1> {
    val FIELD_NAMES = listOf("__typename")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StoryDetailDto.Chapter1 {
        var __typename: String? = null
        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> {
                    // read the same object again for the fragment's fields
                    reader.rewind()
                    val interactiveChapterDto = InteractiveChapterFields.readChapter(reader, customScalarAdapters)
                    // The loop leaves only through this branch, so a __typename still null here
                    // makes !! throw NullPointerException.
                    return StoryDetailDto.Chapter1(__typename!!, interactiveChapterDto)
                }
            }
        }
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: StoryDetailDto.Chapter1) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        InteractiveChapterFields.fieldNames
        InteractiveChapterFields.writeChapter(writer, customScalarAdapters, value.interactiveChapterDto)
    }
}
