/*
 * Builds a mutation that sends a birth date token through updateUser and gets back the changed
 * user. The token is the only variable: serializeVariables writes it under the name that
 * document() declares. UpdateUserAdapter then reads the result into Data as a UserInfoDto
 * fragment. That fragment covers profile, push settings, coins, login providers, story stats,
 * skip-ads status and the terms still to accept.
 */
package app.graphql.operation

import app.graphql.adapter.UpdateUserAdapter
import app.graphql.adapter2.UserInfoDto
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.CompiledField

data class UpdateBirthDateTokenMutation(
    val birthDateToken: String,
) : Mutation<UpdateBirthDateTokenMutation.Data> {
    override fun rootField(): CompiledField =
        CompiledField.Builder("data", com.evnetra.welnezo.data.graphql.type.Mutation.type).build()

    /**
     * UpdateUserAdapter must follow the UserInfoDto selection in document(). Here updateUser is
     * non-null in Data, unlike getDirectAds in DirectAdQuery.
     */
    override fun adapter(): ObjectAdapter<Data> = ObjectAdapter(UpdateUserAdapter, false)

    data class Data(
        val updateUser: UpdateUser,
    ) : Mutation.Data

    override fun id(): String = "b8a639e30c73f9128f9a02d04336614be20c3a942ab0cde7387a00fca3ddee14"

    /**
     * The UserInfoDto selection includes birthDateToken, so the reply carries that field as the
     * server returns it after the mutation.
     */
    override fun document(): String =
        "mutation UpdateBirthDateToken(${'$'}birthDateToken: String!) { updateUser(data: { birthDateToken: ${'$'}birthDateToken } ) { __typename ...UserInfoDto } }  fragment UserInfoDto on User { email userId name authorName isAnonymous isPremium isTester createdAt updatedAt verifiedAt pushEnabledAt isPushInfoRequired nightPushEnabledAt marketingPushEnabledAt likeStoryPushEnabledAt nestedCommentPushEnabledAt commentLikePushEnabledAt eventPushEnabledAt authorUpdatePushEnabledAt currentCoin birthDateToken osPushEnabled priv countryCode certificatedAt isExpiredCertification ssoLogins { ssoProvider } activatedSkipAds { willExpireAt expired } myStory { stat { numStory numChapter numViews numLikes numComment } } systemLanguage { code display } newTermsToAcceptV2 { TOS { termsId link } CollectionAndUseOfPrivacy { termsId link } PP { termsId link } } }"

    override fun name(): String = "UpdateBirthDateToken"

    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
    ) {
        // This key must match the $birthDateToken variable declared in document(). The value is a
        // non-null String, matching the String! declaration.
        writer.name("birthDateToken")
        // StringAdapter writes the token as a plain JSON string value, with no checks at this
        // point.
        StringAdapter.toJson(writer, customScalarAdapters, birthDateToken)
    }

    data class UpdateUser(
        val __typename: String,
        val userInfoDto: UserInfoDto,
    )
}
