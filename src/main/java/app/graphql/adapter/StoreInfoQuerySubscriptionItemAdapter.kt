package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql.operation.StoreInfoQuery

object StoreInfoQuerySubscriptionItemAdapter : Adapter<StoreInfoQuery.SubscriptionItem> {
    val RESPONSE_NAMES: List<String> = listOf(
        "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StoreInfoQuery.SubscriptionItem {
        var typename__: kotlin.String? = null
        // Index 0 is __typename; any other result ends the scan.
        while(true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename__ = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // Synthetic field
        reader.rewind()
        // After the rewind, SubscriptionDtoAdapter rereads this same object from its first field, so the
        // reader passed in must support rewinding.
        val item = app.graphql.adapter2.SubscriptionDtoAdapter.fromJson(reader, customScalarAdapters)

        // Throws if the object held no __typename.
        val typename_ = typename__!!

        return StoreInfoQuery.SubscriptionItem(
            __typename = typename_,
            subscriptionDto = item
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: StoreInfoQuery.SubscriptionItem) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        // SubscriptionDtoAdapter's fields go into this same object, without a key of their own.
        app.graphql.adapter2.SubscriptionDtoAdapter.toJson(writer, customScalarAdapters, value.subscriptionDto)
    }
}
