package app.graphql.operation

import app.graphql.adapter.UpdateUserAdapter
import app.graphql.adapter2.UserInfoDto
import com.apollographql.apollo3.api.CustomScalarAdapters

data class UpdateBirthDateTokenMutation(
    val birthDateToken: String,
) : u4.g_2<UpdateBirthDateTokenMutation.Data> {
    override fun a(): u4.i_2<Data> = u4.i_2(UpdateUserAdapter, false)

    data class Data(
        val updateUser: UpdateUser,
    ) : com.apollographql.apollo3.api.i_2.a_2

    override fun id(): String = "b8a639e30c73f9128f9a02d04336614be20c3a942ab0cde7387a00fca3ddee14"

    /**
     * The mutation returns the full UserInfoDto fragment, so a successful call gives back the
     * whole user record, with birthDateToken as stored, not just the changed field.
     */
    override fun b(): String =
        "mutation UpdateBirthDateToken(${'$'}birthDateToken: String!) { updateUser(data: { birthDateToken: ${'$'}birthDateToken } ) { __typename ...UserInfoDto } }  fragment UserInfoDto on User { email userId name authorName isAnonymous isPremium isTester createdAt updatedAt verifiedAt pushEnabledAt isPushInfoRequired nightPushEnabledAt marketingPushEnabledAt likeStoryPushEnabledAt nestedCommentPushEnabledAt commentLikePushEnabledAt eventPushEnabledAt authorUpdatePushEnabledAt currentCoin birthDateToken osPushEnabled priv countryCode certificatedAt isExpiredCertification ssoLogins { ssoProvider } activatedSkipAds { willExpireAt expired } myStory { stat { numStory numChapter numViews numLikes numComment } } systemLanguage { code display } newTermsToAcceptV2 { TOS { termsId link } CollectionAndUseOfPrivacy { termsId link } PP { termsId link } } }"

    override fun name(): String = "UpdateBirthDateToken"

    override fun c(
        writer: x4.d_2,
        customScalarAdapters: CustomScalarAdapters,
    ) {
        // This key must match the $birthDateToken variable declared in b(). The value is a
        // non-null String, matching the String! declaration.
        writer.h0("birthDateToken")
        u4.b_2.a.b(writer, customScalarAdapters, birthDateToken)
    }

    /**
     * __typename is selected next to the fragment spread, so it arrives with every UserInfoDto.
     */
    data class UpdateUser(
        val __typename: String,
        val userInfoDto: UserInfoDto,
    )
}
