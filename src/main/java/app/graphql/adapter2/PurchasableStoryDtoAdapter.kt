/*
 * Converts a purchasable story, with its id, texts, pricing, purchase and adult flags and an
 * optional intro image, between the fields of one JSON object and PurchasableStoryDto. fromJson
 * collects each key into a nullable local as selectName finds it, then builds the DTO once the
 * object ends. toJson writes the same twelve keys in the order of responseNames. The intro image
 * object is delegated to StoryLinkAdapter inside a nullable ObjectAdapter, which supplies that
 * object's braces, while the outer braces are left to the caller.
 */
package app.graphql.adapter2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable

object PurchasableStoryDtoAdapter : Adapter<PurchasableStoryDto> {
    /**
     * The twelve names are matched by position, from storyId at index 0 to introImageFile at index
     * 11, the same numbers the when in fromJson uses. Inserting a name means renumbering every
     * later branch.
     */
    val responseNames = listOf("storyId", "name", "oneLineDesc", "shortDesc", "price", "originalPrice", "discountRate", "purchased", "lastPreviewChapterIndex", "isAdult", "hasAdultChapter", "introImageFile")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PurchasableStoryDto {
        var storyId: Int? = null
        var name: String? = null
        var oneLineDesc: String? = null
        var shortDesc: String? = null
        var price: Int? = null
        var originalPrice: Int? = null
        var discountRate: Int? = null
        var purchased: Boolean? = null
        var lastPreviewChapterIndex: Int? = null
        var isAdult: Boolean? = null
        var hasAdultChapter: Boolean? = null
        var introImageFile: PurchasableStoryDto.IntroImageFile? = null
        // Keys are matched by name, not order, so any key order in the input works. Unknown keys
        // are skipped, -1 at the object's end breaks the loop, and a duplicate key overwrites the
        // earlier value.
        while (true) {
            when (reader.selectName(responseNames)) {
                0 -> storyId = IntAdapter.fromJson(reader, customScalarAdapters)
                1 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
                2 -> oneLineDesc = StringAdapter.fromJson(reader, customScalarAdapters)
                // shortDesc uses the nullable adapter, so a JSON null is stored as null rather
                // than failing. The same holds for lastPreviewChapterIndex below.
                3 -> shortDesc = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                4 -> price = IntAdapter.fromJson(reader, customScalarAdapters)
                5 -> originalPrice = IntAdapter.fromJson(reader, customScalarAdapters)
                6 -> discountRate = IntAdapter.fromJson(reader, customScalarAdapters)
                7 -> purchased = BooleanAdapter.fromJson(reader, customScalarAdapters)
                8 -> lastPreviewChapterIndex = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                9 -> isAdult = BooleanAdapter.fromJson(reader, customScalarAdapters)
                10 -> hasAdultChapter = BooleanAdapter.fromJson(reader, customScalarAdapters)
                // ObjectAdapter opens and closes the intro image object around StoryLinkAdapter,
                // and nullable() turns a JSON null into a null introImageFile.
                11 -> introImageFile = ObjectAdapter(
                        StoryLinkAdapter,
                        false
                    ).nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // Nine fields are required and throw through !! when missing, while shortDesc,
        // lastPreviewChapterIndex and introImageFile may stay null. Pricing values are copied as
        // read: with price 800, originalPrice 1000 and discountRate 20, nothing here checks that
        // the three agree.
        return PurchasableStoryDto(
            storyId = storyId!!,
            name = name!!,
            oneLineDesc = oneLineDesc!!,
            shortDesc = shortDesc,
            price = price!!,
            originalPrice = originalPrice!!,
            discountRate = discountRate!!,
            purchased = purchased!!,
            lastPreviewChapterIndex = lastPreviewChapterIndex,
            isAdult = isAdult!!,
            hasAdultChapter = hasAdultChapter!!,
            introImageFile = introImageFile,
        )
    }

    /**
     * No beginObject or endObject is called, so these pairs land in whatever object the caller has
     * open.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PurchasableStoryDto) {
        writer.name("storyId")
        IntAdapter.toJson(writer, customScalarAdapters, value.storyId)
        writer.name("name")
        StringAdapter.toJson(writer, customScalarAdapters, value.name)
        writer.name("oneLineDesc")
        StringAdapter.toJson(writer, customScalarAdapters, value.oneLineDesc)
        writer.name("shortDesc")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.shortDesc)
        writer.name("price")
        IntAdapter.toJson(writer, customScalarAdapters, value.price)
        writer.name("originalPrice")
        IntAdapter.toJson(writer, customScalarAdapters, value.originalPrice)
        writer.name("discountRate")
        IntAdapter.toJson(writer, customScalarAdapters, value.discountRate)
        writer.name("purchased")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.purchased)
        writer.name("lastPreviewChapterIndex")
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.lastPreviewChapterIndex)
        writer.name("isAdult")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.isAdult)
        writer.name("hasAdultChapter")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.hasAdultChapter)
        writer.name("introImageFile")
        // A null introImageFile is written as JSON null. Otherwise the ObjectAdapter wraps
        // StoryLinkAdapter's fields in braces.
        ObjectAdapter(StoryLinkAdapter, false).nullable()
            .toJson(writer, customScalarAdapters, value.introImageFile)
    }

}
