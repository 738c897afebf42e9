/*
 * Converts the chapter-purchase summary object between JSON and
 * EnablePurchaseChapterDto.EnabledPurchasedChapter using Apollo's built-in scalar adapters.
 * fromJson reads fields in whatever order they arrive and builds the object once the reader
 * reports no further known name. toJson always writes the same three names in a fixed order.
 */
package app.graphql.adapter2

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.json.JsonWriter

object ChapterSummaryAdapter : Adapter<EnablePurchaseChapterDto.EnabledPurchasedChapter> {
    /**
     * The position of each name in this list is the index selectName returns, so the branches in
     * fromJson depend on this exact order.
     */
    val FIELD_NAMES = listOf("chapterCount", "coinAmount", "hasAdultChapter")
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): EnablePurchaseChapterDto.EnabledPurchasedChapter {
        var chapterCount: Int? = null
        var coinAmount: Int? = null
        var hasAdultChapter: Boolean? = null
        // Each pass consumes one field value; any selectName result other than 0, 1 or 2 ends the
        // loop and builds the result.
        RETRY@while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> chapterCount = NullableIntAdapter.fromJson(
                    reader,
                    customScalarAdapters
                )
                1 -> coinAmount = IntAdapter.fromJson(reader, customScalarAdapters)
                2 -> hasAdultChapter = BooleanAdapter.fromJson(reader, customScalarAdapters)
                else -> {
                    // coinAmount and hasAdultChapter are non-null in the result, so input lacking
                    // either throws at the !!, while chapterCount may stay null.
                    return EnablePurchaseChapterDto.EnabledPurchasedChapter(
                        coinAmount = coinAmount!!,
                        hasAdultChapter = hasAdultChapter!!,
                        chapterCount = chapterCount
                    )
                }
            }
        }
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: EnablePurchaseChapterDto.EnabledPurchasedChapter
    ) {
        writer.name("chapterCount")
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.chapterCount)

        writer.name("coinAmount")
        IntAdapter.toJson(writer, customScalarAdapters, value.coinAmount)

        writer.name("hasAdultChapter")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.hasAdultChapter)

    }
}
