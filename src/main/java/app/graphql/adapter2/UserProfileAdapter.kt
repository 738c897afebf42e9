/*
 * Maps a user-profile JSON object to UserInfoDto and back for Apollo. fromJson keeps one nullable
 * local per field and fills each one as selectName reports the key's index in FIELD_NAMES. When
 * selectName gives an index outside that list, fromJson builds the DTO and uses !! to assert that
 * the required fields arrived. Scalars go through Apollo's built-in adapters, timestamps through
 * the DateTime adapter registered in customScalarAdapters, and nested objects through
 * ObjectAdapter-wrapped adapters. toJson writes the fields in list order, and several of them go
 * through JsonFieldWriter.writeValueThenName, whose last argument must be the key of the field
 * written next.
 */
package app.graphql.adapter2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import app.graphql.adapter.JsonFieldWriter
import org.joda.time.DateTime
import profile.KnownClassNames

object UserProfileAdapter : Adapter<UserInfoDto> {
    /**
     * Each entry's position is the index that fromJson's when branches match on, so inserting or
     * reordering an entry shifts every later branch. For example, "countryCode" is entry 23 and is
     * read by branch 23.
     */
    val FIELD_NAMES = listOf(
            "email",
            "userId",
            "name",
            "authorName",
            "isAnonymous",
            "isPremium",
            "isTester",
            "createdAt",
            "updatedAt",
            "verifiedAt",
            "pushEnabledAt",
            "isPushInfoRequired",
            "nightPushEnabledAt",
            "marketingPushEnabledAt",
            "likeStoryPushEnabledAt",
            "nestedCommentPushEnabledAt",
            "commentLikePushEnabledAt",
            "eventPushEnabledAt",
            "authorUpdatePushEnabledAt",
            "currentCoin",
            "birthDateToken",
            "osPushEnabled",
            "priv",
            "countryCode",
            "certificatedAt",
            "isExpiredCertification",
            "ssoLogins",
            "activatedSkipAds",
            "myStory",
            "systemLanguage",
            "newTermsToAcceptV2"
    )

    /**
     * Every local stays null until its key is read. If a key appears twice, the later value wins,
     * because each branch simply reassigns its local.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UserInfoDto {
        var email: String? = null
        var userId: Int? = null
        var name: String? = null
        var authorName: String? = null
        var isAnonymous: Boolean? = null
        var isPremium: Boolean? = null
        var isTester: Boolean? = null
        var createdAt: DateTime? = null
        var updatedAt: DateTime? = null
        var verifiedAt: DateTime? = null
        var pushEnabledAt: DateTime? = null
        var isPushInfoRequired: Boolean? = null
        var nightPushEnabledAt: DateTime? = null
        var marketingPushEnabledAt: DateTime? = null
        var likeStoryPushEnabledAt: DateTime? = null
        var nestedCommentPushEnabledAt: DateTime? = null
        var commentLikePushEnabledAt: DateTime? = null
        var eventPushEnabledAt: DateTime? = null
        var authorUpdatePushEnabledAt: DateTime? = null
        var currentCoin: Int? = null
        var birthDateToken: String? = null
        var osPushEnabled: Boolean? = null
        // Here the local is named privilege, while its JSON key is "priv" (entry 22), and the DTO
        // property keeps that name.
        var privilege: Int? = null
        var countryCode: String? = null
        var certificatedAt: DateTime? = null
        var isExpiredCertification: Boolean? = null
        // This is filled by the hand-written array loop in branch 26. An empty JSON array gives an
        // empty list rather than null.
        var ssoLogins: ArrayList<UserInfoDto.SsoLogin>? = null
        var activatedSkipAds: UserInfoDto.ActivatedSkipAds? = null
        var myStory: UserInfoDto.MyStory? = null
        var systemLanguage: UserInfoDto.SystemLanguage? = null
        var newTermsToAcceptV2: UserInfoDto.NewTermsToAcceptV2? = null

        // Keys may arrive in any order, because selectName returns whichever index matches. The
        // else branch ends the loop on the first result outside 0 to 30.
        loop@ while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                // Keys whose DTO property is required use the plain String, Int and Boolean
                // adapters. Optional keys use the Nullable variants.
                0 -> email = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> userId = IntAdapter.fromJson(reader, customScalarAdapters)
                2 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                3 -> authorName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                4 -> isAnonymous = BooleanAdapter.fromJson(reader, customScalarAdapters)
                5 -> isPremium = BooleanAdapter.fromJson(reader, customScalarAdapters)
                6 -> isTester = BooleanAdapter.fromJson(reader, customScalarAdapters)
                // createdAt and updatedAt use the registered DateTime adapter without nullable(),
                // matching the !! applied to them when the DTO is built.
                7 -> createdAt = customScalarAdapters.responseAdapterFor<DateTime>(KnownClassNames.DATE_TIME).fromJson(reader, customScalarAdapters)
                8 -> updatedAt = customScalarAdapters.responseAdapterFor<DateTime>(KnownClassNames.DATE_TIME).fromJson(reader, customScalarAdapters)
                // nullable() turns a JSON null into a Kotlin null and only hands non-null values
                // to the DateTime adapter.
                9 -> verifiedAt = customScalarAdapters.responseAdapterFor<DateTime>(KnownClassNames.DATE_TIME).nullable().fromJson(reader, customScalarAdapters)
                10 -> pushEnabledAt = customScalarAdapters.responseAdapterFor<DateTime>(KnownClassNames.DATE_TIME).nullable().fromJson(reader, customScalarAdapters)
                11 -> isPushInfoRequired = BooleanAdapter.fromJson(reader, customScalarAdapters)
                12 -> nightPushEnabledAt = customScalarAdapters.responseAdapterFor<DateTime>(KnownClassNames.DATE_TIME).nullable().fromJson(reader, customScalarAdapters)
                13 -> marketingPushEnabledAt = customScalarAdapters.responseAdapterFor<DateTime>(KnownClassNames.DATE_TIME).nullable().fromJson(reader, customScalarAdapters)
                14 -> likeStoryPushEnabledAt = customScalarAdapters.responseAdapterFor<DateTime>(KnownClassNames.DATE_TIME).nullable().fromJson(reader, customScalarAdapters)
                15 -> nestedCommentPushEnabledAt = customScalarAdapters.responseAdapterFor<DateTime>(KnownClassNames.DATE_TIME).nullable().fromJson(reader, customScalarAdapters)
                16 -> commentLikePushEnabledAt = customScalarAdapters.responseAdapterFor<DateTime>(KnownClassNames.DATE_TIME).nullable().fromJson(reader, customScalarAdapters)
                17 -> eventPushEnabledAt = customScalarAdapters.responseAdapterFor<DateTime>(KnownClassNames.DATE_TIME).nullable().fromJson(reader, customScalarAdapters)
                18 -> authorUpdatePushEnabledAt = customScalarAdapters.responseAdapterFor<DateTime>(KnownClassNames.DATE_TIME).nullable().fromJson(reader, customScalarAdapters)
                19 -> currentCoin = IntAdapter.fromJson(reader, customScalarAdapters)
                20 -> birthDateToken = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                21 -> osPushEnabled = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                22 -> privilege = IntAdapter.fromJson(reader, customScalarAdapters)
                23 -> countryCode = StringAdapter.fromJson(reader, customScalarAdapters)
                24 -> certificatedAt = customScalarAdapters.responseAdapterFor<DateTime>(KnownClassNames.DATE_TIME).nullable().fromJson(reader, customScalarAdapters)
                25 -> isExpiredCertification = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                // The array is read by hand. beginArray returns the reader, which becomes the run
                // receiver, so hasNext() inside apply and endArray() inside also resolve to the
                // reader, while add() goes to the ArrayList.
                26 -> {
                    // ObjectAdapter opens and closes each element's braces around
                    // SsoProviderAdapter, and it is created once for the whole array instead of
                    // once per element.
                    val ssoLoginAdapter = ObjectAdapter(SsoProviderAdapter, false)
                    ssoLogins = reader.beginArray().run {
                        ArrayList<UserInfoDto.SsoLogin>().apply {
                            while (hasNext()) {
                                add(ssoLoginAdapter.fromJson(reader, customScalarAdapters))
                            }
                        }
                        .also { endArray() }
                    }
                }
                // These nested objects are all optional. A JSON null yields a null property, and
                // otherwise ObjectAdapter consumes the braces around the wrapped adapter.
                27 -> activatedSkipAds = ObjectAdapter(ExpiryInfoAdapter, false).nullable().fromJson(reader, customScalarAdapters)
                28 -> myStory = ObjectAdapter(StatAdapter, false).nullable().fromJson(reader, customScalarAdapters)
                29 -> systemLanguage = ObjectAdapter(UserInfoSystemLanguageAdapter, false).nullable().fromJson(reader, customScalarAdapters)
                30 -> newTermsToAcceptV2 = ObjectAdapter(PrivacyPolicyAdapter(), false).nullable().fromJson(reader, customScalarAdapters)

                else -> break@loop
            }
        }

        // Any required key missing from the object leaves its local null, and the matching !!
        // throws a NullPointerException. A partial response therefore fails here instead of
        // producing a half-filled DTO. Keys read through nullable() or the Nullable adapters may
        // be absent.
        return UserInfoDto(
                email = email!!,
                userId = userId!!,
                name = name,
                authorName = authorName,
                isAnonymous = isAnonymous!!,
                isPremium = isPremium!!,
                isTester = isTester!!,
                createdAt = createdAt!!,
                updatedAt = updatedAt!!,
                verifiedAt = verifiedAt,
                pushEnabledAt = pushEnabledAt,
                isPushInfoRequired = isPushInfoRequired!!,
                nightPushEnabledAt = nightPushEnabledAt,
                marketingPushEnabledAt = marketingPushEnabledAt,
                likeStoryPushEnabledAt = likeStoryPushEnabledAt,
                nestedCommentPushEnabledAt = nestedCommentPushEnabledAt,
                commentLikePushEnabledAt = commentLikePushEnabledAt,
                eventPushEnabledAt = eventPushEnabledAt,
                authorUpdatePushEnabledAt = authorUpdatePushEnabledAt,
                currentCoin = currentCoin!!,
                birthDateToken = birthDateToken,
                osPushEnabled = osPushEnabled,
                privilege = privilege!!,
                countryCode = countryCode!!,
                certificatedAt = certificatedAt,
                isExpiredCertification = isExpiredCertification,
                ssoLogins = ssoLogins!!,
                activatedSkipAds = activatedSkipAds,
                myStory = myStory,
                systemLanguage = systemLanguage,
                newTermsToAcceptV2 = newTermsToAcceptV2
        )
    }

    /**
     * No beginObject or endObject is written here, so the caller must already have the enclosing
     * object open. Fields are emitted in FIELD_NAMES order.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UserInfoDto) {
        writer.name("email")
        StringAdapter.toJson(writer, customScalarAdapters, value.email)
        writer.name("userId")
        // writes the value, then the name of the next field
        JsonFieldWriter.writeValueThenName(value.userId, IntAdapter, writer, customScalarAdapters, "name")
        // No writer.name call comes before this line because the previous writeValueThenName call
        // already supplied the "name" key. Adding one would put the key in twice.
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
        writer.name("authorName")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.authorName)
        writer.name("isAnonymous")
        // Each of these chained calls writes one Boolean and then the next key. As a result,
        // isPremium, isTester and createdAt get their keys without separate writer.name calls.
        JsonFieldWriter.writeValueThenName(value.isAnonymous, BooleanAdapter, writer, customScalarAdapters, "isPremium")
        JsonFieldWriter.writeValueThenName(value.isPremium, BooleanAdapter, writer, customScalarAdapters, "isTester")
        JsonFieldWriter.writeValueThenName(value.isTester, BooleanAdapter, writer, customScalarAdapters, "createdAt")
        // This is the value for the "createdAt" key emitted by the line above. It is written
        // without nullable(), since the property is required.
        customScalarAdapters.responseAdapterFor<DateTime>(KnownClassNames.DATE_TIME).toJson(writer, customScalarAdapters, value.createdAt)
        writer.name("updatedAt")
        customScalarAdapters.responseAdapterFor<DateTime>(KnownClassNames.DATE_TIME).toJson(writer, customScalarAdapters, value.updatedAt)
        writer.name("verifiedAt")
        customScalarAdapters.responseAdapterFor<DateTime>(KnownClassNames.DATE_TIME).nullable().toJson(writer, customScalarAdapters, value.verifiedAt)
        writer.name("pushEnabledAt")
        customScalarAdapters.responseAdapterFor<DateTime>(KnownClassNames.DATE_TIME).nullable().toJson(writer, customScalarAdapters, value.pushEnabledAt)
        writer.name("isPushInfoRequired")
        // The "nightPushEnabledAt" key is written here, so the next line writes only its value.
        JsonFieldWriter.writeValueThenName(value.isPushInfoRequired, BooleanAdapter, writer, customScalarAdapters, "nightPushEnabledAt")
        customScalarAdapters.responseAdapterFor<DateTime>(KnownClassNames.DATE_TIME).nullable().toJson(writer, customScalarAdapters, value.nightPushEnabledAt)
        writer.name("marketingPushEnabledAt")
        customScalarAdapters.responseAdapterFor<DateTime>(KnownClassNames.DATE_TIME).nullable().toJson(writer, customScalarAdapters, value.marketingPushEnabledAt)
        writer.name("likeStoryPushEnabledAt")
        customScalarAdapters.responseAdapterFor<DateTime>(KnownClassNames.DATE_TIME).nullable().toJson(writer, customScalarAdapters, value.likeStoryPushEnabledAt)
        writer.name("nestedCommentPushEnabledAt")
        customScalarAdapters.responseAdapterFor<DateTime>(KnownClassNames.DATE_TIME).nullable().toJson(writer, customScalarAdapters, value.nestedCommentPushEnabledAt)
        writer.name("commentLikePushEnabledAt")
        customScalarAdapters.responseAdapterFor<DateTime>(KnownClassNames.DATE_TIME).nullable().toJson(writer, customScalarAdapters, value.commentLikePushEnabledAt)
        writer.name("eventPushEnabledAt")
        customScalarAdapters.responseAdapterFor<DateTime>(KnownClassNames.DATE_TIME).nullable().toJson(writer, customScalarAdapters, value.eventPushEnabledAt)
        writer.name("authorUpdatePushEnabledAt")
        customScalarAdapters.responseAdapterFor<DateTime>(KnownClassNames.DATE_TIME).nullable().toJson(writer, customScalarAdapters, value.authorUpdatePushEnabledAt)
        writer.name("currentCoin")
        JsonFieldWriter.writeValueThenName(value.currentCoin, IntAdapter, writer, customScalarAdapters, "birthDateToken")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.birthDateToken)
        writer.name("osPushEnabled")
        NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.osPushEnabled)
        writer.name("priv")
        // privilege goes out under the JSON key "priv", written on the line above, which mirrors
        // fromJson. The "countryCode" key for the next line comes from this call.
        JsonFieldWriter.writeValueThenName(value.privilege, IntAdapter, writer, customScalarAdapters, "countryCode")
        StringAdapter.toJson(writer, customScalarAdapters, value.countryCode)
        writer.name("certificatedAt")
        customScalarAdapters.responseAdapterFor<DateTime>(KnownClassNames.DATE_TIME).nullable().toJson(writer, customScalarAdapters, value.certificatedAt)
        writer.name("isExpiredCertification")
        NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isExpiredCertification)
        writer.name("ssoLogins")
        val ssoLogins = value.ssoLogins
        // Each element is wrapped in its own beginObject/endObject around a direct
        // SsoProviderAdapter call, which mirrors the ObjectAdapter used when reading. An empty
        // list writes an empty array.
        writer.beginArray()
        for (ssoLogin in ssoLogins) {
            writer.beginObject()
            SsoProviderAdapter.toJson(writer, customScalarAdapters, ssoLogin)
            writer.endObject()
        }
        writer.endArray()
        writer.name("activatedSkipAds")
        // nullable() writes JSON null when the property is null. Otherwise ObjectAdapter surrounds
        // the nested adapter's output with braces.
        ObjectAdapter(ExpiryInfoAdapter, false).nullable().toJson(writer, customScalarAdapters, value.activatedSkipAds)
        writer.name("myStory")
        ObjectAdapter(StatAdapter, false).nullable().toJson(writer, customScalarAdapters, value.myStory)
        writer.name("systemLanguage")
        ObjectAdapter(UserInfoSystemLanguageAdapter, false).nullable().toJson(writer, customScalarAdapters, value.systemLanguage)
        writer.name("newTermsToAcceptV2")
        ObjectAdapter(PrivacyPolicyAdapter(), false).nullable().toJson(writer, customScalarAdapters, value.newTermsToAcceptV2)
    }
}
