/*
 * Reads and writes the key and ko_KR strings of StoryVerticalCoverDto.Text;
 * StoryVerticalCoverGenreKeyAdapter wraps this object with obj() for its text field.
 */
package app.graphql.adapter2

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.json.JsonWriter

object StoryVerticalCoverTextAdapter : Adapter<StoryVerticalCoverDto.Text> {
    /**
     * Index 1 is the JSON name ko_KR, held in the local koKr and written back from the DTO
     * property ko_KR.
     */
    val FIELD_NAMES = listOf("key", "ko_KR")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): StoryVerticalCoverDto.Text {
        var key: String? = null
        var koKr: String? = null

        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> key = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> koKr = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // Both strings are required and passed by position, key first and then ko_KR; a missing
        // one makes its !! throw.
        return StoryVerticalCoverDto.Text(
            key!!,
            koKr!!
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: StoryVerticalCoverDto.Text
    ) {
        writer.name("key")
        StringAdapter.toJson(writer, customScalarAdapters, value.key)
        writer.name("ko_KR")
        StringAdapter.toJson(writer, customScalarAdapters, value.ko_KR)
    }
}
