package app.graphql.adapter

import app.graphql.operation.StartChapterMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * A StartChapter payload, where both chapterId and coinUsed are required ints.
 */
object ChapterCoinAdapter : Adapter<StartChapterMutation.StartChapterPayload> {
    val RESPONSE_NAMES = listOf("chapterId", "coinUsed")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): StartChapterMutation.StartChapterPayload {
        var chapterId: Int? = null
        var coinUsed: Int? = null
        // Fields may arrive in either order. A repeated key is matched again and overwrites the
        // earlier value.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> chapterId = intAdapter.fromJson(reader, customScalarAdapters)
                1 -> coinUsed = intAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Either value missing or null throws on !!.
        return StartChapterMutation.StartChapterPayload(
            chapterId = chapterId!!,
            coinUsed = coinUsed!!
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: StartChapterMutation.StartChapterPayload
    ) {
        // Always written in the same order, chapterId then coinUsed.
        writer.name("chapterId")
        intAdapter.toJson(writer, customScalarAdapters, value.chapterId)
        writer.name("coinUsed")
        intAdapter.toJson(writer, customScalarAdapters, value.coinUsed)
    }
}
