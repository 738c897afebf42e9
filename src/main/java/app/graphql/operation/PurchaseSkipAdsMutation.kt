/*
 * Buys a skip-ads item as an Apollo mutation from two required Int variables and reads back the
 * purchased skip-ads state. serializeVariables writes the variables by hand.
 * PurchaseSkipAdsAdapter parses the response into Data, whose PurchaseSkipAds keeps the __typename
 * and the UserPurchasedSkipAdsDto fragment.
 */
package app.graphql.operation

import app.graphql.adapter.PurchaseSkipAdsAdapter
import app.graphql.adapter2.UserPurchasedSkipAdsDto
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Buys an ad-free period with coins at the listed price; the result tells until when ads stay off.
 */
data class PurchaseSkipAdsMutation(
    val skipAdsId: Int,
    val price: Int,
) : Mutation<PurchaseSkipAdsMutation.Data> {
    override fun rootField(): CompiledField =
        CompiledField.Builder("data", com.evnetra.welnezo.data.graphql.type.Mutation.type).build()

    override fun id(): String = OPERATION_ID

    override fun document(): String = OPERATION_DOCUMENT

    override fun name(): String = OPERATION_NAME

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        // The names must match $skipAdsId and $price in OPERATION_DOCUMENT; with skipAdsId 3 and
        // price 100 this writes "skipAdsId": 3, then "price": 100.
        writer.name("skipAdsId")
        IntAdapter.toJson(writer, customScalarAdapters, skipAdsId)
        writer.name("price")
        IntAdapter.toJson(writer, customScalarAdapters, price)
    }

    override fun adapter(): ObjectAdapter<Data> = ObjectAdapter(PurchaseSkipAdsAdapter, false)

    data class Data(
        val purchaseSkipAds: PurchaseSkipAds,
    ) : Mutation.Data

    /**
     * The document asks for __typename before spreading the fragment, and the fragment's expired
     * and willExpireAt fields fill userPurchasedSkipAdsDto.
     */
    data class PurchaseSkipAds(
        val typename: String,
        val userPurchasedSkipAdsDto: UserPurchasedSkipAdsDto,
    )

    companion object {
        const val OPERATION_ID: String = "c6902181e1ec907dd4eb938148303eb1ab6ef45f6f5699e348ab358fcfd4b6ed"

        const val OPERATION_NAME: String = "PurchaseSkipAds"

        /**
         * The fragment definition follows the operation in the same string, since the operation's
         * fragment spread refers to it.
         */
        const val OPERATION_DOCUMENT: String =
            "mutation PurchaseSkipAds(\$skipAdsId: Int!, \$price: Int!) { purchaseSkipAds(data: { skipAdsId: \$skipAdsId price: \$price } ) { __typename ...UserPurchasedSkipAdsDto } }  fragment UserPurchasedSkipAdsDto on UserPurchasedSkipAds { expired willExpireAt }"
    }
}
