/*
 * Defines the mutation that changes a user's password by sending the old and new password to
 * updateUser. serializeVariables() writes both variables in order. The adapter from adapter()
 * reads the reply into UpdatePasswordData, whose updateUser value keeps the __typename together
 * with the full user profile described by the UserInfoDto fragment in document().
 */
package app.graphql.operation

import app.graphql.adapter.UpdatePasswordMutationUpdatePasswordDataAdapter
import app.graphql.adapter2.UserInfoDto
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.CompiledField

data class UpdatePasswordMutation (
    val oldPassword: String, 
    val password: String
) : Mutation<UpdatePasswordMutation.UpdatePasswordData> {
    override fun rootField(): CompiledField =
        CompiledField.Builder("data", com.evnetra.welnezo.data.graphql.type.Mutation.type).build()

    override fun adapter(): Adapter<UpdatePasswordData>  = StringAdapter.let { 
        // Unlike the adapters in the other operations,
        // UpdatePasswordMutationUpdatePasswordDataAdapter is constructed here, so each call to
        // adapter() builds a fresh instance before obj() wraps it.
        return UpdatePasswordMutationUpdatePasswordDataAdapter().obj() 
    }
    override fun document(): String  = "mutation UpdatePassword(${'$'}oldPassword: String!, ${'$'}password: String!) { updateUser(data: { oldPassword: ${'$'}oldPassword password: ${'$'}password } ) { __typename ...UserInfoDto } }  fragment UserInfoDto on User { email userId name authorName isAnonymous isPremium isTester createdAt updatedAt verifiedAt pushEnabledAt isPushInfoRequired nightPushEnabledAt marketingPushEnabledAt likeStoryPushEnabledAt nestedCommentPushEnabledAt commentLikePushEnabledAt eventPushEnabledAt authorUpdatePushEnabledAt currentCoin birthDateToken osPushEnabled priv countryCode certificatedAt isExpiredCertification ssoLogins { ssoProvider } activatedSkipAds { willExpireAt expired } myStory { stat { numStory numChapter numViews numLikes numComment } } systemLanguage { code display } newTermsToAcceptV2 { TOS { termsId link } CollectionAndUseOfPrivacy { termsId link } PP { termsId link } } }"
    override fun name(): String  = "UpdatePassword"
    override fun id(): String  = "df87f40660d5399b525cefeb767169d0b4cd259acc901511dd82d46a19580ab1"
    /**
     * Each key is written just before its value inside the JSON object Apollo has opened, and the
     * key names must match $oldPassword and $password in document().
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, ) {
        writer.name("oldPassword")
        StringAdapter.toJson(writer, customScalarAdapters, oldPassword)
        writer.name("password")
        StringAdapter.toJson(writer, customScalarAdapters, password)
    }
    data class UpdatePasswordData(val updateUser: UpdateUser) : Mutation.Data {
        override fun toString(): String = "Data(updateUser=$updateUser)"
    }
    /**
     * userInfoDto carries every field listed in the UserInfoDto fragment, so the mutation returns
     * the whole updated profile rather than a single success flag.
     */
    data class UpdateUser(val typename: String, val userInfoDto: UserInfoDto) {
        override fun toString(): String = "UpdateUser(__typename=$typename, userInfoDto=$userInfoDto)"
    }
}
