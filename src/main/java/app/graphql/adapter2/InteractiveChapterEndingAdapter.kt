/*
 * Maps a JSON object with a single required integer endingId to InteractiveChapterDto.Ending and
 * back. It is visible only inside its module, and InteractiveChapterFields uses it for each
 * element of a chapter's endings array.
 */
package app.graphql.adapter2

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.json.JsonWriter

internal object InteractiveChapterEndingAdapter: Adapter<InteractiveChapterDto.Ending> {
    private val FIELD_NAMES = listOf("endingId")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): InteractiveChapterDto.Ending {
        var endingId: Int? = null
        // selectName skips unknown keys and returns -1 once no fields remain; the labeled break
        // then leaves the loop.
        loop@ while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> endingId = IntAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // endingId!! throws when an ending object lacks the key.
        return InteractiveChapterDto.Ending(endingId = endingId!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: InteractiveChapterDto.Ending) {
        val valueDto = value
        writer.name("endingId")
        IntAdapter.toJson(writer, customScalarAdapters, valueDto.endingId)
    }
}
