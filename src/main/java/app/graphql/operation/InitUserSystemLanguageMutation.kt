/*
 * Defines a GraphQL mutation that sends one language code to the server and reads back the user
 * record it returns. Apollo calls serializeVariables to write the single languageCode variable,
 * then sends document or the id that stands for it. The reply is decoded through adapter into
 * InitUserSystemLanguageData, whose one field holds the typename and the UserInfoDto fragment
 * data.
 */
package app.graphql.operation

import app.graphql.adapter.InitUserSystemLanguageAdapter
import app.graphql.adapter2.UserInfoDto
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.CompiledField

/**
 * languageCode fills the non-null String! variable declared in document, so it can never be left
 * out.
 */
data class InitUserSystemLanguageMutation(
    val languageCode: String,
) : Mutation<InitUserSystemLanguageMutation.InitUserSystemLanguageData> {
    override fun rootField(): CompiledField =
        CompiledField.Builder("data", com.evnetra.welnezo.data.graphql.type.Mutation.type).build()

    /**
     * The identifier is tied to the exact document text, so the two must change together.
     */
    override fun id(): String =
        "67095f4de1f572c9fe8a3ead1940baeba25c6e26097da1787da3ccdbcdb33e89"

    override fun document(): String =
        "mutation InitUserSystemLanguage(\$languageCode: String!) { initUserSystemLanguage(data: { languageCode: \$languageCode } ) { __typename ...UserInfoDto } }  fragment UserInfoDto on User { email userId name authorName isAnonymous isPremium isTester createdAt updatedAt verifiedAt pushEnabledAt isPushInfoRequired nightPushEnabledAt marketingPushEnabledAt likeStoryPushEnabledAt nestedCommentPushEnabledAt commentLikePushEnabledAt eventPushEnabledAt authorUpdatePushEnabledAt currentCoin birthDateToken osPushEnabled priv countryCode certificatedAt isExpiredCertification ssoLogins { ssoProvider } activatedSkipAds { willExpireAt expired } myStory { stat { numStory numChapter numViews numLikes numComment } } systemLanguage { code display } newTermsToAcceptV2 { TOS { termsId link } CollectionAndUseOfPrivacy { termsId link } PP { termsId link } } }"

    override fun name(): String = "InitUserSystemLanguage"

    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters
    ) {
        // The name is written before its value and must match the $languageCode variable declared
        // in document.
        writer.name("languageCode")
        StringAdapter.toJson(writer, customScalarAdapters, languageCode)
    }

    /**
     * The reply is decoded with InitUserSystemLanguageAdapter, and the false argument turns off
     * buffering of the object before it is read.
     */
    override fun adapter(): Adapter<InitUserSystemLanguageData> =
        ObjectAdapter(InitUserSystemLanguageAdapter, false)

    data class InitUserSystemLanguageData(
        val initUserSystemLanguage: InitUserSystemLanguageItem,
    ) : Mutation.Data {
        override fun toString(): String =
            "Data(initUserSystemLanguage=$initUserSystemLanguage)"
    }

    /**
     * typename holds the __typename that the document requests next to the fragment. userInfoDto
     * holds the fields selected by UserInfoDto, including nested objects such as ssoLogins and
     * systemLanguage.
     */
    data class InitUserSystemLanguageItem(
        val typename: String,
        val userInfoDto: UserInfoDto,
    ) {
        override fun toString(): String =
            "InitUserSystemLanguage(__typename=$typename, userInfoDto=$userInfoDto)"
    }
}
