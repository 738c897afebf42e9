/*
 * Reads and writes the last-play info object as GraphQL JSON, handing the nested lastPlay object
 * in both directions to CurrentPlayingChapterAdapter through an unbuffered, nullable object
 * wrapper.
 */
package app.graphql.adapter2

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.json.JsonWriter

object LastPlayAdapter : Adapter<WebNovelLastPlayInfoDto> {
    val RESPONSE_NAMES = listOf("lastPlay")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): WebNovelLastPlayInfoDto {
        // Stays null when the field is absent or holds JSON null.
        var lastPlay: WebNovelLastPlayInfoDto.LastPlay? = null
        loop@ while (true) {
            // Index 0 matches lastPlay; any other result ends the loop.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> lastPlay = ObjectAdapter(CurrentPlayingChapterAdapter, false).nullable().fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        return WebNovelLastPlayInfoDto(
            lastPlay = lastPlay
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: WebNovelLastPlayInfoDto) {
        // Only this field and its value are written; no object start or end is emitted here.
        writer.name("lastPlay")
        ObjectAdapter(CurrentPlayingChapterAdapter, false).nullable().toJson(writer, customScalarAdapters, value.lastPlay)
    }
}
