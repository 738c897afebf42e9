package app.graphql.adapter2

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import u4.a_2
import u4.b_2
import x4.d_2

/**
 * Maps a subscription product; every one of its eight fields is required.
 */
object ProductAdapter4 : a_2<SubscriptionDto> {
    val FIELD_NAMES = listOf("productName", "summary", "description", "price", "subsProductId", "userHasSubscribed", "title", "seq")
    override fun a(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SubscriptionDto {
        var productName: String? = null
        var summary: String? = null
        var description: String? = null
        var price: Int? = null
        var subsProductId: String? = null
        var userHasSubscribed: Boolean? = null
        var title: String? = null
        var seq: Int? = null
        // The loop ends only when selectName returns an index outside FIELD_NAMES. A key that
        // never appeared leaves its variable null, and its !! in the constructor call then throws
        // NullPointerException.
        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> productName = b_2.a.a(reader, customScalarAdapters)
                1 -> summary = b_2.a.a(reader, customScalarAdapters)
                2 -> description = b_2.a.a(reader, customScalarAdapters)
                3 -> price = b_2.b.a(reader, customScalarAdapters)
                4 -> subsProductId = b_2.a.a(reader, customScalarAdapters)
                5 -> userHasSubscribed = b_2.f.a(reader, customScalarAdapters)
                6 -> title = b_2.a.a(reader, customScalarAdapters)
                7 -> seq = b_2.b.a(reader, customScalarAdapters)
                else -> return SubscriptionDto(
                    productName = productName!!,
                    summary = summary!!,
                    description = description!!,
                    price = price!!,
                    subsProductId = subsProductId!!,
                    userHasSubscribed = userHasSubscribed!!,
                    title = title!!,
                    seq = seq!!
                )
            }
        }
    }

    /**
     * Writes the same eight keys in FIELD_NAMES order, so a can read the output back.
     */
    override fun b(writer: d_2, customScalarAdapters: CustomScalarAdapters, value: SubscriptionDto) {
        writer.h0("productName")
        b_2.a.b(writer, customScalarAdapters, value.productName)
        writer.h0("summary")
        b_2.a.b(writer, customScalarAdapters, value.summary)
        writer.h0("description")
        b_2.a.b(writer, customScalarAdapters, value.description)
        writer.h0("price")
        b_2.b.b(writer, customScalarAdapters, value.price)
        writer.h0("subsProductId")
        b_2.a.b(writer, customScalarAdapters, value.subsProductId)
        writer.h0("userHasSubscribed")
        b_2.f.b(writer, customScalarAdapters, value.userHasSubscribed)
        writer.h0("title")
        b_2.a.b(writer, customScalarAdapters, value.title)
        writer.h0("seq")
        b_2.b.b(writer, customScalarAdapters, value.seq)
    }
}
