/*
 * Maps the JSON fields of an in-app package to InAppPackageDto and back. fromJson stores each of
 * the 22 known keys in its own local as they arrive, in any order, then builds the DTO and asserts
 * the required ones. Nested objects and the stories list go through other adapters, wrapped with
 * obj(), nullable() and list(). toJson writes all 22 keys in PROPERTY_NAMES order and leaves the
 * surrounding braces to its caller.
 */
package app.graphql.adapter2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.evnetra.welnezo.data.graphql.type.OS
import java.io.IOException

object InAppPackageDtoAdapter : Adapter<InAppPackageDto> {
    /**
     * Each name's position is the index selectName returns, and fromJson's cases are keyed on
     * those numbers. Inserting or reordering a name here shifts every later case and must be
     * mirrored in fromJson.
     */
    val PROPERTY_NAMES: List<String> = listOf(
        "inappProductId",
        "inappPackageId",
        "os",
        "title",
        "titleColor",
        "subtitle",
        "subtitleColor",
        "styleWords",
        "styleWordsColor",
        "headerBGColor",
        "storiesShowOrder",
        "coinShowOrder",
        "skipAdsShowOrder",
        "price",
        "originalPrice",
        "discountRate",
        "purchased",
        "headerImageFile",
        "stories",
        "coin",
        "skipAds",
        "timeSale"
    )

    @Throws(IOException::class)
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): InAppPackageDto {
        // Every local starts as null. After the loop, null means the key never arrived or, for the
        // nullable fields, arrived as JSON null.
        var inappProductId: String? = null
        var inappPackageId: Int? = null
        var os: OS? = null
        var title: String? = null
        var titleColor: String? = null
        var subtitle: String? = null
        var subtitleColor: String? = null
        var styleWords: String? = null
        var styleWordsColor: String? = null
        var headerBGColor: String? = null
        var storiesShowOrder: Int? = null
        var coinShowOrder: Int? = null
        var skipAdsShowOrder: Int? = null
        var price: Int? = null
        var originalPrice: Int? = null
        var discountRate: Int? = null
        var purchased: Boolean? = null
        var headerImageFile: InAppPackageDto.HeaderImageFile? = null
        var stories: List<InAppPackageDto.Story>? = null
        var coin: InAppPackageDto.Coin? = null
        var skipAds: InAppPackageDto.SkipAds? = null
        var timeSale: InAppPackageDto.TimeSale? = null
        // selectName skips keys not in PROPERTY_NAMES. It returns -1 at the end of the object,
        // which reaches else and stops the loop. A repeated key overwrites the earlier value.
        while(true) {
            when (reader.selectName(PROPERTY_NAMES)) {
                0 -> inappProductId = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> inappPackageId = IntAdapter.fromJson(reader, customScalarAdapters)
                // os is read as a raw string and mapped through OS.safeValueOf rather than through
                // a scalar adapter; the !! asserts the string is non-null. toJson reverses this
                // with rawValue.
                2 -> os = OS.safeValueOf(reader.nextString()!!)
                3 -> title = StringAdapter.fromJson(reader, customScalarAdapters)
                4 -> titleColor = StringAdapter.fromJson(reader, customScalarAdapters)
                // subtitle, subtitleColor, styleWords and styleWordsColor use
                // NullableStringAdapter, so they may be absent or null. Every other scalar here is
                // required.
                5 -> subtitle = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                6 -> subtitleColor = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                7 -> styleWords = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                8 -> styleWordsColor = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                9 -> headerBGColor = StringAdapter.fromJson(reader, customScalarAdapters)
                10 -> storiesShowOrder = IntAdapter.fromJson(reader, customScalarAdapters)
                11 -> coinShowOrder = IntAdapter.fromJson(reader, customScalarAdapters)
                12 -> skipAdsShowOrder = IntAdapter.fromJson(reader, customScalarAdapters)
                13 -> price = IntAdapter.fromJson(reader, customScalarAdapters)
                14 -> originalPrice = IntAdapter.fromJson(reader, customScalarAdapters)
                15 -> discountRate = IntAdapter.fromJson(reader, customScalarAdapters)
                16 -> purchased = BooleanAdapter.fromJson(reader, customScalarAdapters)
                // headerImageFile, coin, skipAds and timeSale are nested objects. obj() supplies
                // their braces, and nullable() turns a JSON null into null.
                17 -> headerImageFile = SeriesLinkAdapter.obj().nullable()
                    .fromJson(reader,customScalarAdapters)
                // stories uses list() without nullable(), so it must arrive as an array. Each
                // element is read through obj(), and an empty array gives an empty list.
                18 -> stories = InAppPackageStoryAdapter.obj()
                    .list().fromJson(reader, customScalarAdapters)
                19 -> coin = ProductAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                20 -> skipAds = MenuItemAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                21 -> timeSale = TimeSaleAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // The !! assertions throw NullPointerException for any required key that is missing, only
        // after the whole object has been consumed. The nullable fields pass through as they are.
        return InAppPackageDto(
            inappProductId = inappProductId!!, inappPackageId = inappPackageId!!, os = os!!, title = title!!,
            titleColor = titleColor!!, subtitle = subtitle, subtitleColor = subtitleColor,
            styleWords = styleWords, styleWordsColor = styleWordsColor, headerBGColor = headerBGColor!!,
            storiesShowOrder = storiesShowOrder!!, coinShowOrder = coinShowOrder!!,
            skipAdsShowOrder = skipAdsShowOrder!!, price = price!!, originalPrice = originalPrice!!,
            discountRate = discountRate!!, purchased = purchased!!, headerImageFile = headerImageFile,
            stories = stories!!, coin = coin, skipAds = skipAds, timeSale = timeSale
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: InAppPackageDto
    ) {
        // Each name is written just before its value, because JsonWriter needs a name ahead of
        // every value inside an object.
        writer.name("inappProductId")
        StringAdapter.toJson(writer, customScalarAdapters, value.inappProductId)
        writer.name("inappPackageId")
        IntAdapter.toJson(writer, customScalarAdapters, value.inappPackageId)
        writer.name("os")
        // os is written as its rawValue string, the counterpart of OS.safeValueOf in fromJson.
        writer.value(value.os.rawValue)
        writer.name("title")
        StringAdapter.toJson(writer, customScalarAdapters,value.title)
        writer.name("titleColor")
        StringAdapter.toJson(writer, customScalarAdapters,value.titleColor)
        writer.name("subtitle")
        NullableStringAdapter.toJson(writer, customScalarAdapters,value.subtitle)
        writer.name("subtitleColor")
        NullableStringAdapter.toJson(writer, customScalarAdapters,value.subtitleColor)
        writer.name("styleWords")
        NullableStringAdapter.toJson(writer, customScalarAdapters,value.styleWords)
        writer.name("styleWordsColor")
        NullableStringAdapter.toJson(writer, customScalarAdapters,value.styleWordsColor)
        writer.name("headerBGColor")
        StringAdapter.toJson(writer, customScalarAdapters,value.headerBGColor)
        writer.name("storiesShowOrder")
        IntAdapter.toJson(writer, customScalarAdapters, value.storiesShowOrder)
        writer.name("coinShowOrder")
        IntAdapter.toJson(writer, customScalarAdapters, value.coinShowOrder)
        writer.name("skipAdsShowOrder")
        IntAdapter.toJson(writer, customScalarAdapters, value.skipAdsShowOrder)
        writer.name("price")
        IntAdapter.toJson(writer, customScalarAdapters, value.price)
        writer.name("originalPrice")
        IntAdapter.toJson(writer, customScalarAdapters, value.originalPrice)
        writer.name("discountRate")
        IntAdapter.toJson(writer, customScalarAdapters, value.discountRate)
        writer.name("purchased")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.purchased)
        writer.name("headerImageFile")
        // A null nested object is written as JSON null rather than left out, so the output always
        // carries all 22 keys.
        SeriesLinkAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.headerImageFile)
        writer.name("stories")
        // Each story goes through obj(), which opens and closes its braces around
        // InAppPackageStoryAdapter's fields.
        InAppPackageStoryAdapter.obj().list()
            .toJson(writer,customScalarAdapters,value.stories)

        writer.name("coin")
        ProductAdapter.obj().nullable()
            .toJson(writer, customScalarAdapters, value.coin)
        writer.name("skipAds")
        MenuItemAdapter.obj().nullable().toJson(writer,customScalarAdapters,value.skipAds)

        writer.name("timeSale")
        TimeSaleAdapter.obj().nullable().toJson(writer,customScalarAdapters,value.timeSale)
    }

}
