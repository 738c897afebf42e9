/*
 * Converts a JSON object holding a single integer, usedAmount, to
 * InteractiveChapterDto.UserPurchasedChapter and back. fromJson reads fields from an object the
 * caller has already opened, and toJson writes the one name/value pair.
 */
package app.graphql.adapter2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object UsedAmountAdapter : Adapter<InteractiveChapterDto.UserPurchasedChapter> {
    val FIELD_NAMES = listOf("usedAmount")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): InteractiveChapterDto.UserPurchasedChapter {
        var usedAmount: Int? = null

        loop@ while (true) {
            // Index 0 is the only match, and any other selectName result ends the loop.
            when (reader.selectName(FIELD_NAMES)) {
                0 -> usedAmount = IntAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        // A missing usedAmount key leaves the local null, and the !! then throws a
        // NullPointerException instead of returning a DTO.
        return InteractiveChapterDto.UserPurchasedChapter(
                usedAmount = usedAmount!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: InteractiveChapterDto.UserPurchasedChapter) {
        // Only the name/value pair is written, so the enclosing braces come from the caller.
        writer.name("usedAmount")
        IntAdapter.toJson(writer, customScalarAdapters, value.usedAmount)
    }
}
