package app.graphql.adapter2

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import u4.Adapters
import u4.JsonAdapter
import x4.JsonWriter

/**
 * Reads and writes the fields of one purchasable-chapter summary. It never calls beginObject or
 * endObject, so the reader or writer must already be inside the object.
 */
object ChapterSummaryAdapter : JsonAdapter<EnablePurchaseChapterDto.ChapterInfo.EnabledPurchasedChapter> {
    val FIELD_NAMES = listOf("chapterCount", "coinAmount", "hasAdultChapter")
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): EnablePurchaseChapterDto.ChapterInfo.EnabledPurchasedChapter {
        var chapterCount: Int? = null
        var coinAmount: Int? = null
        var hasAdultChapter: Boolean? = null
        RETRY@while (true) {
            // Fields may arrive in any order. A result outside FIELD_NAMES ends the loop and
            // builds the result.
            when (reader.selectName(FIELD_NAMES)) {
                0 -> chapterCount = Adapters.nullableIntAdapter.fromJson(
                    reader,
                    customScalarAdapters
                )
                1 -> coinAmount = Adapters.intAdapter.fromJson(reader, customScalarAdapters)
                2 -> hasAdultChapter = Adapters.booleanAdapter.fromJson(reader, customScalarAdapters)
                else -> {
                    // coinAmount and hasAdultChapter must have been read by now, or `!!` throws.
                    // chapterCount may stay null.
                    return EnablePurchaseChapterDto.ChapterInfo.EnabledPurchasedChapter(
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
        value: EnablePurchaseChapterDto.ChapterInfo.EnabledPurchasedChapter
    ) {
        // All three names are always written, with chapterCount written as null when it has no
        // value.
        writer.name("chapterCount")
        Adapters.nullableIntAdapter.toJson(writer, customScalarAdapters, value.chapterCount)

        writer.name("coinAmount")
        Adapters.intAdapter.toJson(writer, customScalarAdapters, value.coinAmount)

        writer.name("hasAdultChapter")
        Adapters.booleanAdapter.toJson(writer, customScalarAdapters, value.hasAdultChapter)

    }
}
