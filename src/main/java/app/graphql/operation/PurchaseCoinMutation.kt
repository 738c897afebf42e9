package app.graphql.operation

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.evnetra.welnezo.data.graphql.type.OS
import app.graphql.adapter.PurchaseCoinAdapter
import app.graphql.adapter.PurchaseReceiptAdapter
import app.graphql.adapter2.UserInfoDto
import u4.a_2
import u4.g_2
import u4.i_2
import u4.j_2
import x4.d_2

/**
 * Of the four variables only receiptSignature is nullable in the document text (String, not
 * String!); the other three are required.
 */
data class PurchaseCoinMutation(
    val inappProductId: String,
    val os: OS,
    val receipt: String,
    val receiptSignature: j_2<String>,
) : g_2<PurchaseCoinMutation.Data> {
    // Purchases are always reported as made on Android.
    constructor(
        inappProductId: String,
        receipt: String,
        receiptSignature: j_2.c_2<String>,
    ) : this(inappProductId, OS.ANDROID, receipt, receiptSignature)

    override fun a(): a_2<Data> =
        i_2(PurchaseCoinAdapter, false)

    /**
     * The operation text is followed by the UserInfoDto fragment it spreads. The selection
     * purchaseCoinV3 { user { __typename ...UserInfoDto } } has to keep the shape of Data,
     * PurchaseCoinV3 and User below.
     */
    override fun b(): String =
        "mutation PurchaseCoin(\$inappProductId: String!, \$os: OS!, \$receipt: String!, \$receiptSignature: String) { purchaseCoinV3(data: { inappProductId: \$inappProductId os: \$os receipt: \$receipt receiptSignature: \$receiptSignature } ) { user { __typename ...UserInfoDto } } }  fragment UserInfoDto on User { email userId name authorName isAnonymous isPremium isTester createdAt updatedAt verifiedAt pushEnabledAt isPushInfoRequired nightPushEnabledAt marketingPushEnabledAt likeStoryPushEnabledAt nestedCommentPushEnabledAt commentLikePushEnabledAt eventPushEnabledAt authorUpdatePushEnabledAt currentCoin birthDateToken osPushEnabled priv countryCode certificatedAt isExpiredCertification ssoLogins { ssoProvider } activatedSkipAds { willExpireAt expired } myStory { stat { numStory numChapter numViews numLikes numComment } } systemLanguage { code display } newTermsToAcceptV2 { TOS { termsId link } CollectionAndUseOfPrivacy { termsId link } PP { termsId link } } }"

    override fun name(): String =
        "PurchaseCoin"

    override fun id(): String =
        "45d5c1712db451c16a9e1af9b6973bcdb74a3c4e16b7c23e15384ebc919aeded"

    override fun c(writer: d_2, customScalarAdapters: CustomScalarAdapters) {
        // Variables are written by PurchaseReceiptAdapter.writePurchase, so a new field on this
        // class has to be handled there as well.
        PurchaseReceiptAdapter.writePurchase(writer, customScalarAdapters, this)
    }

    data class Data(
        val purchaseCoinV3: PurchaseCoinV3,
    ) : com.apollographql.apollo3.api.i_2.a_2

    data class PurchaseCoinV3(
        val user: User,
    )

    data class User(
        val __typename: String,
        val userInfoDto: UserInfoDto,
    )
}
