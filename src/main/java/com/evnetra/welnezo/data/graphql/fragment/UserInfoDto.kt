package com.evnetra.welnezo.data.graphql.fragment

import bj.BooleanFieldReader
import bj.IntFieldReader
import com.apollographql.apollo.api.ResponseField
import com.evnetra.welnezo.data.graphql.type.CustomType
import com.evnetra.welnezo.data.graphql.type.SSO_PROVIDER
import l7.j_2
import org.joda.time.DateTime

/**
 * Properties are bound to responseFields by index inside invoke, not by name. Renaming a property
 * changes nothing that is read, but reordering the array does.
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
        /**
         * invoke reads every field by its position in this array, so inserting, removing or
         * reordering an entry shifts every later index. For example, userId must stay at index 2
         * and ssoLogins at 26. The third argument is false exactly where invoke applies !! to the
         * value it reads.
         */
        @JvmField
        val responseFields = arrayOf<ResponseField>(ResponseField.g.i("__typename", "__typename", false), ResponseField.g.i("email", "email", false), ResponseField.g.f("userId", "userId", false), ResponseField.g.i("name", "name", true), ResponseField.g.i("authorName", "authorName", true), ResponseField.g.a("isAnonymous", "isAnonymous", false), ResponseField.g.a("isPremium", "isPremium", false), ResponseField.g.a("isTester", "isTester", false), ResponseField.g.b("createdAt", "createdAt", false, CustomType.DATETIME), ResponseField.g.b("updatedAt", "updatedAt", false, CustomType.DATETIME), ResponseField.g.b("verifiedAt", "verifiedAt", true, CustomType.DATETIME), ResponseField.g.b("pushEnabledAt", "pushEnabledAt", true, CustomType.DATETIME), ResponseField.g.a("isPushInfoRequired", "isPushInfoRequired", false), ResponseField.g.b("nightPushEnabledAt", "nightPushEnabledAt", true, CustomType.DATETIME), ResponseField.g.b("marketingPushEnabledAt", "marketingPushEnabledAt", true, CustomType.DATETIME), ResponseField.g.b("likeStoryPushEnabledAt", "likeStoryPushEnabledAt", true, CustomType.DATETIME), ResponseField.g.b("nestedCommentPushEnabledAt", "nestedCommentPushEnabledAt", true, CustomType.DATETIME), ResponseField.g.b("commentLikePushEnabledAt", "commentLikePushEnabledAt", true, CustomType.DATETIME), ResponseField.g.b("eventPushEnabledAt", "eventPushEnabledAt", true, CustomType.DATETIME), ResponseField.g.b("authorUpdatePushEnabledAt", "authorUpdatePushEnabledAt", true, CustomType.DATETIME), ResponseField.g.f("currentCoin", "currentCoin", false), ResponseField.g.i("birthDateToken", "birthDateToken", true), ResponseField.g.f("priv", "priv", false), ResponseField.g.i("countryCode", "countryCode", false), ResponseField.g.b("certificatedAt", "certificatedAt", true, CustomType.DATETIME), ResponseField.g.a("isExpiredCertification", "isExpiredCertification", true), ResponseField.g.g("ssoLogins", "ssoLogins", null, false), ResponseField.g.h("activatedSkipAds", "activatedSkipAds", null, true), ResponseField.g.h("myStory", "myStory", null, true), ResponseField.g.h("systemLanguage", "systemLanguage", null, true), ResponseField.g.h("newTermsToAcceptV2", "newTermsToAcceptV2", null, true))

        /**
         * Inside with(reader), the unqualified calls go to this reader. Each nested lambda's
         * parameter is also named reader and shadows the outer one, so each nested object is built
         * from the reader its lambda receives.
         */
        operator fun invoke(reader: j_2): UserInfoDto {
            return with(reader) {
                // Each !! turns a missing required value into a NullPointerException, which aborts
                // building the whole object. Each DateTime field casts its array entry to
                // ResponseField.CustomTypeField, so the entries at indexes 8 through 19 and 24
                // must be CustomTypeField instances or a ClassCastException is thrown. For
                // ssoLogins, a null list or any null element throws, while an empty list gives an
                // empty list.
                UserInfoDto(
                        __typename = h(responseFields[0])!!,
                        email = h(responseFields[1])!!,
                        userId = IntFieldReader.readInt(reader, responseFields[2]),
                        name = h(responseFields[3]),
                        authorName = h(responseFields[4]),
                        isAnonymous = BooleanFieldReader.readBoolean(reader, responseFields[5]),
                        isPremium = BooleanFieldReader.readBoolean(reader, responseFields[6]),
                        isTester = BooleanFieldReader.readBoolean(reader, responseFields[7]),
                        createdAt = d<DateTime>(responseFields[8] as ResponseField.CustomTypeField)!!,
                        updatedAt = d<DateTime>(responseFields[9] as ResponseField.CustomTypeField)!!,
                        verifiedAt = d<DateTime>(responseFields[10] as ResponseField.CustomTypeField),
                        pushEnabledAt = d<DateTime>(responseFields[11] as ResponseField.CustomTypeField),
                        isPushInfoRequired = BooleanFieldReader.readBoolean(reader, responseFields[12]),
                        nightPushEnabledAt = d<DateTime>(responseFields[13] as ResponseField.CustomTypeField),
                        marketingPushEnabledAt = d<DateTime>(responseFields[14] as ResponseField.CustomTypeField),
                        likeStoryPushEnabledAt = d<DateTime>(responseFields[15] as ResponseField.CustomTypeField),
                        nestedCommentPushEnabledAt = d<DateTime>(responseFields[16] as ResponseField.CustomTypeField),
                        commentLikePushEnabledAt = d<DateTime>(responseFields[17] as ResponseField.CustomTypeField),
                        eventPushEnabledAt = d<DateTime>(responseFields[18] as ResponseField.CustomTypeField),
                        authorUpdatePushEnabledAt = d<DateTime>(responseFields[19] as ResponseField.CustomTypeField),
                        currentCoin = IntFieldReader.readInt(reader, responseFields[20]),
                        birthDateToken = h(responseFields[21]),
                        priv = IntFieldReader.readInt(reader, responseFields[22]),
                        countryCode = h(responseFields[23])!!,
                        certificatedAt = d<DateTime>(responseFields[24] as ResponseField.CustomTypeField),
                        isExpiredCertification = b(responseFields[25]),
                        ssoLogins = c(responseFields[26]) { listReader ->
                            listReader.a { reader ->
                                SsoLogin(reader)
                            }
                        }!!.map { it!! },
                        activatedSkipAds = e<ActivatedSkipAds>(responseFields[27]) { reader ->
                            ActivatedSkipAds(reader)
                        },
                        myStory = e<MyStory>(responseFields[28]) { reader -> MyStory(reader) },
                        systemLanguage = e<SystemLanguage>(responseFields[29]) { reader ->
                            SystemLanguage(reader)
                        },
                        newTermsToAcceptV2 = e<NewTermsToAcceptV2>(responseFields[30]) { reader ->
                            NewTermsToAcceptV2(reader)
                        }
                )
            }
        }
    }

    /**
     * ssoProvider is declared with ResponseField.Type.ENUM and arrives as a raw string that invoke
     * maps to SSO_PROVIDER.
     */
    data class SsoLogin(val __typename: String, val ssoProvider: SSO_PROVIDER) {
        companion object {
            @JvmField
            val responseFields = arrayOf(ResponseField(ResponseField.Type.STRING, "__typename", "__typename", emptyMap(), false, emptyList()), ResponseField(ResponseField.Type.ENUM, "ssoProvider", "ssoProvider", emptyMap(), false, emptyList()))

            /**
             * The lookup runs only after !!, so a null ssoProvider throws instead of becoming
             * UNKNOWN__. The match uses exact, case-sensitive string equality on rawValue. If two
             * constants shared a raw value, the first in declaration order would win.
             */
            operator fun invoke(reader: j_2): SsoLogin {
                return with(reader) {
                    // Unmatched raw values fall back to UNKNOWN__
                    SsoLogin(__typename = h(responseFields[0])!!, ssoProvider = h(responseFields[1])!!.let { raw -> SSO_PROVIDER.values().firstOrNull { it.rawValue == raw } ?: SSO_PROVIDER.UNKNOWN__ })
                }
            }
        }
    }

    /**
     * willExpireAt and expired are required whenever activatedSkipAds is present; only the outer
     * object may be null.
     */
    data class ActivatedSkipAds(val __typename: String, val willExpireAt: DateTime, val expired: Boolean) {
        companion object {
            @JvmField
            val responseFields = arrayOf(ResponseField(ResponseField.Type.STRING, "__typename", "__typename", emptyMap(), false, emptyList()), ResponseField.CustomTypeField("willExpireAt", "willExpireAt", emptyMap(), false, emptyList(), CustomType.DATETIME), ResponseField(ResponseField.Type.BOOLEAN, "expired", "expired", emptyMap(), false, emptyList()))

            operator fun invoke(reader: j_2): ActivatedSkipAds {
                return with(reader) {
                    // The willExpireAt entry is constructed directly as a CustomTypeField with
                    // CustomType.DATETIME, which the cast in this line depends on.
                    ActivatedSkipAds(__typename = h(responseFields[0])!!, willExpireAt = d<DateTime>(responseFields[1] as ResponseField.CustomTypeField)!!, expired = BooleanFieldReader.readBoolean(reader, responseFields[2]))
                }
            }
        }
    }

    /**
     * myStory may be null on the user, but once it is present its stat is required.
     */
    data class MyStory(val __typename: String, val stat: Stat) {
        companion object {
            @JvmField
            val responseFields = arrayOf(ResponseField(ResponseField.Type.STRING, "__typename", "__typename", emptyMap(), false, emptyList()), ResponseField(ResponseField.Type.OBJECT, "stat", "stat", emptyMap(), false, emptyList()))

            /**
             * A null stat throws here rather than producing a MyStory without statistics.
             */
            operator fun invoke(reader: j_2): MyStory {
                return with(reader) {
                    MyStory(__typename = h(responseFields[0])!!, stat = e<Stat>(responseFields[1]) { reader -> Stat(reader) }!!)
                }
            }
        }
    }

    /**
     * All five counts and __typename are required, so a null in any of them fails the enclosing
     * MyStory.
     */
    data class Stat(val __typename: String, val numStory: Int, val numChapter: Int, val numViews: Int, val numLikes: Int, val numComment: Int) {
        companion object {
            @JvmField
            val responseFields = arrayOf<ResponseField>(ResponseField.g.i("__typename", "__typename", false), ResponseField.g.f("numStory", "numStory", false), ResponseField.g.f("numChapter", "numChapter", false), ResponseField.g.f("numViews", "numViews", false), ResponseField.g.f("numLikes", "numLikes", false), ResponseField.g.f("numComment", "numComment", false))

            operator fun invoke(reader: j_2): Stat {
                return with(reader) {
                    Stat(__typename = h(responseFields[0])!!, numStory = IntFieldReader.readInt(reader, responseFields[1]), numChapter = IntFieldReader.readInt(reader, responseFields[2]), numViews = IntFieldReader.readInt(reader, responseFields[3]), numLikes = IntFieldReader.readInt(reader, responseFields[4]), numComment = IntFieldReader.readInt(reader, responseFields[5]))
                }
            }
        }
    }

    /**
     * code and display are both required. A null for either throws even though systemLanguage
     * itself is optional on the user.
     */
    data class SystemLanguage(val __typename: String, val code: String, val display: String) {
        companion object {
            @JvmField
            val responseFields = arrayOf(ResponseField(ResponseField.Type.STRING, "__typename", "__typename", emptyMap(), false, emptyList()), ResponseField(ResponseField.Type.STRING, "code", "code", emptyMap(), false, emptyList()), ResponseField(ResponseField.Type.STRING, "display", "display", emptyMap(), false, emptyList()))

            operator fun invoke(reader: j_2): SystemLanguage {
                return with(reader) {
                    SystemLanguage(__typename = h(responseFields[0])!!, code = h(responseFields[1])!!, display = h(responseFields[2])!!)
                }
            }
        }
    }

    /**
     * The response names are TOS, CollectionAndUseOfPrivacy and PP with leading capitals. The
     * Kotlin properties are tOS, collectionAndUseOfPrivacy and pP, so the two sets of names must
     * not be confused when editing. TOS is required, and a null value for it throws; the other two
     * may be null.
     */
    data class NewTermsToAcceptV2(val __typename: String, val tOS: TOS, val collectionAndUseOfPrivacy: CollectionAndUseOfPrivacy?, val pP: PP?) {
        companion object {
            @JvmField
            val responseFields = arrayOf<ResponseField>(ResponseField.g.i("__typename", "__typename", false), ResponseField.g.h("TOS", "TOS", null, false), ResponseField.g.h("CollectionAndUseOfPrivacy", "CollectionAndUseOfPrivacy", null, true), ResponseField.g.h("PP", "PP", null, true))

            operator fun invoke(reader: j_2): NewTermsToAcceptV2 {
                return with(reader) {
                    NewTermsToAcceptV2(__typename = h(responseFields[0])!!, tOS = e<TOS>(responseFields[1]) { reader -> TOS(reader) }!!, collectionAndUseOfPrivacy = e<CollectionAndUseOfPrivacy>(responseFields[2]) { reader ->
                        CollectionAndUseOfPrivacy(reader)
                    },
                            pP = e<PP>(responseFields[3]) { reader ->
                                PP(reader)
                            })
                }
            }
        }
    }

    /**
     * TOS, CollectionAndUseOfPrivacy and PP have identical fields and responseFields but remain
     * distinct types. A change to one does not carry over to the other two.
     */
    data class TOS(val __typename: String, val termsId: Int, val link: String) {
        companion object {
            @JvmField
            val responseFields = arrayOf(ResponseField(ResponseField.Type.STRING, "__typename", "__typename", emptyMap(), false, emptyList()), ResponseField(ResponseField.Type.INT, "termsId", "termsId", emptyMap(), false, emptyList()), ResponseField(ResponseField.Type.STRING, "link", "link", emptyMap(), false, emptyList()))

            operator fun invoke(reader: j_2): TOS {
                return with(reader) {
                    TOS(__typename = h(responseFields[0])!!, termsId = IntFieldReader.readInt(reader, responseFields[1]), link = h(responseFields[2])!!)
                }
            }
        }
    }

    /**
     * Same layout as TOS; termsId and link are required whenever this object is present.
     */
    data class CollectionAndUseOfPrivacy(val __typename: String, val termsId: Int, val link: String) {
        companion object {
            @JvmField
            val responseFields = arrayOf(ResponseField(ResponseField.Type.STRING, "__typename", "__typename", emptyMap(), false, emptyList()), ResponseField(ResponseField.Type.INT, "termsId", "termsId", emptyMap(), false, emptyList()), ResponseField(ResponseField.Type.STRING, "link", "link", emptyMap(), false, emptyList()))

            operator fun invoke(reader: j_2): CollectionAndUseOfPrivacy {
                return with(reader) {
                    CollectionAndUseOfPrivacy(__typename = h(responseFields[0])!!, termsId = IntFieldReader.readInt(reader, responseFields[1]), link = h(responseFields[2])!!)
                }
            }
        }
    }

    /**
     * Same layout as TOS; termsId and link are required whenever this object is present.
     */
    data class PP(val __typename: String, val termsId: Int, val link: String) {
        companion object {
            @JvmField
            val responseFields = arrayOf(ResponseField(ResponseField.Type.STRING, "__typename", "__typename", emptyMap(), false, emptyList()), ResponseField(ResponseField.Type.INT, "termsId", "termsId", emptyMap(), false, emptyList()), ResponseField(ResponseField.Type.STRING, "link", "link", emptyMap(), false, emptyList()))

            operator fun invoke(reader: j_2): PP {
                return with(reader) {
                    PP(__typename = h(responseFields[0])!!, termsId = IntFieldReader.readInt(reader, responseFields[1]), link = h(responseFields[2])!!)
                }
            }
        }
    }
}
