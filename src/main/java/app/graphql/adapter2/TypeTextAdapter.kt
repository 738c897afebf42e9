/*
 * Converts StoryRankingCoverDto.GenreKey to and from JSON with a "type" string and a nested "text"
 * object handled by KeyKoAdapter. Both fields are required on read, and on write the nested object
 * is opened and closed here around KeyKoAdapter.
 */
package app.graphql.adapter2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object TypeTextAdapter: Adapter<StoryRankingCoverDto.GenreKey> {
    val NAMES = listOf("type", "text")
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): StoryRankingCoverDto.GenreKey {
        var type : String? = null
        var text : StoryRankingCoverDto.Text? = null

        loop@ while (true) {
            when (reader.selectName(NAMES)) {
                0 -> type = StringAdapter.fromJson(reader, customScalarAdapters)
                // ObjectAdapter with buffering off begins the nested object, lets KeyKoAdapter
                // read its fields and then ends it.
                1 -> text = ObjectAdapter(KeyKoAdapter, false).fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // A missing type or text leaves a null local, and !! throws NullPointerException.
        return StoryRankingCoverDto.GenreKey(
            type = type!!,
            text = text!!
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: StoryRankingCoverDto.GenreKey
    ) {
        writer.name("type")
        StringAdapter.toJson(writer, customScalarAdapters, value.type)
        writer.name("text")
        // Mirrors the ObjectAdapter wrapping used when reading.
        writer.beginObject()
        KeyKoAdapter.toJson(writer, customScalarAdapters, value.text)
        writer.endObject()
    }
}
