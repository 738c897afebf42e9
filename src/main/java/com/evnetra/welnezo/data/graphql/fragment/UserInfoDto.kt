/*
 * Turns one user-info GraphQL fragment response into an immutable tree of Kotlin data classes.
 * Every class pairs a responseFields array with a companion invoke(reader). The array declares
 * each expected field's response name, type and whether it is optional, and invoke reads those
 * fields by array index to build the instance. Nested objects are built by readObject handing a
 * sub-reader to the nested class's invoke, so control descends from UserInfoDto into SsoLogin,
 * ActivatedSkipAds, MyStory, SystemLanguage and NewTermsToAcceptV2, and from there into Stat and
 * the three terms objects. No state is kept between calls apart from the responseFields arrays.
 * The only ordering rule is that each index used in an invoke must match its entry's position in
 * that class's array.
 */
package com.evnetra.welnezo.data.graphql.fragment

import readers.BooleanFieldReader
import readers.IntFieldReader
import com.apollographql.apollo.api.ResponseField
import com.evnetra.welnezo.data.graphql.type.CustomType
import com.evnetra.welnezo.data.graphql.type.SSO_PROVIDER
import com.apollographql.apollo.api.internal.ResponseReader
import org.joda.time.DateTime

/**
 * Each nullable property lines up with an entry flagged optional (fourth argument true) in
 * responseFields. Every non-null property is either forced with !! or read through a helper during
 * construction. As a data class, its equality and copy cover all 31 properties, including the
 * nested objects.
 */
data class UserInfoDto(
        val __typename: String,
        val email: String,
        val userId: Int,
        val name: String?,
        val authorName: String?,
        val isAnonymous: Boolean,
        val isPremium: Boolean,
        val isTester: Boolean,
        val createdAt: DateTime,
        val updatedAt: DateTime,
        val verifiedAt: DateTime?,
        val pushEnabledAt: DateTime?,
        val isPushInfoRequired: Boolean,
        val nightPushEnabledAt: DateTime?,
        val marketingPushEnabledAt: DateTime?,
        val likeStoryPushEnabledAt: DateTime?,
        val nestedCommentPushEnabledAt: DateTime?,
        val commentLikePushEnabledAt: DateTime?,
        val eventPushEnabledAt: DateTime?,
        val authorUpdatePushEnabledAt: DateTime?,
        val currentCoin: Int,
        val birthDateToken: String?,
        val priv: Int,
        val countryCode: String,
        val certificatedAt: DateTime?,
        val isExpiredCertification: Boolean?,
        val ssoLogins: List<SsoLogin>,
        val activatedSkipAds: ActivatedSkipAds?,
        val myStory: MyStory?,
        val systemLanguage: SystemLanguage?,
        val newTermsToAcceptV2: NewTermsToAcceptV2?
) {
    companion object {
        @JvmField
        val responseFields = arrayOf<ResponseField>(ResponseField.forString("__typename", "__typename", null, false, null), ResponseField.forString("email", "email", null, false, null), ResponseField.forInt("userId", "userId", null, false, null), ResponseField.forString("name", "name", null, true, null), ResponseField.forString("authorName", "authorName", null, true, null), ResponseField.forBoolean("isAnonymous", "isAnonymous", null, false, null), ResponseField.forBoolean("isPremium", "isPremium", null, false, null), ResponseField.forBoolean("isTester", "isTester", null, false, null), ResponseField.forCustomType("createdAt", "createdAt", null, false, CustomType.DATETIME, null), ResponseField.forCustomType("updatedAt", "updatedAt", null, false, CustomType.DATETIME, null), ResponseField.forCustomType("verifiedAt", "verifiedAt", null, true, CustomType.DATETIME, null), ResponseField.forCustomType("pushEnabledAt", "pushEnabledAt", null, true, CustomType.DATETIME, null), ResponseField.forBoolean("isPushInfoRequired", "isPushInfoRequired", null, false, null), ResponseField.forCustomType("nightPushEnabledAt", "nightPushEnabledAt", null, true, CustomType.DATETIME, null), ResponseField.forCustomType("marketingPushEnabledAt", "marketingPushEnabledAt", null, true, CustomType.DATETIME, null), ResponseField.forCustomType("likeStoryPushEnabledAt", "likeStoryPushEnabledAt", null, true, CustomType.DATETIME, null), ResponseField.forCustomType("nestedCommentPushEnabledAt", "nestedCommentPushEnabledAt", null, true, CustomType.DATETIME, null), ResponseField.forCustomType("commentLikePushEnabledAt", "commentLikePushEnabledAt", null, true, CustomType.DATETIME, null), ResponseField.forCustomType("eventPushEnabledAt", "eventPushEnabledAt", null, true, CustomType.DATETIME, null), ResponseField.forCustomType("authorUpdatePushEnabledAt", "authorUpdatePushEnabledAt", null, true, CustomType.DATETIME, null), ResponseField.forInt("currentCoin", "currentCoin", null, false, null), ResponseField.forString("birthDateToken", "birthDateToken", null, true, null), ResponseField.forInt("priv", "priv", null, false, null), ResponseField.forString("countryCode", "countryCode", null, false, null), ResponseField.forCustomType("certificatedAt", "certificatedAt", null, true, CustomType.DATETIME, null), ResponseField.forBoolean("isExpiredCertification", "isExpiredCertification", null, true, null), ResponseField.forList("ssoLogins", "ssoLogins", null, false, null), ResponseField.forObject("activatedSkipAds", "activatedSkipAds", null, true, null), ResponseField.forObject("myStory", "myStory", null, true, null), ResponseField.forObject("systemLanguage", "systemLanguage", null, true, null), ResponseField.forObject("newTermsToAcceptV2", "newTermsToAcceptV2", null, true, null))

        /**
         * Declared as operator invoke on the companion, so callers build an instance with
         * UserInfoDto(reader) as if calling a constructor, and the nested classes below are
         * created the same way. If the reader returns null for a required String or DateTime, the
         * !! throws NullPointerException and no partial object is produced.
         */
        operator fun invoke(reader: ResponseReader): UserInfoDto {
            // with(reader) lets readString, readCustomType, readList and readObject resolve on the
            // reader, while the Int and Boolean helpers receive the reader explicitly.
            return with(reader) {
                // DateTime values come from readCustomType on fields declared with
                // CustomType.DATETIME, which needs the array entry cast to
                // ResponseField.CustomTypeField. isExpiredCertification is the one Boolean read
                // with the reader's own readBoolean instead of BooleanFieldReader, so a null there
                // stays null. ssoLogins reads each item as an SsoLogin object and then applies !!
                // to the list and to every element: an empty list stays empty, but a missing list
                // or a null element throws. Inside each lambda, the name reader refers to the
                // sub-reader for that item, not the outer one.
                UserInfoDto(
                        __typename = readString(responseFields[0])!!,
                        email = readString(responseFields[1])!!,
                        userId = IntFieldReader.readInt(reader, responseFields[2]),
                        name = readString(responseFields[3]),
                        authorName = readString(responseFields[4]),
                        isAnonymous = BooleanFieldReader.readBoolean(reader, responseFields[5]),
                        isPremium = BooleanFieldReader.readBoolean(reader, responseFields[6]),
                        isTester = BooleanFieldReader.readBoolean(reader, responseFields[7]),
                        createdAt = readCustomType<DateTime>(responseFields[8] as ResponseField.CustomTypeField)!!,
                        updatedAt = readCustomType<DateTime>(responseFields[9] as ResponseField.CustomTypeField)!!,
                        verifiedAt = readCustomType<DateTime>(responseFields[10] as ResponseField.CustomTypeField),
                        pushEnabledAt = readCustomType<DateTime>(responseFields[11] as ResponseField.CustomTypeField),
                        isPushInfoRequired = BooleanFieldReader.readBoolean(reader, responseFields[12]),
                        nightPushEnabledAt = readCustomType<DateTime>(responseFields[13] as ResponseField.CustomTypeField),
                        marketingPushEnabledAt = readCustomType<DateTime>(responseFields[14] as ResponseField.CustomTypeField),
                        likeStoryPushEnabledAt = readCustomType<DateTime>(responseFields[15] as ResponseField.CustomTypeField),
                        nestedCommentPushEnabledAt = readCustomType<DateTime>(responseFields[16] as ResponseField.CustomTypeField),
                        commentLikePushEnabledAt = readCustomType<DateTime>(responseFields[17] as ResponseField.CustomTypeField),
                        eventPushEnabledAt = readCustomType<DateTime>(responseFields[18] as ResponseField.CustomTypeField),
                        authorUpdatePushEnabledAt = readCustomType<DateTime>(responseFields[19] as ResponseField.CustomTypeField),
                        currentCoin = IntFieldReader.readInt(reader, responseFields[20]),
                        birthDateToken = readString(responseFields[21]),
                        priv = IntFieldReader.readInt(reader, responseFields[22]),
                        countryCode = readString(responseFields[23])!!,
                        certificatedAt = readCustomType<DateTime>(responseFields[24] as ResponseField.CustomTypeField),
                        isExpiredCertification = readBoolean(responseFields[25]),
                        ssoLogins = readList(responseFields[26]) { listReader ->
                            listReader.readObject { reader ->
                                SsoLogin(reader)
                            }
                        }!!.map { it!! },
                        activatedSkipAds = readObject<ActivatedSkipAds>(responseFields[27]) { reader ->
                            ActivatedSkipAds(reader)
                        },
                        myStory = readObject<MyStory>(responseFields[28]) { reader -> MyStory(reader) },
                        systemLanguage = readObject<SystemLanguage>(responseFields[29]) { reader ->
                            SystemLanguage(reader)
                        },
                        newTermsToAcceptV2 = readObject<NewTermsToAcceptV2>(responseFields[30]) { reader ->
                            NewTermsToAcceptV2(reader)
                        }
                )
            }
        }
    }

    /**
     * One element of ssoLogins; ssoProvider is kept as the SSO_PROVIDER enum rather than the raw
     * string.
     */
    data class SsoLogin(val __typename: String, val ssoProvider: SSO_PROVIDER) {
        companion object {
            /**
             * The enum field is declared with forEnum, yet invoke reads it with readString and
             * converts the raw value itself.
             */
            @JvmField
            val responseFields = arrayOf(ResponseField.forString("__typename", "__typename", emptyMap(), false, emptyList()), ResponseField.forEnum("ssoProvider", "ssoProvider", emptyMap(), false, emptyList()))

            operator fun invoke(reader: ResponseReader): SsoLogin {
                // The lookup scans SSO_PROVIDER.values() once per entry and compares rawValue
                // exactly, so a value differing only in letter case counts as no match. A null
                // provider string throws at !! before the lookup runs.
                return with(reader) {
                    // Unmatched raw values fall back to UNKNOWN__
                    SsoLogin(__typename = readString(responseFields[0])!!, ssoProvider = readString(responseFields[1])!!.let { raw -> SSO_PROVIDER.values().firstOrNull { it.rawValue == raw } ?: SSO_PROVIDER.UNKNOWN__ })
                }
            }
        }
    }

    /**
     * Optional at the top level, but once present both willExpireAt and expired are required.
     * expired is read as its own field rather than derived from willExpireAt.
     */
    data class ActivatedSkipAds(val __typename: String, val willExpireAt: DateTime, val expired: Boolean) {
        companion object {
            @JvmField
            val responseFields = arrayOf(ResponseField.forString("__typename", "__typename", emptyMap(), false, emptyList()), ResponseField.forCustomType("willExpireAt", "willExpireAt", emptyMap(), false, CustomType.DATETIME, emptyList()), ResponseField.forBoolean("expired", "expired", emptyMap(), false, emptyList()))

            operator fun invoke(reader: ResponseReader): ActivatedSkipAds {
                return with(reader) {
                    // willExpireAt is forced with !! after the CustomTypeField cast; expired goes
                    // through BooleanFieldReader like the outer non-null booleans.
                    ActivatedSkipAds(__typename = readString(responseFields[0])!!, willExpireAt = readCustomType<DateTime>(responseFields[1] as ResponseField.CustomTypeField)!!, expired = BooleanFieldReader.readBoolean(reader, responseFields[2]))
                }
            }
        }
    }

    /**
     * The top level may omit this object entirely, but once it is present, its stat object is
     * required.
     */
    data class MyStory(val __typename: String, val stat: Stat) {
        companion object {
            @JvmField
            val responseFields = arrayOf(ResponseField.forString("__typename", "__typename", emptyMap(), false, emptyList()), ResponseField.forObject("stat", "stat", emptyMap(), false, emptyList()))

            operator fun invoke(reader: ResponseReader): MyStory {
                return with(reader) {
                    // readObject hands a sub-reader to Stat(reader), and the trailing !! throws if
                    // stat is null even though myStory itself is optional.
                    MyStory(__typename = readString(responseFields[0])!!, stat = readObject<Stat>(responseFields[1]) { reader -> Stat(reader) }!!)
                }
            }
        }
    }

    /**
     * Every counter is a plain Int read through IntFieldReader. No range check is applied here, so
     * zero or negative values are kept as delivered.
     */
    data class Stat(val __typename: String, val numStory: Int, val numChapter: Int, val numViews: Int, val numLikes: Int, val numComment: Int) {
        companion object {
            @JvmField
            val responseFields = arrayOf<ResponseField>(ResponseField.forString("__typename", "__typename", null, false, null), ResponseField.forInt("numStory", "numStory", null, false, null), ResponseField.forInt("numChapter", "numChapter", null, false, null), ResponseField.forInt("numViews", "numViews", null, false, null), ResponseField.forInt("numLikes", "numLikes", null, false, null), ResponseField.forInt("numComment", "numComment", null, false, null))

            operator fun invoke(reader: ResponseReader): Stat {
                return with(reader) {
                    Stat(__typename = readString(responseFields[0])!!, numStory = IntFieldReader.readInt(reader, responseFields[1]), numChapter = IntFieldReader.readInt(reader, responseFields[2]), numViews = IntFieldReader.readInt(reader, responseFields[3]), numLikes = IntFieldReader.readInt(reader, responseFields[4]), numComment = IntFieldReader.readInt(reader, responseFields[5]))
                }
            }
        }
    }

    /**
     * All three strings are required, and code and display are stored as delivered with no
     * validation or lookup.
     */
    data class SystemLanguage(val __typename: String, val code: String, val display: String) {
        companion object {
            @JvmField
            val responseFields = arrayOf(ResponseField.forString("__typename", "__typename", emptyMap(), false, emptyList()), ResponseField.forString("code", "code", emptyMap(), false, emptyList()), ResponseField.forString("display", "display", emptyMap(), false, emptyList()))

            operator fun invoke(reader: ResponseReader): SystemLanguage {
                return with(reader) {
                    SystemLanguage(__typename = readString(responseFields[0])!!, code = readString(responseFields[1])!!, display = readString(responseFields[2])!!)
                }
            }
        }
    }

    /**
     * tOS is required, while collectionAndUseOfPrivacy and pP may each be null. The Kotlin
     * property names differ from the response names, and reading goes only by the names in
     * responseFields.
     */
    data class NewTermsToAcceptV2(val __typename: String, val tOS: TOS, val collectionAndUseOfPrivacy: CollectionAndUseOfPrivacy?, val pP: PP?) {
        companion object {
            /**
             * The response names here are capitalized, so renaming the Kotlin properties does not
             * change what is read, but editing these strings does.
             */
            @JvmField
            val responseFields = arrayOf<ResponseField>(ResponseField.forString("__typename", "__typename", null, false, null), ResponseField.forObject("TOS", "TOS", null, false, null), ResponseField.forObject("CollectionAndUseOfPrivacy", "CollectionAndUseOfPrivacy", null, true, null), ResponseField.forObject("PP", "PP", null, true, null))

            operator fun invoke(reader: ResponseReader): NewTermsToAcceptV2 {
                return with(reader) {
                    // Only tOS is forced with !!, so a missing TOS aborts this object and the
                    // UserInfoDto being built. A missing CollectionAndUseOfPrivacy or PP simply
                    // leaves that property null.
                    NewTermsToAcceptV2(__typename = readString(responseFields[0])!!, tOS = readObject<TOS>(responseFields[1]) { reader -> TOS(reader) }!!, collectionAndUseOfPrivacy = readObject<CollectionAndUseOfPrivacy>(responseFields[2]) { reader ->
                        CollectionAndUseOfPrivacy(reader)
                    },
                            pP = readObject<PP>(responseFields[3]) { reader ->
                                PP(reader)
                            })
                }
            }
        }
    }

    /**
     * TOS, CollectionAndUseOfPrivacy and PP share the same three required fields and identical
     * reading code, yet they remain distinct types. A value of one cannot be passed where another
     * is expected, and a field added to one is not added to the others.
     */
    data class TOS(val __typename: String, val termsId: Int, val link: String) {
        companion object {
            @JvmField
            val responseFields = arrayOf(ResponseField.forString("__typename", "__typename", emptyMap(), false, emptyList()), ResponseField.forInt("termsId", "termsId", emptyMap(), false, emptyList()), ResponseField.forString("link", "link", emptyMap(), false, emptyList()))

            operator fun invoke(reader: ResponseReader): TOS {
                return with(reader) {
                    // termsId comes from IntFieldReader and link is forced with !!, so a missing
                    // link throws.
                    TOS(__typename = readString(responseFields[0])!!, termsId = IntFieldReader.readInt(reader, responseFields[1]), link = readString(responseFields[2])!!)
                }
            }
        }
    }

    /**
     * Same shape and reading rules as TOS; it is optional inside NewTermsToAcceptV2, but once
     * present all three of its fields are required.
     */
    data class CollectionAndUseOfPrivacy(val __typename: String, val termsId: Int, val link: String) {
        companion object {
            @JvmField
            val responseFields = arrayOf(ResponseField.forString("__typename", "__typename", emptyMap(), false, emptyList()), ResponseField.forInt("termsId", "termsId", emptyMap(), false, emptyList()), ResponseField.forString("link", "link", emptyMap(), false, emptyList()))

            operator fun invoke(reader: ResponseReader): CollectionAndUseOfPrivacy {
                return with(reader) {
                    CollectionAndUseOfPrivacy(__typename = readString(responseFields[0])!!, termsId = IntFieldReader.readInt(reader, responseFields[1]), link = readString(responseFields[2])!!)
                }
            }
        }
    }

    /**
     * Same shape and reading rules as TOS; it is held as the optional pP of NewTermsToAcceptV2.
     */
    data class PP(val __typename: String, val termsId: Int, val link: String) {
        companion object {
            @JvmField
            val responseFields = arrayOf(ResponseField.forString("__typename", "__typename", emptyMap(), false, emptyList()), ResponseField.forInt("termsId", "termsId", emptyMap(), false, emptyList()), ResponseField.forString("link", "link", emptyMap(), false, emptyList()))

            operator fun invoke(reader: ResponseReader): PP {
                return with(reader) {
                    PP(__typename = readString(responseFields[0])!!, termsId = IntFieldReader.readInt(reader, responseFields[1]), link = readString(responseFields[2])!!)
                }
            }
        }
    }
}
