/*
 * Defines the Apollo mutation that sets the user's name through updateUser and receives the
 * updated user with the UserInfoDto fields. The single variable, name, is always written.
 * UpdateNickMutationDataAdapter reads the response into Data, then UpdateUser.
 */
package app.graphql.operation

import app.graphql.adapter.UpdateNickMutationDataAdapter
import app.graphql.adapter2.UserInfoDto
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.CompiledField

/**
 * As a data class, two instances with the same name are equal and share a hash code.
 */
data class UpdateNickMutation(
    val name: String
) : Mutation<UpdateNickMutation.Data> {
    override fun rootField(): CompiledField =
        CompiledField.Builder("data", com.evnetra.welnezo.data.graphql.type.Mutation.type).build()

    override fun id(): String = "703712793d0eb94ab883805f2082195026a2eb3731f71ae636122020519584bc"

    override fun name(): String = "UpdateNick"

    override fun document(): String = "mutation UpdateNick(${'$'}name: String!) { updateUser(data: { name: ${'$'}name } ) { __typename ...UserInfoDto } }  fragment UserInfoDto on User { email userId name authorName isAnonymous isPremium isTester createdAt updatedAt verifiedAt pushEnabledAt isPushInfoRequired nightPushEnabledAt marketingPushEnabledAt likeStoryPushEnabledAt nestedCommentPushEnabledAt commentLikePushEnabledAt eventPushEnabledAt authorUpdatePushEnabledAt currentCoin birthDateToken osPushEnabled priv countryCode certificatedAt isExpiredCertification ssoLogins { ssoProvider } activatedSkipAds { willExpireAt expired } myStory { stat { numStory numChapter numViews numLikes numComment } } systemLanguage { code display } newTermsToAcceptV2 { TOS { termsId link } CollectionAndUseOfPrivacy { termsId link } PP { termsId link } } }"

    override fun adapter(): ObjectAdapter<Data> = ObjectAdapter(UpdateNickMutationDataAdapter, false)

    /**
     * name is declared String! in document(), so it is written unconditionally instead of going
     * through Optional. For example, name = "abc" produces {"name":"abc"}.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        writer.name("name")
        StringAdapter.toJson(writer, customScalarAdapters, name)
    }

    /**
     * updateUser is non-null here, unlike the nullable requestDailyRewardCoin in
     * ReceiveRewardMutation.
     */
    data class Data(
        val updateUser: UpdateUser
    ) : Mutation.Data

    /**
     * __typename is kept next to the fragment data, as the document requests it before the
     * ...UserInfoDto spread.
     */
    data class UpdateUser(
        val __typename: String,
        val userInfoDto: UserInfoDto
    )
}
