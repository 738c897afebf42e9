/*
 * Reads and writes the single usedAmount field of a purchased web-novel chapter. It works inside
 * an object the caller opens and closes, and it writes no braces of its own.
 */
package app.graphql.adapter2

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.json.JsonWriter

object UsedAmountDataAdapter : Adapter<WebNovelChapterDto.UserPurchasedChapter> {
    /**
     * Because there is only one name, any selectName result other than 0 ends reading.
     */
    val FIELD_NAMES =
        listOf("usedAmount")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): WebNovelChapterDto.UserPurchasedChapter {
        var usedAmount: Int? = null

        while (true) {
            // Same wire shape as PlayChapterUserPurchasedChapterAdapter, but yields WebNovelChapterDto.UserPurchasedChapter; index 0 is
            // "usedAmount", any other result ends the loop.
            when (reader.selectName(FIELD_NAMES)) {
                0 -> usedAmount = IntAdapter.fromJson(
                    reader,
                    customScalarAdapters
                )
                else -> break
            }
        }
        // usedAmount is required. If the object lacked it, the !! throws NullPointerException
        // instead of defaulting to zero.
        return WebNovelChapterDto.UserPurchasedChapter(
            usedAmount = usedAmount!!,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: WebNovelChapterDto.UserPurchasedChapter
    ) {
        // IntAdapter writes the number as is, and any value read by fromJson is written back
        // unchanged.
        writer.name("usedAmount")
        IntAdapter.toJson(writer, customScalarAdapters, value.usedAmount)
    }
}
