/*
 * Defines the Apollo mutation that calls requestDailyRewardCoin and reads back the user's profile
 * through the UserInfoDto fragment. It takes no variables and holds no state, so equality is based
 * on type alone. RequestDailyRewardCoinAdapter reads the response into Data, then
 * RequestDailyRewardCoin, then User.
 */
package app.graphql.operation

import app.graphql.adapter.RequestDailyRewardCoinAdapter
import app.graphql.adapter2.UserInfoDto
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.CompiledField

class ReceiveRewardMutation : Mutation<ReceiveRewardMutation.Data> {
    override fun rootField(): CompiledField =
        CompiledField.Builder("data", com.evnetra.welnezo.data.graphql.type.Mutation.type).build()

    override fun id(): String = "bbcf1ef6d126f51ee25b3b58d84994a376265aa8f4e1155f43a4c886c1ae39a5"

    override fun name(): String = "ReceiveReward"

    /**
     * The UserInfoDto fragment text here is identical to the one in UpdateNickMutation. Keep the
     * two in step so the fragment selects the same fields in both operations.
     */
    override fun document(): String = "mutation ReceiveReward { requestDailyRewardCoin { user { __typename ...UserInfoDto } } }  fragment UserInfoDto on User { email userId name authorName isAnonymous isPremium isTester createdAt updatedAt verifiedAt pushEnabledAt isPushInfoRequired nightPushEnabledAt marketingPushEnabledAt likeStoryPushEnabledAt nestedCommentPushEnabledAt commentLikePushEnabledAt eventPushEnabledAt authorUpdatePushEnabledAt currentCoin birthDateToken osPushEnabled priv countryCode certificatedAt isExpiredCertification ssoLogins { ssoProvider } activatedSkipAds { willExpireAt expired } myStory { stat { numStory numChapter numViews numLikes numComment } } systemLanguage { code display } newTermsToAcceptV2 { TOS { termsId link } CollectionAndUseOfPrivacy { termsId link } PP { termsId link } } }"

    override fun adapter(): ObjectAdapter<Data> = ObjectAdapter(RequestDailyRewardCoinAdapter, false)

    // This mutation has no variables.
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    }

    /**
     * With no fields, any two instances count as equal.
     */
    override fun equals(other: Any?): Boolean = other is ReceiveRewardMutation

    /**
     * Every instance gets the hash of the class itself, so equal objects always share a hash code.
     */
    override fun hashCode(): Int = ReceiveRewardMutation::class.hashCode()

    /**
     * requestDailyRewardCoin is nullable while user inside it is not, so callers must handle a
     * null result field.
     */
    data class Data(
        val requestDailyRewardCoin: RequestDailyRewardCoin?
    ) : Mutation.Data

    data class RequestDailyRewardCoin(
        val user: User
    )

    data class User(
        val __typename: String,
        val userInfoDto: UserInfoDto
    )
}
