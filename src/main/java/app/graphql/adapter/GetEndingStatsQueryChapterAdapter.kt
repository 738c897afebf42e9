/*
 * Converts a chapter of GetEndingStatsQuery to and from Chapter. Four members are required: the
 * integers chapterId and chapterIndex, the string name, and a nested story object that
 * StoryNameAdapter reads inside an unbuffered ObjectAdapter. fromJson accepts them in any order,
 * while toJson writes them in the order of RESPONSE_NAMES.
 */
package app.graphql.adapter

import app.graphql.operation.GetEndingStatsQuery.Story
import app.graphql.operation.GetEndingStatsQuery.Chapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.StringAdapter

object GetEndingStatsQueryChapterAdapter : Adapter<Chapter> {
    /**
     * selectName returns an index into this list, so its order must match the branches of the when
     * below.
     */
    private val RESPONSE_NAMES = listOf("chapterId", "chapterIndex", "name", "story")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Chapter {
        var _chapterId: Int? = null
        var _chapterIndex: Int? = null
        var _name: String? = null
        var _story: Story? = null
        while (true) {
            // For {"chapterIndex":2,"chapterId":10,"name":"n","story":{...}} selectName returns 1,
            // 0, 2, 3 and then -1, filling each variable once.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> _chapterId = IntAdapter.fromJson(reader, customScalarAdapters)
                1 -> _chapterIndex = IntAdapter.fromJson(reader, customScalarAdapters)
                2 -> _name = StringAdapter.fromJson(reader, customScalarAdapters)
                3 -> _story = ObjectAdapter(StoryNameAdapter, false).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Any member left null, such as name in a response without it, makes its `!!` throw
        // NullPointerException, and the values already read are discarded.
        return Chapter(
            chapterId = _chapterId!!,
            chapterIndex = _chapterIndex!!,
            name = _name!!,
            story = _story!!
        )
    }

    /**
     * The caller opens and closes the chapter object; only story gets its own braces, from
     * ObjectAdapter.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Chapter) {
        writer.name("chapterId")
        IntAdapter.toJson(writer, customScalarAdapters, value.chapterId)

        writer.name("chapterIndex")
        IntAdapter.toJson(writer, customScalarAdapters, value.chapterIndex)

        writer.name("name")
        StringAdapter.toJson(writer, customScalarAdapters, value.name)

        writer.name("story")
        ObjectAdapter(StoryNameAdapter, false).toJson(writer, customScalarAdapters, value.story)
    }
}
