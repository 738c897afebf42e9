/*
 * Builds the purchaseCoinV3 GraphQL mutation. It sends an in-app product id, an OS, a receipt and
 * an optional receipt signature, and it returns the user through the UserInfoDto fragment. The
 * secondary constructor fills os with OS.ANDROID and accepts only a present signature. Variable
 * writing is handed to PurchaseReceiptAdapter.writePurchase, which receives the whole mutation.
 * PurchaseCoinAdapter parses the reply into Data, then PurchaseCoinV3, then User.
 */
package app.graphql.operation

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.evnetra.welnezo.data.graphql.type.OS
import app.graphql.adapter.PurchaseCoinAdapter
import app.graphql.adapter.PurchaseReceiptAdapter
import app.graphql.adapter2.UserInfoDto
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.CompiledField

/**
 * receiptSignature is the only Optional parameter. This matches the document, where
 * $receiptSignature is declared as String without !, while the other three variables are required.
 */
data class PurchaseCoinMutation(
    val inappProductId: String,
    val os: OS,
    val receipt: String,
    val receiptSignature: Optional<String>,
) : Mutation<PurchaseCoinMutation.Data> {
    override fun rootField(): CompiledField =
        CompiledField.Builder("data", com.evnetra.welnezo.data.graphql.type.Mutation.type).build()

    // Purchases are always reported as made on Android.
    constructor(
        inappProductId: String,
        receipt: String,
        receiptSignature: Optional.Present<String>,
    ) : this(inappProductId, OS.ANDROID, receipt, receiptSignature)

    override fun adapter(): Adapter<Data> =
        ObjectAdapter(PurchaseCoinAdapter, false)

    /**
     * The operation is named PurchaseCoin, but it calls the server field purchaseCoinV3, and Data
     * mirrors that field name. The UserInfoDto fragment text must stay in this string for
     * ...UserInfoDto to resolve.
     */
    override fun document(): String =
        "mutation PurchaseCoin(\$inappProductId: String!, \$os: OS!, \$receipt: String!, \$receiptSignature: String) { purchaseCoinV3(data: { inappProductId: \$inappProductId os: \$os receipt: \$receipt receiptSignature: \$receiptSignature } ) { user { __typename ...UserInfoDto } } }  fragment UserInfoDto on User { email userId name authorName isAnonymous isPremium isTester createdAt updatedAt verifiedAt pushEnabledAt isPushInfoRequired nightPushEnabledAt marketingPushEnabledAt likeStoryPushEnabledAt nestedCommentPushEnabledAt commentLikePushEnabledAt eventPushEnabledAt authorUpdatePushEnabledAt currentCoin birthDateToken osPushEnabled priv countryCode certificatedAt isExpiredCertification ssoLogins { ssoProvider } activatedSkipAds { willExpireAt expired } myStory { stat { numStory numChapter numViews numLikes numComment } } systemLanguage { code display } newTermsToAcceptV2 { TOS { termsId link } CollectionAndUseOfPrivacy { termsId link } PP { termsId link } } }"

    override fun name(): String =
        "PurchaseCoin"

    override fun id(): String =
        "45d5c1712db451c16a9e1af9b6973bcdb74a3c4e16b7c23e15384ebc919aeded"

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        // Inside with, this refers to PurchaseReceiptAdapter, so the mutation has to be passed as
        // this@PurchaseCoinMutation. writePurchase is called as a JsonWriter extension that with
        // brings into scope.
        with(PurchaseReceiptAdapter) { writer.writePurchase(customScalarAdapters, this@PurchaseCoinMutation) }
    }

    data class Data(
        val purchaseCoinV3: PurchaseCoinV3,
    ) : Mutation.Data

    data class PurchaseCoinV3(
        val user: User,
    )

    data class User(
        val __typename: String,
        val userInfoDto: UserInfoDto,
    )
}
