/*
 * Reads and writes a text pair, a key and its ko_KR string, as StoryRankingCoverDto.Text.
 */
package app.graphql.adapter2

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.StringAdapter

internal object KeyKoAdapter : Adapter<StoryRankingCoverDto.Text> {
    val RESPONSE_NAMES = listOf("key", "ko_KR")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StoryRankingCoverDto.Text {
        var key: String? = null
        var ko_KR: String? = null
        while (true) {
            // Index 0 fills key and index 1 fills ko_KR, matching RESPONSE_NAMES. Any other index
            // stops the loop, and a repeated key keeps its last value.
            when(reader.selectName(RESPONSE_NAMES)) {
                0 -> key = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> ko_KR = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Both strings are required. A missing key throws from the !! rather than yielding an
        // empty text.
        return StoryRankingCoverDto.Text(key = key!!, ko_KR = ko_KR!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: StoryRankingCoverDto.Text) {
        writer.name("key")
        StringAdapter.toJson(writer, customScalarAdapters, value.key)
        writer.name("ko_KR")
        StringAdapter.toJson(writer, customScalarAdapters, value.ko_KR)
    }
}
