/*
 * Describes a GraphQL mutation that sends a subscription product id with its purchase receipt and
 * signature and receives the updated user. serializeVariables writes the three variables itself.
 * SubscribeCoinAdapter decodes the reply into Data, nesting subscribeCoin, user and the
 * UserInfoDto fragment. The document's root field is subscribeCoin, while the operation is named
 * SubscribeProduct.
 */
package app.graphql.operation

import app.graphql.adapter.SubscribeCoinAdapter
import app.graphql.adapter2.UserInfoDto
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import java.io.IOException
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.CompiledField

/**
 * Unlike PurchasePackageMutation, this class has no os property, because the document fixes os to
 * ANDROID inside the input.
 */
data class SubscribeProductMutation(
    val subsProductId: String,
    val receipt: String,
    val receiptSignature: String
) : Mutation<SubscribeProductMutation.Data> {
    override fun rootField(): CompiledField =
        CompiledField.Builder("data", com.evnetra.welnezo.data.graphql.type.Mutation.type).build()

    override fun id(): String = OPERATION_ID

    override fun document(): String = OPERATION_DOCUMENT

    override fun name(): String = OPERATION_NAME

    /**
     * Writes the three name/value pairs, in constructor order, into the variables object the
     * caller opened. Each name must match a $ variable in the document, where all three are
     * non-null strings.
     */
    @Throws(IOException::class)
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        writer.name("subsProductId")
        StringAdapter.toJson(writer, customScalarAdapters, subsProductId)
        writer.name("receipt")
        StringAdapter.toJson(writer, customScalarAdapters, receipt)
        writer.name("receiptSignature")
        StringAdapter.toJson(writer, customScalarAdapters, receiptSignature)
    }

    override fun adapter(): Adapter<Data> = ObjectAdapter(SubscribeCoinAdapter, false)

    data class Data constructor(
        val subscribeCoin: SubscribeCoin
    ) : Mutation.Data

    data class SubscribeCoin constructor(
        val user: User
    )

    /**
     * Both fields come from the same user object: the type name plus the fields selected by the
     * UserInfoDto fragment.
     */
    data class User constructor(
        val __typename: String,
        val userInfoDto: UserInfoDto
    )

    companion object {
        /**
         * os: ANDROID is an enum literal in the text, not a variable, so every request from this
         * class carries that value.
         */
        const val OPERATION_DOCUMENT: String = "mutation SubscribeProduct(\$subsProductId: String!, \$receipt: String!, \$receiptSignature: String!) { subscribeCoin(data: { subsProductId: \$subsProductId os: ANDROID receipt: \$receipt receiptSignature: \$receiptSignature } ) { user { __typename ...UserInfoDto } } } " +
             " fragment UserInfoDto on User { email userId name authorName isAnonymous isPremium isTester createdAt updatedAt verifiedAt pushEnabledAt isPushInfoRequired nightPushEnabledAt marketingPushEnabledAt likeStoryPushEnabledAt nestedCommentPushEnabledAt commentLikePushEnabledAt eventPushEnabledAt authorUpdatePushEnabledAt currentCoin birthDateToken osPushEnabled priv countryCode certificatedAt isExpiredCertification ssoLogins { ssoProvider } activatedSkipAds { willExpireAt expired } myStory { stat { numStory numChapter numViews numLikes numComment } } systemLanguage { code display } newTermsToAcceptV2 { TOS { termsId link } CollectionAndUseOfPrivacy { termsId link } PP { termsId link } } }"

        const val OPERATION_ID: String = "1c8329e92168a79a4c2755ae5795f720b48f45be8fca3369eebc363032642cfa"

        const val OPERATION_NAME: String = "SubscribeProduct"
    }
}
