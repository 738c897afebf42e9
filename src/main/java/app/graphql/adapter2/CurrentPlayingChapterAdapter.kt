/*
 * Converts a LastPlay value, which holds one required currentPlayingChapter object, to and from
 * JSON, leaving the chapter's own fields to WebNovelCurrentPlayingChapterAdapter. Only LastPlay's
 * fields are handled here, so the caller opens and closes LastPlay's object.
 */
package app.graphql.adapter2

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.json.JsonWriter

object CurrentPlayingChapterAdapter : Adapter<WebNovelLastPlayInfoDto.LastPlay> {
    val RESPONSE_FIELDS = listOf(
        "currentPlayingChapter"
    )

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): WebNovelLastPlayInfoDto.LastPlay {
        var currentPlayingChapter: WebNovelLastPlayInfoDto.CurrentPlayingChapter? = null

        // The loop runs only while selectName reports index 0, the currentPlayingChapter name. The
        // ObjectAdapter wrapper consumes the chapter's braces, and a repeated field keeps its last
        // value.
        while (reader.selectName(RESPONSE_FIELDS) == 0) {
            currentPlayingChapter = ObjectAdapter(WebNovelCurrentPlayingChapterAdapter, false).fromJson(reader, customScalarAdapters)
        }

        // If the field never appeared, the local is still null and !! throws a
        // NullPointerException.
        return WebNovelLastPlayInfoDto.LastPlay(
            currentPlayingChapter = currentPlayingChapter!!,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: WebNovelLastPlayInfoDto.LastPlay
    ) {
        writer.name("currentPlayingChapter")
        // Writing skips the ObjectAdapter wrapper used for reading and calls WebNovelCurrentPlayingChapterAdapter.toJson directly,
        // so the object is opened and closed here.
        writer.beginObject()
        WebNovelCurrentPlayingChapterAdapter.toJson(writer, customScalarAdapters, value.currentPlayingChapter)
        writer.endObject()
    }
}
