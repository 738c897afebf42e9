/*
 * Maps a CoinDto.Tag to and from JSON with two required strings, text and backgroundColor. It
 * reads and writes only the fields, leaving the enclosing object to the caller.
 */
package app.graphql.adapter2

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.json.JsonWriter

object TextBackgroundAdapter : Adapter<CoinDto.Tag> {
    val RESPONSE_FIELDS = listOf(
        "text",
        "backgroundColor",
    )

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): CoinDto.Tag {
        var text: String? = null
        var backgroundColor: String? = null

        while (true) {
            // Fields are matched by their index in RESPONSE_FIELDS. The first result outside 0 and
            // 1 ends the loop, and a repeated field keeps its last value.
            when (reader.selectName(RESPONSE_FIELDS)) {
                0 -> text = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> backgroundColor = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // A missing text or backgroundColor leaves null behind, and !! throws.
        return CoinDto.Tag(
            text = text!!,
            backgroundColor = backgroundColor!!,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: CoinDto.Tag
    ) {
        writer.name("text")
        StringAdapter.toJson(writer, customScalarAdapters, value.text)
        writer.name("backgroundColor")
        StringAdapter.toJson(writer, customScalarAdapters, value.backgroundColor)
    }
}
