/*
 * Converts a story's purchase details between a JSON object and FreePassStory. The Adapter
 * overrides forward to read and write. read matches keys against RESPONSE_NAMES in any order,
 * collects them in nullable locals and then builds the result. write emits all nine names in the
 * list's order, chains most name and value pairs through JsonFieldWriter, and nests the intro
 * image file as its own object.
 */
package app.graphql.adapter2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import app.graphql.adapter.JsonFieldWriter

/**
 * 스토리 구매 정보(FreePassStory)를 읽고 쓰는 어댑터
 */
object StoryPurchaseInfoAdapter : Adapter<FreePassStory> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FreePassStory {
        return read(reader, customScalarAdapters)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FreePassStory) {
        write(writer, customScalarAdapters, value)
    }

    /**
     * Each name's index is the selectName result handled by the matching branch in read, so
     * reordering this list without reordering the branches sends values to the wrong fields.
     */
    val RESPONSE_NAMES = listOf("purchasable", "purchased", "price", "originalPrice", "discountRate", "isAdult", "lastPreviewChapterIndex", "hasAdultChapter", "introImageFile")

    fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FreePassStory {
        var purchasable: Boolean? = null
        var purchased: Boolean? = null
        var price: Int? = null
        var originalPrice: Int? = null
        var discountRate: Int? = null
        var isAdult: Boolean? = null
        var lastPreviewChapterIndex: Int? = null
        var hasAdultChapter: Boolean? = null
        var introImageFile: FreePassStory.IntroImageFile? = null

        // Only indexes 0 to 8 assign a field, and any other selectName result ends the loop.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> purchasable = BooleanAdapter.fromJson(reader, customScalarAdapters)
                1 -> purchased = BooleanAdapter.fromJson(reader, customScalarAdapters)
                2 -> price = IntAdapter.fromJson(reader, customScalarAdapters)
                3 -> originalPrice = IntAdapter.fromJson(reader, customScalarAdapters)
                4 -> discountRate = IntAdapter.fromJson(reader, customScalarAdapters)
                5 -> isAdult = BooleanAdapter.fromJson(reader, customScalarAdapters)
                // lastPreviewChapterIndex is the only scalar here that accepts JSON null, so a
                // story without that index reads as null rather than failing.
                6 -> lastPreviewChapterIndex = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                7 -> hasAdultChapter = BooleanAdapter.fromJson(reader, customScalarAdapters)
                // nullable() turns a JSON null into a null introImageFile instead of handing it to
                // FreePassStoryIntroImageFileAdapter.
                8 -> introImageFile = ObjectAdapter(FreePassStoryIntroImageFileAdapter, false).nullable()
                    .fromJson(reader, customScalarAdapters)

                else -> break
            }
        }

        // Seven fields are required: a missing purchasable, purchased, price, originalPrice,
        // discountRate, isAdult or hasAdultChapter makes its !! throw, so one absent key fails the
        // whole read, while lastPreviewChapterIndex and introImageFile may stay null.
        return FreePassStory(
            purchasable = purchasable!!,
            purchased = purchased!!,
            price = price!!,
            originalPrice = originalPrice!!,
            discountRate = discountRate!!,
            isAdult = isAdult!!,
            lastPreviewChapterIndex = lastPreviewChapterIndex,
            hasAdultChapter = hasAdultChapter!!,
            introImageFile = introImageFile
        )
    }
    
    fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FreePassStory) {
        // Each writeValueThenName call writes one value followed by the next key, so the chain
        // starts with a bare name and each later step supplies only a value.
        writer.name("purchasable")
        JsonFieldWriter.writeValueThenName(value.purchasable, BooleanAdapter, writer, customScalarAdapters, "purchased")
        JsonFieldWriter.writeValueThenName(value.purchased, BooleanAdapter, writer, customScalarAdapters, "price")
        JsonFieldWriter.writeValueThenName(value.price, IntAdapter, writer, customScalarAdapters, "originalPrice")
        JsonFieldWriter.writeValueThenName(value.originalPrice, IntAdapter, writer, customScalarAdapters, "discountRate")
        JsonFieldWriter.writeValueThenName(value.discountRate, IntAdapter, writer, customScalarAdapters, "isAdult")
        JsonFieldWriter.writeValueThenName(value.isAdult, BooleanAdapter, writer, customScalarAdapters, "lastPreviewChapterIndex")
        // Written through its nullable adapter, so a null index becomes JSON null; the chain then
        // restarts with an explicit name call for hasAdultChapter.
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.lastPreviewChapterIndex)
        writer.name("hasAdultChapter")
        JsonFieldWriter.writeValueThenName(value.hasAdultChapter, BooleanAdapter, writer, customScalarAdapters, "introImageFile")
        ObjectAdapter(FreePassStoryIntroImageFileAdapter, false).nullable().toJson(writer, customScalarAdapters, value.introImageFile)
    }
}
