/*
 * Builds the currently playing chapter of a story detail by reading one JSON object twice. The
 * first pass collects __typename, chapterId and the nested chapter; then the reader is rewound and
 * PlayerInfoAdapter reads the same object for the player fields. Because of that rewind, the
 * reader passed to fromJson must support rewinding. toJson writes the three fields and then lets
 * PlayerInfoAdapter write into the same open object.
 */
package app.graphql.adapter2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql.adapter.JsonFieldWriter

object StoryDetailCurrentPlayingChapterAdapter : Adapter<StoryDetailDto.CurrentPlayingChapter> {
    /**
     * Indices 0 to 2 of this list are the branch numbers used below.
     */
    val FIELD_NAMES = listOf("__typename", "chapterId", "chapter")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): StoryDetailDto.CurrentPlayingChapter {
        var __typename: String? = null
        var chapterId: Int? = null
        var chapter: StoryDetailDto.Chapter? = null
        loop@ while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> chapterId = IntAdapter.fromJson(reader, customScalarAdapters)
                // This object adapter is not wrapped in nullable(), so the chapter must be a JSON
                // object, and it is forced non-null afterwards.
                2 -> chapter = ObjectAdapter(ChapterIndexAdapter, false).fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        // Read the same object again for the fragment fields.
        reader.rewind()
        val playingCharacterDto = PlayerInfoAdapter.fromJson(reader, customScalarAdapters)

        return StoryDetailDto.CurrentPlayingChapter(
            __typename!!,
            chapterId!!,
            chapter!!,
            playingCharacterDto,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: StoryDetailDto.CurrentPlayingChapter,
    ) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

        writer.name("chapterId")
        // The helper is given "chapter" as the following name, so the nested object below is
        // written straight after it, with its own braces.
        JsonFieldWriter.writeValueThenName(value.chapterId, IntAdapter, writer, customScalarAdapters, "chapter")
        ChapterIndexAdapter.run {
            writer.beginObject()
            toJson(writer, customScalarAdapters, value.chapter)
            writer.endObject()
        }

        PlayerInfoAdapter.run {
            toJson(writer, customScalarAdapters, value.playingCharacterDto)
        }
    }
}
