package app.graphql.adapter2

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import u4.a_2
import u4.b_2
import x4.d_2

/**
 * Reads a chapter whose own fields come from a fragment on the same JSON object as its __typename.
 */
object TypenameAdapter2 : a_2<StoryDetailDto.Chapter1> {
    val FIELD_NAMES = listOf("__typename")
    override fun a(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StoryDetailDto.Chapter1 {
        var __typename: String? = null
        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> __typename = b_2.a.a(reader, customScalarAdapters)
                else -> {
                    // read the same object again for the fragment's fields
                    reader.F()
                    // Runs only after the __typename loop has ended, so the chapter fields are
                    // read in a second pass over that object.
                    val interactiveChapterDto = ChapterAdapter2.readChapter(reader, customScalarAdapters)
                    return StoryDetailDto.Chapter1(__typename!!, interactiveChapterDto)
                }
            }
        }
    }

    override fun b(writer: d_2, customScalarAdapters: CustomScalarAdapters, value: StoryDetailDto.Chapter1) {
        writer.h0("__typename")
        b_2.a.b(writer, customScalarAdapters, value.typeName)
        ChapterAdapter2.FIELD_NAMES
        // The chapter fields go into the same object right after __typename, not under a key of
        // their own.
        ChapterAdapter2.writeChapter(writer, customScalarAdapters, value.interactiveChapterDto)
    }
}
