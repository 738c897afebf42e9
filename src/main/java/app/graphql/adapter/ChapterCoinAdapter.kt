/*
 * Decodes and encodes the StartChapter result of StartChapterMutation, a pair of integers named
 * chapterId and coinUsed. fromJson collects both by name from an object the caller has already
 * entered. toJson writes them back in a fixed order and does not open an object itself.
 */
package app.graphql.adapter

import app.graphql.operation.StartChapterMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.IntAdapter

object ChapterCoinAdapter : Adapter<StartChapterMutation.StartChapter> {
    val RESPONSE_NAMES = listOf("chapterId", "coinUsed")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): StartChapterMutation.StartChapter {
        var chapterId: Int? = null
        var coinUsed: Int? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // The keys may arrive in either order: {"coinUsed": 3, "chapterId": 12} sets
                // coinUsed through index 1 first, then chapterId through index 0.
                0 -> chapterId = IntAdapter.fromJson(reader, customScalarAdapters)
                1 -> coinUsed = IntAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // If either key never appeared, its variable is still null and the !! throws
        // NullPointerException.
        return StartChapterMutation.StartChapter(
            chapterId = chapterId!!,
            coinUsed = coinUsed!!
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: StartChapterMutation.StartChapter
    ) {
        writer.name("chapterId")
        IntAdapter.toJson(writer, customScalarAdapters, value.chapterId)
        writer.name("coinUsed")
        IntAdapter.toJson(writer, customScalarAdapters, value.coinUsed)
    }
}
