/*
 * Reads and writes the StartEPUBChapter mutation result, which is a coin count plus a nested
 * chapter object. fromJson loops over the keys, reads coinUsed as an int and reads chapter through
 * ChapterAdapter wrapped in a buffering ObjectAdapter, then requires both. toJson writes coinUsed
 * and hands the next key to JsonFieldWriter. It then writes the chapter object through a
 * MapJsonWriter or directly, so the nested object comes out the same way whichever writer the
 * caller passes.
 */
package app.graphql.adapter

import app.graphql.operation.StartEPUBChapterMutation
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.json.MapJsonWriter
import com.apollographql.apollo3.api.json.writeAny


object CoinUsedChapterAdapter: Adapter<StartEPUBChapterMutation.StartEPUBChapter> {
    val RESPONSE_NAMES = listOf("coinUsed", "chapter")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StartEPUBChapterMutation.StartEPUBChapter {
        var coinUsed: Int? = null
        var chapter: StartEPUBChapterMutation.Chapter? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> coinUsed = IntAdapter.fromJson(reader, customScalarAdapters)
                // The true flag makes ObjectAdapter buffer the chapter object before
                // ChapterAdapter reads it.
                1 -> chapter = ObjectAdapter(ChapterAdapter, true).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // A missing coinUsed or chapter makes the matching !! throw.
        return StartEPUBChapterMutation.StartEPUBChapter(
            coinUsed = coinUsed!!,
            chapter = chapter!!
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: StartEPUBChapterMutation.StartEPUBChapter
    ) {
        writer.name("coinUsed")
        // The "chapter" key is passed to this call together with the coinUsed value, and no
        // separate writer.name("chapter") follows before the object is written.
        JsonFieldWriter.writeValueThenName(value.coinUsed, IntAdapter, writer, customScalarAdapters, "chapter")
        val chapter = value.chapter
        // The object is collected in a buffering writer first unless the writer already buffers
        if (writer !is MapJsonWriter) {
            val bufferedWriter = MapJsonWriter()
            bufferedWriter.beginObject()
            ChapterAdapter.toJson(bufferedWriter, customScalarAdapters, chapter)
            bufferedWriter.endObject()
            // root() holds the map built between beginObject and endObject, and writeAny writes it
            // into the caller's writer as one object value.
            writer.writeAny(bufferedWriter.root()!!)
        } else {
            writer.beginObject()
            ChapterAdapter.toJson(writer, customScalarAdapters, chapter)
            writer.endObject()
        }
    }
}
