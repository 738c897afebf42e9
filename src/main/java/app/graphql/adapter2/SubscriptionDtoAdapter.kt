/*
 * Converts a subscription product, SubscriptionDto, between JSON fields and the DTO. fromJson
 * gathers eight values keyed by FIELD_NAMES in any order and builds the DTO inside the else branch
 * as soon as selectName yields an index outside 0..7. toJson writes the same eight names in list
 * order. Every field is required and none is a nested object, so the caller's own beginObject and
 * endObject are the only braces.
 */
package app.graphql.adapter2

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.json.JsonWriter

object SubscriptionDtoAdapter : Adapter<SubscriptionDto> {
    /**
     * Each branch in fromJson uses the index of its name here, from productName at 0 to seq at 7;
     * a name appended without a branch would land in else and end reading early.
     */
    val FIELD_NAMES = listOf("productName", "summary", "description", "price", "subsProductId", "userHasSubscribed", "title", "seq")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SubscriptionDto {
        var productName: String? = null
        var summary: String? = null
        var description: String? = null
        var price: Int? = null
        var subsProductId: String? = null
        var userHasSubscribed: Boolean? = null
        var title: String? = null
        var seq: Int? = null
        while (true) {
            // Returning from inside the loop means nothing is read after the first index outside
            // 0..7; any of the eight still null then throws at its !!, for example a response
            // without seq.
            when (reader.selectName(FIELD_NAMES)) {
                0 -> productName = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> summary = StringAdapter.fromJson(reader, customScalarAdapters)
                2 -> description = StringAdapter.fromJson(reader, customScalarAdapters)
                3 -> price = IntAdapter.fromJson(reader, customScalarAdapters)
                4 -> subsProductId = StringAdapter.fromJson(reader, customScalarAdapters)
                5 -> userHasSubscribed = BooleanAdapter.fromJson(reader, customScalarAdapters)
                6 -> title = StringAdapter.fromJson(reader, customScalarAdapters)
                7 -> seq = IntAdapter.fromJson(reader, customScalarAdapters)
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
     * Only names and values are written here; the object braces belong to the caller, just as
     * fromJson expects the object to be open already.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SubscriptionDto) {
        writer.name("productName")
        StringAdapter.toJson(writer, customScalarAdapters, value.productName)
        writer.name("summary")
        StringAdapter.toJson(writer, customScalarAdapters, value.summary)
        writer.name("description")
        StringAdapter.toJson(writer, customScalarAdapters, value.description)
        writer.name("price")
        IntAdapter.toJson(writer, customScalarAdapters, value.price)
        writer.name("subsProductId")
        StringAdapter.toJson(writer, customScalarAdapters, value.subsProductId)
        writer.name("userHasSubscribed")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.userHasSubscribed)
        writer.name("title")
        StringAdapter.toJson(writer, customScalarAdapters, value.title)
        writer.name("seq")
        IntAdapter.toJson(writer, customScalarAdapters, value.seq)
    }
}
