/*
 * Handles WebNovelLastPlayInfoDto.CurrentPlayingChapter, the wrapper around the chapter a web
 * novel is currently playing. Its one required field holds a WebNovelLastPlayInfoDto.Chapter. The
 * chapter itself is handed to TypenamedAdapter through obj(true).
 */
package app.graphql.adapter2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

object WebNovelCurrentPlayingChapterAdapter : Adapter<WebNovelLastPlayInfoDto.CurrentPlayingChapter> {

    val KEYS = listOf("chapter")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): WebNovelLastPlayInfoDto.CurrentPlayingChapter {
        var chapter: WebNovelLastPlayInfoDto.Chapter? = null

        while (true) {
            when (reader.selectName(KEYS)) {
                // obj(true) wraps TypenamedAdapter in a buffered ObjectAdapter, which reads the
                // whole nested chapter object into memory before decoding it.
                0 -> chapter =
                    TypenamedAdapter.obj(true).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // If chapter is absent, !! throws NullPointerException.
        return WebNovelLastPlayInfoDto.CurrentPlayingChapter(chapter = chapter!!)
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: WebNovelLastPlayInfoDto.CurrentPlayingChapter
    ) {
        writer.name("chapter")
        // Uses the same buffered wrapper as fromJson, so writing matches reading.
        TypenamedAdapter.obj(true)
            .toJson(writer, customScalarAdapters, value.chapter)
    }
}
