/*
 * Reads and writes a localized text, made of a key and its ko_KR string, as
 * StoryHorizontalCoverDto.Text, with names in a fixed order on output.
 */
package app.graphql.adapter2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object LocalizedStringAdapter : Adapter<StoryHorizontalCoverDto.Text> {
    /**
     * selectName returns 0 for "key" and 1 for "ko_KR", matching the when branches below; any
     * other result ends the loop.
     */
    val KEYS: List<String> = listOf(
        "key",
        "ko_KR"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StoryHorizontalCoverDto.Text {
        var key: String? = null
        var koKR: String? = null
        while (true) {
            when (reader.selectName(KEYS)) {
                0 -> key = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> koKR = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Both values are required. If either name never appeared, !! throws NullPointerException,
        // so a missing translation fails the whole parse.
        return StoryHorizontalCoverDto.Text(
            key = key!!,
            ko_KR = koKR!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: StoryHorizontalCoverDto.Text) {
        writer.name("key")
        StringAdapter.toJson(writer, customScalarAdapters, value.key)
        writer.name("ko_KR")
        StringAdapter.toJson(writer, customScalarAdapters, value.ko_KR)
    }
}
