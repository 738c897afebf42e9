/*
 * Converts a purchased chapter record, which holds only the required usedAmount integer, between
 * JSON fields and PlayChapterDto.UserPurchasedChapter. The caller opens and closes the object.
 */
package app.graphql.adapter2

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.json.JsonWriter

object PlayChapterUserPurchasedChapterAdapter : Adapter<PlayChapterDto.UserPurchasedChapter> {
    val FIELD_NAMES =
        listOf("usedAmount")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PlayChapterDto.UserPurchasedChapter {
        var usedAmount: Int? = null

        // Index 0 reads usedAmount, other keys are skipped, and -1 at the object's end breaks the
        // loop.
        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> usedAmount = IntAdapter.fromJson(
                    reader,
                    customScalarAdapters
                )
                else -> break
            }
        }
        // usedAmount!! throws only if the key never appeared. A usedAmount of 0 is still a read
        // value and passes.
        return PlayChapterDto.UserPurchasedChapter(
            usedAmount = usedAmount!!,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: PlayChapterDto.UserPurchasedChapter
    ) {
        writer.name("usedAmount")
        IntAdapter.toJson(writer, customScalarAdapters, value.usedAmount)
    }
}
