/*
 * Describes a GraphQL mutation that submits an in-app purchase receipt and its signature for a
 * product and gets back the updated user. The writePurchaseInput extension on JsonWriter writes
 * the variables. PurchasePackageAdapter decodes the reply into Data, which nests purchasePackage,
 * then user, then the UserInfoDto fragment. As a data class, two mutations with the same four
 * values are equal.
 */
package app.graphql.operation

import app.graphql.adapter.PurchasePackageAdapter
import app.graphql.adapter2.UserInfoDto
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.evnetra.welnezo.data.graphql.type.OS
import java.io.IOException
import com.apollographql.apollo3.api.CompiledField
import app.graphql.adapter.writePurchaseInput

/**
 * os defaults to OS.ANDROID, so callers may pass only the product id, receipt and signature. The
 * document declares $os as required (OS!), so a value must still reach the server.
 */
data class PurchasePackageMutation(
    val inappProductId: String,
    val os: OS = OS.ANDROID,
    val receipt: String,
    val receiptSignature: String
) : Mutation<PurchasePackageMutation.Data> {
    override fun rootField(): CompiledField =
        CompiledField.Builder("data", com.evnetra.welnezo.data.graphql.type.Mutation.type).build()

    override fun id(): String = OPERATION_ID

    override fun document(): String = OPERATION_DOCUMENT

    override fun name(): String = OPERATION_NAME

    @Throws(IOException::class)
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        // Hands all four variables to writePurchaseInput, which receives this whole mutation as
        // its source.
        writer.writePurchaseInput(customScalarAdapters, this)
    }

    override fun adapter(): Adapter<Data> = ObjectAdapter(PurchasePackageAdapter, false)

    data class Data constructor(
        val purchasePackage: PurchasePackage
    ) : Mutation.Data

    data class PurchasePackage constructor(
        val user: User
    )

    data class User constructor(
        val __typename: String,
        val userInfoDto: UserInfoDto
    )

    companion object {
        /**
         * The operation text is the mutation followed by the UserInfoDto fragment in one string.
         * The user selection spreads that fragment next to __typename, and these fill the two
         * fields of User.
         */
        const val OPERATION_DOCUMENT: String = "mutation PurchasePackage(\$inappProductId: String!, \$os: OS!, \$receipt: String!, \$receiptSignature: String!) { purchasePackage(data: { inappProductId: \$inappProductId os: \$os receipt: \$receipt receiptSignature: \$receiptSignature } ) { user { __typename ...UserInfoDto } } } " +
             " fragment UserInfoDto on User { email userId name authorName isAnonymous isPremium isTester createdAt updatedAt verifiedAt pushEnabledAt isPushInfoRequired nightPushEnabledAt marketingPushEnabledAt likeStoryPushEnabledAt nestedCommentPushEnabledAt commentLikePushEnabledAt eventPushEnabledAt authorUpdatePushEnabledAt currentCoin birthDateToken osPushEnabled priv countryCode certificatedAt isExpiredCertification ssoLogins { ssoProvider } activatedSkipAds { willExpireAt expired } myStory { stat { numStory numChapter numViews numLikes numComment } } systemLanguage { code display } newTermsToAcceptV2 { TOS { termsId link } CollectionAndUseOfPrivacy { termsId link } PP { termsId link } } }"

        const val OPERATION_ID: String = "daa06cb9ebc09bb3555a358e8e80f7dfe517fd239e314f6bc4aec66ececa087c"

        const val OPERATION_NAME: String = "PurchasePackage"
    }
}
