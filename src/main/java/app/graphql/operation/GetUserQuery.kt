/*
 * Describes the variable-free GetUser query, which fetches user fields such as email, push
 * settings, coin count, terms to accept and story stats through the UserInfoDto fragment.
 * GetUserQueryAdapter turns the response into Data, where getUser may be null. Because no instance
 * holds state, equals and hashCode treat all instances as one.
 */
package app.graphql.operation

import app.graphql.adapter.GetUserQueryAdapter
import app.graphql.adapter2.UserInfoDto
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.CompiledField

/**
 * A plain class because there are no constructor properties, and a Kotlin data class needs at
 * least one.
 */
class GetUserQuery : Query<GetUserQuery.Data> {
    override fun rootField(): CompiledField =
        CompiledField.Builder("data", com.evnetra.welnezo.data.graphql.type.Query.type).build()

    override fun adapter(): Adapter<Data> = ObjectAdapter(GetUserQueryAdapter, false)

    override fun document(): String = "query GetUser { getUser { __typename ...UserInfoDto } }  fragment UserInfoDto on User { email userId name authorName isAnonymous isPremium isTester createdAt updatedAt verifiedAt pushEnabledAt isPushInfoRequired nightPushEnabledAt marketingPushEnabledAt likeStoryPushEnabledAt nestedCommentPushEnabledAt commentLikePushEnabledAt eventPushEnabledAt authorUpdatePushEnabledAt currentCoin birthDateToken osPushEnabled priv countryCode certificatedAt isExpiredCertification ssoLogins { ssoProvider } activatedSkipAds { willExpireAt expired } myStory { stat { numStory numChapter numViews numLikes numComment } } systemLanguage { code display } newTermsToAcceptV2 { TOS { termsId link } CollectionAndUseOfPrivacy { termsId link } PP { termsId link } } }"

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        // The query has no variables to write.
    }

    // Without variables, every instance of this query is equal.
    override fun equals(other: Any?): Boolean = other != null && other.javaClass == GetUserQuery::class.java

    /**
     * Matches equals: every instance hashes to the same value, taken from the class object.
     */
    override fun hashCode(): Int = GetUserQuery::class.hashCode()

    override fun id(): String = "63448abf3f5ec90f8d56db02375855d3d782c0e9973579963d24e488a5b21c8b"

    override fun name(): String = "GetUser"

    /**
     * __typename is selected along with the fragment, whose fields are held together in
     * userInfoDto rather than flattened into this class.
     */
    data class GetUser(
        val __typename: String,
        val userInfoDto: UserInfoDto,
    )

    data class Data(
        val getUser: GetUser?,
    ) : Query.Data
}
