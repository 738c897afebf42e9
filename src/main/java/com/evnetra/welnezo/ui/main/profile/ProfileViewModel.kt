/*
 * Turns the current user into the rows of the profile screen and holds one-shot navigation, link,
 * mail, test and error signals for the screen to observe. A flow from the cached-user use case is
 * collected in viewModelScope for the ViewModel's lifetime. Each user is mapped to a User and used
 * to build a fresh ProfileItem list, which is published as ProfileListState.Data. The anonymous
 * flag is published alongside, before the list for that user.
 */
package com.evnetra.welnezo.ui.main.profile

import analytics.AnalyticsTracker
import com.evnetra.welnezo.usecase.impl.CurrentUserUseCaseImpl
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import ui.base.DisposableViewModel
import com.evnetra.welnezo.R
import com.evnetra.welnezo.model.ProfileItem
import com.evnetra.welnezo.model.ProfileItem.AuthorInfo
import com.evnetra.welnezo.model.ProfileItem.BeingAuthor
import com.evnetra.welnezo.model.ProfileItem.MyLibrary
import com.evnetra.welnezo.model.ProfileItem.NeedLogin
import com.evnetra.welnezo.model.ProfileItem.Profile
import com.evnetra.welnezo.model.ProfileItem.Setting
import com.evnetra.welnezo.model.ProfileItem.SettingCategoryTitle
import com.evnetra.welnezo.model.User
import com.evnetra.welnezo.navigation.NavigationEvent
import com.evnetra.welnezo.test.StoryTestRegistry
import event.Event
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import app.mapper2.UserMapper
import app.request2.PreferenceStore
import app.welnezo.ending.ErrorState
import app.welnezo.ending.ProfileListState
import text.LiteralText
import text.ResourceText
import analytics.AnalyticsLogger

/**
 * The analytics tracker is a plain constructor argument rather than a property, so no member of
 * the class reads it after construction.
 */
class ProfileViewModel(
    private val cachedUserUseCase: CurrentUserUseCaseImpl,
    analyticsTracker: AnalyticsTracker,
    private val configUseCase: PreferenceStore,
    private val userMapper: UserMapper
) : DisposableViewModel() {

    private val _profileState: MutableLiveData<ProfileListState> = MutableLiveData()
    val profileListState: LiveData<ProfileListState> = _profileState

    /**
     * Each Event-wrapped LiveData pair below shares one object under two names, so a value posted
     * through the mutable name reaches observers of the read-only name.
     */
    val navigationRequests: MutableLiveData<Event<NavigationEvent>> = MutableLiveData()
    val navigationEvents: LiveData<Event<NavigationEvent>> = navigationRequests

    val linkRequests: MutableLiveData<Event<String>> = MutableLiveData()
    val linkEvents: LiveData<Event<String>> = linkRequests

    /**
     * Signals posted here are seen through emailEvents.
     */
    val feedbackEvents: MutableLiveData<Event<Unit>> = MutableLiveData()
    val emailEvents: LiveData<Event<Unit>> = feedbackEvents

    /**
     * Signals posted here are seen through numberInputEvents.
     */
    val instantTestEvents: MutableLiveData<Event<Unit>> = MutableLiveData()
    val numberInputEvents: LiveData<Event<Unit>> = instantTestEvents

    val errorEvents: MutableLiveData<Event<ErrorState>> = MutableLiveData()

    val _isAnonymous = MutableLiveData<Boolean>()
    val isAnonymous: LiveData<Boolean> = _isAnonymous

    val _pending: MutableLiveData<Any> = MutableLiveData()

    var selectedTab: AnalyticsLogger? = AnalyticsLogger

    init {
        viewModelScope.launch {
            // Because collection uses collectLatest, a newer user emission cancels any unfinished
            // handling of the previous one. A null mapped user is skipped, so the last published
            // list stays on screen.
            cachedUserUseCase(Unit)
                .map { user ->
                    userMapper.toUser(user)
                }.collectLatest { user ->
                    if (user == null) return@collectLatest
                    // The anonymous flag is set before the list is built, so observers get it
                    // first for each user.
                    _isAnonymous.value = user.isAnonymous
                    mutableListOf<ProfileItem>().apply {

                        // An anonymous user gets only NeedLogin in the top section. Example: with
                        // the story test off, the list is NeedLogin, title, MyLibrary(null),
                        // title, notice, mailToDevs, appInfo, bonusTicket, which is 8 items.
                        if (user.isAnonymous) {
                            add(NeedLogin)
                        } else {

                            // Only the first SSO entry decides the label in the email slot. With
                            // no SSO entry, the user's literal email is shown.
                            val userSso = user.sso.firstOrNull()

                            // isVerified is true when verifiedAt is set or when the user has at
                            // least one SSO entry.
                            Profile(
                                id = user.userId,
                                isLoggedIn = !user.isAnonymous,
                                nick = user.name,
                                email = when (userSso) {
                                    User.SSO.GOOGLE -> ResourceText(R.string.profile_screen_label_google_login)
                                    User.SSO.FACEBOOK -> ResourceText(R.string.profile_screen_label_facebook_login)
                                    User.SSO.KAKAO -> ResourceText(R.string.snslogin_screen_button_login_kakao)
                                    else -> LiteralText(user.email)
                                },
                                coin = user.currentCoin,
                                isVerified = user.verifiedAt != null || user.sso.firstOrNull() != null,
                                isAuthor = user.isAuthor
                            ).let { profile ->
                                add(profile)
                            }

                            // The author rows appear only for Korean-country users. Others go
                            // straight to the library section.
                            if(user.isCountryKorean) {
                                if (user.isAuthor) {
                                    // AuthorInfo is added only when authorStat is present. The
                                    // stat's chapterCnt fills episodeCnt.
                                    user.authorStat?.let { stat ->
                                        AuthorInfo(
                                            storyCnt = stat.storyCnt,
                                            viewCnt = stat.viewCnt,
                                            episodeCnt = stat.chapterCnt,
                                            likeCnt = stat.likeCnt,
                                            commentCnt = stat.commentCnt,
                                            authorName = user.authorName,
                                        ).let { info ->
                                            add(info)
                                        }
                                    }
                                    // BeingAuthor is added in both branches, so every
                                    // Korean-country logged-in user gets it.
                                    add(BeingAuthor)
                                } else {
                                    add(BeingAuthor)
                                }
                            }
                        }

                        // Every user gets the library title and the library row, whatever their
                        // login state.
                        add(SettingCategoryTitle(ResourceText(R.string.profile_screen_label_my_library)))
                        add(
                            MyLibrary(
                                userName = when {
                                    // Anonymous users pass a null name.
                                    user.isAnonymous -> null
                                    else -> user.name
                                }
                            )
                        )

                        add(SettingCategoryTitle(ResourceText(R.string.profile_screen_label_setting_support)))

                        // The profile setting is shown only to logged-in users. A logged-in
                        // non-Korean non-author gets 9 items in all.
                        if (!user.isAnonymous) {
                            add(Setting(id = "profile", type = Setting.Type.PROFILE))
                        }
                        add(Setting(id = "notice", type = Setting.Type.NOTICE))
                        add(Setting(id = "mailToDevs", type = Setting.Type.MAIL))
                        // The instant test row depends only on isAuthor, not on the country check
                        // above.
                        if (user.isAuthor) {
                            add(Setting(id = "instantTest", type = Setting.Type.INSTANT_TEST))
                        }
                       add(Setting(id = "appInfo", type = Setting.Type.VERSION))
                        // The bonus ticket row is always added. It is marked new exactly when the
                        // story test is enabled, and that same flag adds the tester row below.
                        add(
                            Setting(
                                id = "bonusTicket",
                                type = Setting.Type.BONUSTICKET,
                                isNew = StoryTestRegistry.isStoryTestEnabled()
                            )
                        )
                        if(StoryTestRegistry.isStoryTestEnabled()){
                            add(Setting(id = "testOption", type = Setting.Type.TESTER, isNew = false))
                        }

                    }.let { items ->
                        _profileState.value = ProfileListState.Data(items)
                    }
                }
        }
    }


    override fun onCleared() {
        super.onCleared()
        // The reference is dropped when the ViewModel is cleared.
        selectedTab = null
    }
}
