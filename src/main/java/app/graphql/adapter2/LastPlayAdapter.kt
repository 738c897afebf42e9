package app.graphql.adapter2

import app.graphql.api.Adapters
import app.graphql.api.JsonAdapter
import app.graphql.api.ObjectAdapter
import app.graphql.json.JsonWriter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader

/**
 * Wraps one optional lastPlay object.
 */
object LastPlayAdapter : JsonAdapter<WebNovelLastPlayInfoDto> {
    val RESPONSE_NAMES = listOf("lastPlay")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): WebNovelLastPlayInfoDto {
        var lastPlay: WebNovelLastPlayInfoDto.LastPlay? = null
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // If this key never appears, lastPlay stays null.
                0 -> lastPlay = Adapters.nullable(ObjectAdapter(CurrentPlayingChapterAdapter, false)).fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // With no !! here, a missing or null lastPlay still builds a value.
        return WebNovelLastPlayInfoDto(
            lastPlay = lastPlay
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: WebNovelLastPlayInfoDto) {
        writer.name("lastPlay")
        Adapters.nullable(ObjectAdapter(CurrentPlayingChapterAdapter, false)).toJson(writer, customScalarAdapters, value.lastPlay)
    }
}
