/*
 * Models the kinds of profile list items as a closed set of variants, so a `when` over ProfileItem
 * can be exhaustive without an else branch; each variant carries only the fields it needs.
 */
package com.evnetra.welnezo.model

import com.evnetra.welnezo.R
import text.ResourceText
import text.TextResource

sealed class ProfileItem {
    data class NickHeader(
        val id: Int,
        val nick: String
    ): ProfileItem()

    data class Profile(
        val id: Int,
        val isLoggedIn: Boolean,
        val nick: String,
        val email: TextResource,
        val coin: Int,
        val isVerified: Boolean,
        val isAuthor: Boolean
    ): ProfileItem()

    data class LoginInfo(
        val id: Int,
        val email: String,
        val isVerified: Boolean,
        val sso: List<String>
    ): ProfileItem()

    /**
     * Only type must be given; the rest have defaults, with showBottom on and isNew off unless
     * set.
     */
    data class Setting(
        val id: String,
        val title: String = "",
        val subText: String = "",
        val type: Type,
        val showBottom: Boolean = true,
        val isNew: Boolean = false
    ): ProfileItem() {
        enum class Type {
            PROFILE, NOTICE, VERSION, MAIL, INSTANT_TEST, TESTER, BONUSTICKET
        }
    }

    data class SettingCategoryTitle(
        val title: TextResource
    ): ProfileItem()

    /**
     * authorName may be null, and authorDefaultName defaults to a string resource, so callers need
     * not pass it.
     */
    data class AuthorInfo(
        val authorName: String?,
        val authorDefaultName: TextResource = ResourceText(R.string.profile_screen_description_not_exist_author_name),
        val storyCnt: Int,
        val episodeCnt: Int,
        val viewCnt: Int,
        val likeCnt: Int,
        val commentCnt: Int,
    ): ProfileItem()

    /**
     * userName defaults to null, so MyLibrary() builds without a name.
     */
    data class MyLibrary(
        val userName: String? = null
    ): ProfileItem()

    /**
     * NeedLogin and BeingAuthor hold no fields, so each is a single shared instance.
     */
    data object NeedLogin: ProfileItem()

    data object BeingAuthor: ProfileItem()
}
