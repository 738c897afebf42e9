package app.graphql.adapter2

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader

object CurrentPlayingChapterAdapter : u4.a_2<WebNovelLastPlayInfoDto.LastPlay> {
    val RESPONSE_FIELDS = listOf(
        "currentPlayingChapter"
    )

    override fun a(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): WebNovelLastPlayInfoDto.LastPlay {
        var currentPlayingChapter: WebNovelLastPlayInfoDto.CurrentPlayingChapter? = null

        // The loop ends at the first name other than currentPlayingChapter. A missing chapter
        // makes the !! below throw.
        while (reader.selectName(RESPONSE_FIELDS) == 0) {
            currentPlayingChapter = u4.i_2(ChapterAdapter, false).a(reader, customScalarAdapters)
        }

        return WebNovelLastPlayInfoDto.LastPlay(
            currentPlayingChapter = currentPlayingChapter!!,
        )
    }

    override fun b(
        writer: x4.d_2,
        customScalarAdapters: CustomScalarAdapters,
        value: WebNovelLastPlayInfoDto.LastPlay
    ) {
        writer.h0("currentPlayingChapter")
        // Writing skips the u4.i_2 wrapper used for reading and calls ChapterAdapter.b directly,
        // so the object is opened and closed here.
        writer.beginObject()
        ChapterAdapter.b(writer, customScalarAdapters, value.currentPlayingChapter)
        writer.endObject()
    }
}
