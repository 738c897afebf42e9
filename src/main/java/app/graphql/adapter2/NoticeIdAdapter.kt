/*
 * Converts between a JSON object and StoryDetailDto.Notice, reading and writing one integer
 * noticeId field through Apollo's IntAdapter. fromJson matches field names against FIELD_NAMES,
 * and toJson writes the name–value pair into an object its caller has already opened.
 */
package app.graphql.adapter2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object NoticeIdAdapter : Adapter<StoryDetailDto.Notice> {
    val FIELD_NAMES: List<String> = listOf("noticeId")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): StoryDetailDto.Notice {
        // Stays null until the field is seen, so the !! below throws if noticeId was absent.
        var noticeId: Int? = null

        loop@ while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> noticeId = IntAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        return StoryDetailDto.Notice(
            noticeId = noticeId!!
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: StoryDetailDto.Notice
    ) {
        writer.name("noticeId")
        IntAdapter.toJson(writer, customScalarAdapters, value.noticeId)
    }
}
