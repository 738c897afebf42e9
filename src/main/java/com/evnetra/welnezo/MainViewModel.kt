/*
 * Holds the main screen's shared state and turns user actions into requests, publishing results as
 * LiveData, StateFlow or SharedFlow for the screens to observe. The loaded user is the hub of that
 * state: updateUser and the profile updates write mutableUser, and most other actions read its
 * userId or push settings first and do nothing until one is loaded. Rx requests subscribe on the
 * provider's secondaryFlow and are kept in the base class's disposables, while flow-based requests
 * run in viewModelScope, so both stop with the view model. One-shot results are wrapped in Event
 * or Event2, so each notice, toast or navigation can be handled once. Construction starts the app
 * notice stream, and the marks and reward check follow whichever user id is current.
 */
package com.evnetra.welnezo

import analytics.AnalyticsLogger
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import ui.base.DisposableViewModel
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.evnetra.app.core.exception.WelneZoException
import com.evnetra.app.core.views.compose.component.toolbar.NovelTabTitle
import com.evnetra.welnezo.model.NoticePopup
import com.evnetra.welnezo.model.ScreenMode
import com.evnetra.welnezo.model.ShareType
import com.evnetra.welnezo.model.User
import com.evnetra.welnezo.model.UserUpdate
import com.evnetra.welnezo.navigation.NavigationEvent
import com.evnetra.welnezo.ui.common.BottomNavigationView
import app.request2.LoadChapterUseCase
import event.Event2
import text.ResourceText
import androidx.lifecycle.map
import com.evnetra.welnezo.usecase.impl.AchievementMarkUseCaseImpl
import com.evnetra.welnezo.usecase.impl.ApiLookupUseCaseImpl
import com.evnetra.welnezo.usecase.impl.AppMainBannerStoriesUseCaseImpl
import com.evnetra.welnezo.usecase.impl.AppNoticeUseCaseImpl
import com.evnetra.welnezo.usecase.impl.DetailPushInfoUseCaseImpl
import com.evnetra.welnezo.usecase.impl.GetHomeCoverListUseCaseImpl
import com.evnetra.welnezo.usecase.impl.GetUserProfileUseCaseImpl
import com.evnetra.welnezo.usecase.impl.ItemMarkUseCaseImpl
import com.evnetra.welnezo.usecase.impl.LoadChapterUseCaseImpl
import com.evnetra.welnezo.usecase.impl.LogoutUseCase
import com.evnetra.welnezo.usecase.impl.MainStateUseCaseImpl
import com.evnetra.welnezo.usecase.impl.MappedResponseUseCaseImpl
import com.evnetra.welnezo.usecase.impl.ObservableRequestUseCase
import com.evnetra.welnezo.usecase.impl.PostAchievementMarkUseCaseImpl
import com.evnetra.welnezo.usecase.impl.DisableAchievementMarksUseCaseImpl
import com.evnetra.welnezo.usecase.impl.PostItemMarkUseCaseImpl
import com.evnetra.welnezo.usecase.impl.SentryConfigLoader
import com.evnetra.welnezo.usecase.impl.ServiceUseCaseImpl
import com.evnetra.welnezo.usecase.impl.ServiceHolder
import app.request2.ItemMarkParams
import app.request2.UserStoryIdParams
import com.evnetra.welnezo.usecase.AchievementUseCase
import com.evnetra.welnezo.usecase.entities.AchievementMarkEntity
import com.evnetra.welnezo.usecase.entities.ItemMarkEntity
import com.evnetra.welnezo.usecase.impl.DisableItemMarksUseCaseImpl
import com.evnetra.welnezo.usecase.impl.UpdateOsPushUseCaseImpl
import com.evnetra.welnezo.usecase.impl.UserActionUseCaseImpl
import com.evnetra.welnezo.utils.SchedulerProvider
import com.evnetra.welnezo.usecase.AchievementMarkUseCase
import com.evnetra.welnezo.usecase.ItemMarkUseCase
import usecase.GetHomeCoverListUseCase

import app.request2.BirthDateQuery
import app.request2.PreferenceStore
import app.request2.LanguageParams
import app.request2.NicknameParams
import app.request2.PasswordChangeParams
import app.request2.PushSettingParams
import app.request2.PushSettingsQuery
import domain.UserActionUseCase

import event.Event
import com.evnetra.welnezo.data.source.local.LocalFlagStore
import app.mapper2.UserMapper
import io.reactivex.rxjava3.disposables.CompositeDisposable

import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

import timber.log.Timber

/**
 * Every dependency arrives through the constructor. The Rx chains observe on primaryFlow where
 * they set LiveData values with setValue, and the coroutine work goes through viewModelScope,
 * which is cancelled when the view model is cleared.
 */
class MainViewModel(
    private val schedulerProvider: SchedulerProvider,
    private val userUseCase: GetHomeCoverListUseCaseImpl,
    private val nicknameUseCase: ObservableRequestUseCase,
    private val pushInfoUseCase: DetailPushInfoUseCaseImpl,
    sentryConfigLoader: SentryConfigLoader,
    private val passwordUseCase: ApiLookupUseCaseImpl,
    private val birthDateUseCase: MappedResponseUseCaseImpl,
    private val runtimeHelper: ServiceHolder,
    private val serviceUseCase: ServiceUseCaseImpl,
    private val configUseCase: PreferenceStore,
    internal val userMapper: UserMapper,
    private val postItemMarkUseCase: PostItemMarkUseCaseImpl,
    private val userActionUseCase: UserActionUseCaseImpl,
    private val itemMarkUseCase: ItemMarkUseCaseImpl,
    private val postAchievementMarkUseCase: PostAchievementMarkUseCaseImpl,
    private val achievementMarkUseCase: AchievementMarkUseCaseImpl,
    private val mainStateUseCase: MainStateUseCaseImpl,
    private val tokenUseCase: LoadChapterUseCaseImpl,
    private val languageUseCase: GetUserProfileUseCaseImpl,
    private val osPushUseCase: UpdateOsPushUseCaseImpl,
    val notificationManager: NotificationManagerCompat,
    val appPreferences: LocalFlagStore,
    private val appMainBannerStoriesUseCase: AppMainBannerStoriesUseCaseImpl,
    private val appNoticeUseCase: AppNoticeUseCaseImpl,
    private val eventTracker: AnalyticsLogger,
    internal val logoutUseCase: LogoutUseCase,
    private val disableItemMarksUseCase: DisableItemMarksUseCaseImpl,
    internal val disableAchievementMarksUseCase: DisableAchievementMarksUseCaseImpl,
) : DisposableViewModel() {

    // Offset restored by exitFullScreen inside the ScreenMode it posts. It stays null until a
    // caller sets it, and enterFullScreen never passes it.
    var screenOffset: Pair<Int, Int>? = null

    // Internal, so code elsewhere in the module can write the user. It is written by updateUser,
    // updateBirthDate, updateNick, updatePushInfo and updateCoin. The user-dependent methods below
    // return early while it is still empty.
    internal val mutableUser = MutableLiveData<User>()
    val user: LiveData<User> = mutableUser

    private val _badgeCount = MutableLiveData<Int>()
    val badgeCount: LiveData<Int> = _badgeCount

    internal val mutableUserUpdate = MutableLiveData<UserUpdate>()
    val userUpdate: LiveData<UserUpdate> = mutableUserUpdate

    private val _nickUpdated = MutableLiveData<Event<Unit>>()
    val nickUpdated: LiveData<Event<Unit>> = _nickUpdated

    private val _birthDateUpdated = MutableLiveData<Event<Unit>>()
    val birthDateUpdated: LiveData<Event<Unit>> = _birthDateUpdated

    private val _passwordUpdated = MutableLiveData<Event<Unit>>()
    val passwordUpdated: LiveData<Event<Unit>> = _passwordUpdated

    // Carries a string resource id, shown next to the password field; updatePassword is the only
    // writer here.
    private val _passwordErrorMessage = MutableLiveData<Event<Int>>()
    val passwordErrorMessage: LiveData<Event<Int>> = _passwordErrorMessage

    private val _toastMessage = MutableLiveData<Event<Int>>()
    val toastMessage: LiveData<Event<Int>> = _toastMessage

    private val _alertMessage = MutableLiveData<Event<Int>>()
    val alertMessage: LiveData<Event<Int>> = _alertMessage

    private val _share = MutableLiveData<Event<Pair<ShareType, String>>>()
    val shareEvent: LiveData<Event<Pair<ShareType, String>>> = _share

    internal val mutableRefreshEvent = MutableLiveData<Event<Unit>>()
    val refreshEvent: LiveData<Event<Unit>> = mutableRefreshEvent

    private val _logoutCompleted = MutableLiveData<Event<Unit>>()
    val logoutCompleted: LiveData<Event<Unit>> = _logoutCompleted

    private val _openLink = MutableLiveData<Event<Pair<String, Boolean>>>()
    val openLink: LiveData<Event<Pair<String, Boolean>>> = _openLink

    private val _isDarkMode = MutableLiveData<Boolean>()
    val isDarkMode: LiveData<Boolean> = _isDarkMode

    val selectedPosition = MutableLiveData<Int>()

    // enterFullScreen and exitFullScreen read the last posted mode through peekContent to decide
    // whether a change is needed, so a screen that reads this event does not change how they
    // decide.
    private val _screenMode = MutableLiveData<Event<ScreenMode>>()
    val screenMode: LiveData<Event<ScreenMode>> = _screenMode

    // No replay and no buffer: emit suspends until every current collector has the value, and a
    // tap emitted while nobody collects is lost.
    private val _scrollToTopEvent = MutableSharedFlow<Unit>()
    val scrollToTopEvent: SharedFlow<Unit> = _scrollToTopEvent.asSharedFlow()

    // Starts as false, so observers get a value before any refresh has run.
    private val _isRefreshing = MutableLiveData(false)
    val isRefreshing: LiveData<Boolean> = _isRefreshing

    private val _showLogin = MutableLiveData<Event<Unit>>()
    val showLogin: LiveData<Event<Unit>> = _showLogin

    private val _showPushPermission = MutableLiveData<Event<Unit>>()
    val showPushPermission: LiveData<Event<Unit>> = _showPushPermission

    private val _restartApp = MutableLiveData<Event<Unit>>()
    val restartApp: LiveData<Event<Unit>> = _restartApp

    private val _finishActivity = MutableLiveData<Event<Unit>>()
    val finishActivity: LiveData<Event<Unit>> = _finishActivity

    private val _deepLink = MutableLiveData<Event<String>>()
    val deepLink: LiveData<Event<String>> = _deepLink

    val markUserId = MutableLiveData<Int>()

    val bottomSheetEvent = MutableLiveData<Event<Boolean>>()

    // Starts on INTERACTIVE. As a StateFlow it skips a value equal to the current one, so
    // selecting the same tab twice notifies collectors only once.
    private val _selectedNovelTabTitle = MutableStateFlow(NovelTabTitle.INTERACTIVE)
    val selectedNovelTabTitle: StateFlow<NovelTabTitle> = _selectedNovelTabTitle

    private val _hasNewNotice = MutableLiveData<Boolean>()
    val hasNewNotice: LiveData<Boolean> = _hasNewNotice

    private val _navigationEvent = MutableLiveData<Event<NavigationEvent>>()
    val navigationEvent: MutableLiveData<Event<NavigationEvent>> = _navigationEvent

    private val _reselectEvent = MutableLiveData<Event<Boolean>>()
    val reselectEvent: LiveData<Event<Boolean>> = _reselectEvent

    private val _showTooltip = MutableLiveData<Boolean>()
    val showTooltip: LiveData<Boolean> = _showTooltip

    internal val mutableNoticePopupEvent = MutableLiveData<Event<NoticePopup>>()
    val noticePopupEvent: LiveData<Event<NoticePopup>> = mutableNoticePopupEvent

    private val _toastText = MutableLiveData<Event<String>>()
    val toastText: LiveData<Event<String>> = _toastText

    // distinctUntilChanged keeps a repeated id from restarting the query, and switchMap drops the
    // previous user's source when the id changes. For example, setting 7, 7, then 9 starts one
    // query for 7 and then one for 9. asLiveData collects the flow only while someone observes the
    // result.
    val itemMarks = markUserId.distinctUntilChanged().switchMap { userId ->
        itemMarkUseCase.execute(ItemMarkUseCase.ItemMarkParams(userId)).asLiveData()
    }

    // Same id handling as itemMarks, but for achievement marks: a repeated id is ignored and a new
    // id swaps the query.
    val achievementMarks = markUserId.distinctUntilChanged().switchMap { userId ->
        achievementMarkUseCase.execute(AchievementMarkUseCase.AchievementMarkParams(userId)).asLiveData()
    }

    internal val mutableReloadEvent = MutableLiveData<Event<Unit>>()
    val reloadEvent: LiveData<Event<Unit>> = mutableReloadEvent


    var disposableBag: CompositeDisposable? = CompositeDisposable()

    // Suspends for as long as the notice stream lasts, so callers launch it in its own coroutine.
    // collectLatest cancels the handling of a notice that is still running when a newer one
    // arrives.
    internal suspend fun getAppNotice() {
        // Errors end the stream (MainViewModelGetAppNoticeOnError). Each emitted notice is posted as a
        // one-shot popup event unless it is hidden for today or repeats the last one
        // (MainViewModelGetAppNoticeOnCollect).
        appNoticeUseCase.execute(Unit)
            .catch { MainViewModelGetAppNoticeOnError(this@MainViewModel).invoke(it) }
            .collectLatest { MainViewModelGetAppNoticeOnCollect(this@MainViewModel).invoke(it) }
    }

    // useCache decides whether a cached user may answer. Each emission replaces the user, and
    // updateOsPush runs after mutableUser is set because it reads user.value. Failures reach
    // observers as UserUpdate.Error carrying the message, or an empty one when there is none.
    fun updateUser(useCache: Boolean = true, checkOsPush: Boolean = false) {
        userUseCase(GetHomeCoverListUseCase.Param(useCache))
            .subscribeOn(schedulerProvider.secondaryFlow)
            .observeOn(schedulerProvider.primaryFlow)
            .subscribeBy(
                onError = {
                    Timber.e(it)
                    mutableUserUpdate.value = UserUpdate.Error(it.message ?: "")
                },
                onNext = {
                    mutableUser.value = userMapper.toUser(it)
                    if (checkOsPush) updateOsPush()
                }
            )
            .addTo(disposables)
    }

    override fun onCleared() {
        super.onCleared()
        disposableBag = null
    }

    // Brings the stored push settings in line with the OS notification permission.
    fun updateOsPush() {
        // Nothing to align until a user with push settings is loaded.
        val push = user.value?.push ?: return
        // Case one: the stored OS flag is false or null while the OS allows notifications. Every
        // push category is then turned on at once, and turnOnAllPush sends the OS flag with it.
        if (push.systemEnabled != true && notificationManager.areNotificationsEnabled()) {
            turnOnAllPush()
        } else if (push.systemEnabled != notificationManager.areNotificationsEnabled()) {
            // Read before launch, so the coroutine sends the permission as it was when the
            // mismatch was found.
            val enabled = notificationManager.areNotificationsEnabled()
            viewModelScope.launch {
                // Errors are only logged. collect() just drains the flow, and the stored push
                // settings in mutableUser are not changed here.
                osPushUseCase.updateOsPushFlow(PushSettingParams.Param(enabled))
                    .catch { Timber.e(it) }
                    .collect()
            }
        }
    }

    fun sendUserAction(actionId: Int) {
        // Without a signed-in user the action is dropped. Otherwise the report is started in
        // viewModelScope and nothing waits for its result.
        val userId = user.value?.userId ?: return
        userActionUseCase.execute(UserActionUseCase.Params(userId, actionId))
            .launchIn(viewModelScope)
    }

    // Null until a user is loaded.
    fun isLanguageKorean(): Boolean? = user.value?.isLanguageKorean

    fun turnOnAllPush() {
        // Sets every flag of User.Push and of its PushDetail to true. updatePushInfo skips the
        // request if the user already has exactly these settings.
        updatePushInfo(User.Push(true, true, true, User.Push.PushDetail(true, true, true, true, true)))
    }

    fun enablePushCategory(category: User.Push.Category) {
        // Returns without a loaded user. Only the detail flags change in each branch, so the
        // top-level push and night push flags keep their values.
        val push = user.value?.push ?: return
        val updated = when (category) {
            // STORY turns on just likeStoryPushEnabled. COMMENT turns on the nested-comment and
            // comment-like flags. Any other category turns on all five detail flags.
            User.Push.Category.STORY -> push.copy(
                pushDetail = push.pushDetail.copy(likeStoryPushEnabled = true)
            )
            User.Push.Category.COMMENT -> push.copy(
                pushDetail = push.pushDetail.copy(
                    nestedCommentPushEnabled = true,
                    commentLikePushEnabled = true
                )
            )
            else -> push.copy(pushDetail = push.pushDetail.copy(true, true, true, true, true))
        }
        // If the chosen flags were already on, the copy equals the current settings and
        // updatePushInfo sends nothing.
        updatePushInfo(updated)
    }

    /** Home and library reload their lists when these fire (a chapter was played or bought). */
    val refreshHomeEvent = MutableLiveData<Event<Unit>>()
    // Both fields are public MutableLiveData, so screens outside this class post to them directly.
    val refreshLibraryEvent = MutableLiveData<Event<Unit>>()

    /** Loads the user again from the server, past the cache (after coins changed). */
    fun refreshUser() = updateUser(useCache = false)

    /** Reloads the user when the store reports that the free coins changed. */
    fun refreshUser(isFreeCookieUpdated: Boolean) {
        // A false flag means the coins did not change, so no server load is made.
        if (isFreeCookieUpdated) refreshUser()
    }

    // Same as refreshUser(): a load that skips the cache and does not check OS push.
    fun refresh() = refreshUser()

    // Exposes the preference store passed in as configUseCase.
    val preferences: PreferenceStore get() = configUseCase

    /** Whether the store's badge shows, sent by the store screen after a visit. */
    val storeBadgeEvent = MutableLiveData<Event<Boolean>>()

    // Does nothing if the last mode is already full screen, or while dark mode is unknown, since
    // ScreenMode needs it. The mode it posts carries no offset.
    fun enterFullScreen() {
        if (screenMode.value?.peekContent()?.isFullScreen == true) return
        val darkMode = isDarkMode.value ?: return
        _screenMode.value = Event(ScreenMode(true, null, darkMode))
    }

    // Screens that draw over the whole window set this while they are shown; MainActivity switches
    // the status-bar icons with it.
    fun setFullScreenFlag(isFullScreen: Boolean) {
        // fullScreen is declared further down. That is fine because it is only read when this
        // method is called, after construction.
        fullScreen.value = isFullScreen
    }

    fun setDarkMode(isDarkMode: Boolean) {
        _isDarkMode.value = isDarkMode
    }

    // Goes ahead when no mode has been posted yet or the last one is full screen. It restores
    // screenOffset, and while dark mode is unknown it uses false instead of waiting for it as
    // enterFullScreen does.
    fun exitFullScreen() {
        val current = screenMode.value?.peekContent()
        if (current != null && !current.isFullScreen) return
        _screenMode.value = Event(ScreenMode(false, screenOffset, isDarkMode.value ?: false))
    }

    // Asks the preference store to reset its stored state; nothing in this class reloads
    // afterwards.
    fun refreshConfig() {
        configUseCase.resetStoredState()
    }

    // Launched only because emit is a suspend call; a MutableStateFlow takes the value without
    // waiting.
    fun setSelectNovelTabTitle(novelTabTitle: NovelTabTitle) {
        viewModelScope.launch {
            _selectedNovelTabTitle.emit(novelTabTitle)
        }
    }

    fun share(type: ShareType, link: String) {
        _share.value = Event(Pair(type, link))
    }

    // Loading is shown before the request and switched off separately in onError and onNext. In
    // onNext the BirthDate update and the birthDateUpdated event are posted before mutableUser
    // gets the response, so their observers still see the old user in user.value.
    fun updateBirthDate(birthDate: String) {
        loadingEvents.value = Event(true)
        birthDateUseCase.execute(BirthDateQuery.Param(birthDate))
            .subscribeOn(schedulerProvider.secondaryFlow)
            .observeOn(schedulerProvider.primaryFlow)
            .doFinally { }
            .subscribeBy(
                onError = {
                    Timber.e(it)
                    FirebaseCrashlytics.getInstance().recordException(it)
                    mutableUserUpdate.value = UserUpdate.Error(it.message ?: "")
                    loadingEvents.value = Event(false)
                },
                onNext = {
                    Timber.d(it.toString())
                    mutableUserUpdate.value = UserUpdate.BirthDate
                    _birthDateUpdated.value = Event(Unit)
                    loadingEvents.value = Event(false)
                    mutableUser.value = userMapper.toUser(it)
                }
            )
            .addTo(disposables)
    }

    // collect runs updateLanguageWith for each emission, passing the requested code rather than
    // anything taken from the response.
    fun updateLanguage(changedLanguageCode: String) {
        // Errors are logged and reported. On success the language is saved and the change event
        // sent, which is set on the main thread.
        viewModelScope.launch {
            languageUseCase.execute(LanguageParams.Param(changedLanguageCode))
                .catch { handleUpdateLanguageError(it) }
                .collect { updateLanguageWith(changedLanguageCode) }
        }
    }

    // Unlike updateBirthDate, loading is switched off in doFinally, which runs after an error,
    // after completion, or when the subscription is disposed.
    fun updateNick(nick: String) {
        loadingEvents.value = Event(true)
        nicknameUseCase.execute(NicknameParams.Param(nick))
            .subscribeOn(schedulerProvider.secondaryFlow)
            .observeOn(schedulerProvider.primaryFlow)
            .doFinally { loadingEvents.value = Event(false) }
            .subscribeBy(
                onError = {
                    Timber.e(it)
                    FirebaseCrashlytics.getInstance().recordException(it)
                    mutableUserUpdate.value = UserUpdate.Error(it.message ?: "")
                },
                onNext = {
                    Timber.d(it.toString())
                    mutableUserUpdate.value = UserUpdate.Nick
                    _nickUpdated.value = Event(Unit)
                    mutableUser.value = userMapper.toUser(it)
                }
            )
            .addTo(disposables)
    }

    // The cached user is loaded first and its value is thrown away. flatMap then starts the
    // password change once for each user emission, and an error from either step lands in onError.
    // No loading event is posted and the user is left unchanged.
    fun updatePassword(oldPassword: String, newPassword: String) {
        userUseCase(GetHomeCoverListUseCase.Param(true))
            .flatMap {
                passwordUseCase.execute(PasswordChangeParams.Param(oldPassword, newPassword))
            }
            .subscribeOn(schedulerProvider.secondaryFlow)
            .observeOn(schedulerProvider.primaryFlow)
            .subscribeBy(
                onError = {
                    when (it) {
                        is WelneZoException.OldPasswordDoesNotMatch -> {
                            // A wrong old password posts the same message twice: inline under the
                            // field and as a toast. A simple pattern only toasts, a reused
                            // password only shows the inline message, and any other error becomes
                            // UserUpdate.Error.
                            _passwordErrorMessage.value = Event(R.string.common_toast_title_different_password)
                            _toastMessage.value = Event(R.string.common_toast_title_different_password)
                        }
                        is WelneZoException.PasswordPatternTooSimple ->
                            _toastMessage.value = Event(R.string.common_toast_title_password_check)
                        is WelneZoException.CurrentPasswordIsTheSameAsNewOne ->
                            _passwordErrorMessage.value = Event(R.string.common_toast_title_same_password)
                        else -> mutableUserUpdate.value = UserUpdate.Error(it.message ?: "")
                    }
                },
                onNext = {
                    Timber.tag("").d(it.toString())
                    _toastMessage.value = Event(R.string.passchange_toast_title_success_change_password)
                    _passwordUpdated.value = Event(Unit)
                }
            )
            .addTo(disposables)
    }

    // User.Push has copy and is compared with ==, so settings equal to the current ones send
    // nothing. The request carries the seven push flags plus the OS permission read at call time.
    fun updatePushInfo(push: User.Push) {
        if (push == user.value?.push) return
        viewModelScope.launch {
            pushInfoUseCase.execute(
                PushSettingsQuery.Param(
                    push.pushEnabled,
                    push.nightPushEnabled,
                    push.pushDetail.likeStoryPushEnabled,
                    push.pushDetail.nestedCommentPushEnabled,
                    push.pushDetail.commentLikePushEnabled,
                    push.pushDetail.eventPushEnabled,
                    push.pushDetail.authorUpdatePushEnabled,
                    notificationManager.areNotificationsEnabled()
                )
            )
                .catch { Timber.e(it) }
                .collectLatest {
                    // The user is updated with the settings that were sent, not with the response,
                    // and only if a user is loaded. After an error, user.value keeps the old
                    // settings.
                    mutableUser.value?.let { current -> mutableUser.value = current.copy(push = push) }
                }
        }
    }

    // Set by the "debug tool" switch: true when event debug mode is on in a debug build.
    val notificationEnabled = MutableLiveData<Boolean>()
    val marketingEnabled: LiveData<Boolean> = notificationEnabled

    // Set once a push message has arrived while the main screen was open.
    var fcmEnabled = false
    val hasPurchaseLive = MutableLiveData<Boolean>()

    // One value per distinct signed-in user: the FCM token is sent and the daily reward checked
    // again whenever the user changes.
    val userCount: LiveData<Int> = user.map { it.userId }.distinctUntilChanged()
    // Wraps each distinct user id in an Event, so a new sign-in is handled once. For example, ids
    // 5, 5, 8 give two events, for 5 and for 8.
    val checkRewardEvent: LiveData<Event<Int>> = userCount.map { Event(it) }

    internal val rewardEvent = MutableLiveData<Event<Int>>()
    val rewardEvents: LiveData<Event<Int>> = rewardEvent

    internal val networkErrorEvent = MutableLiveData<Event<Unit>>()
    val chatErrorEvent: LiveData<Event<Unit>> = networkErrorEvent

    internal val toastEvent = MutableLiveData<Event<ResourceText>>()
    val errorEvent: LiveData<Event<ResourceText>> = toastEvent

    // The scheme paired with whether the user is anonymous, which lets the login link through.
    internal val schemeEvents = MutableLiveData<Event2<Pair<String, Boolean>>>()
    val deepLinkEvent: LiveData<Event2<Pair<String, Boolean>>> = schemeEvents

    internal val languageEvents = MutableLiveData<Event2<String>>()
    val languageChangeEvent: LiveData<Event2<String>> = languageEvents

    val linkEvent = MutableLiveData<Event<String>>()
    // Set by login and sign-up with the marketing consent; the main screen shows its dated notice.
    val mutableIsMarketingValid = MutableLiveData<Event<Boolean>>()
    val birthDateEvent = MutableLiveData<Event<Unit>>()
    // Written by setFullScreenFlag.
    val fullScreen = MutableLiveData<Boolean>()
    // The status bar colour resource the shown screen asks for.
    val statusBarColor = MutableLiveData<Int>()

    // Wi-Fi availability, set by the main screen's network callback.
    val isNetworkAvailable = MutableLiveData<Boolean>()
    val screenOffsetSource = MutableLiveData<String?>()

    // Bottom tab taps, which the tab screens collect to scroll back to the top.
    internal val pushFlow = MutableSharedFlow<BottomNavigationView.NavigationDestination>()

    // Typed as nullable but backed by the non-null eventTracker, so reading it gives the logger.
    val tabLogger: AnalyticsLogger? get() = eventTracker

    // Starts collecting notices as soon as the view model exists. If the stream ends on an error,
    // only retryGetAppNotice starts it again.
    init {
        viewModelScope.launch { getAppNotice() }
    }

    fun hasPurchase(): Boolean = appPreferences.isEventDebugModeEnabled()

    // True once a push message has arrived on the main screen, or when the local store's isClicked
    // flag is set.
    fun hasNotificationMark(): Boolean = fcmEnabled || appPreferences.isClicked

    fun updateFCMToken(token: String) {
        // The handlers are passed without being created here and are given no reference to this
        // view model, so nothing from the response reaches this class's state.
        tokenUseCase.invoke(LoadChapterUseCase.Param(token))
            .subscribeOn(schedulerProvider.secondaryFlow)
            .observeOn(schedulerProvider.primaryFlow)
            .subscribeBy(onError = MainViewModelUpdateFCMTokenOnError, onNext = MainViewModelUpdateFCMTokenOnNext)
            .addTo(disposables)
    }

    fun checkReward() {
        // A single result reaches onSuccess on primaryFlow. The success handler gets this view
        // model so it can post what it finds.
        mainStateUseCase.checkReward()
            .subscribeOn(schedulerProvider.secondaryFlow)
            .observeOn(schedulerProvider.primaryFlow)
            .subscribeBy(onError = MainViewModelCheckRewardOnError(), onSuccess = MainViewModelCheckRewardOnSuccess(this))
            .addTo(disposables)
    }

    fun receiveReward() {
        // Unlike checkReward, no observeOn is set here, so the handlers get results on the
        // emitting thread rather than on primaryFlow.
        mainStateUseCase.receiveReward()
            .subscribeOn(schedulerProvider.secondaryFlow)
            .subscribeBy(onError = MainViewModelReceiveRewardOnError, onNext = MainViewModelReceiveRewardOnNext(this))
            .addTo(disposables)
    }

    // The deep link goes out once the user is known, so the login link can check anonymity.
    fun setScheme(scheme: String) {
        // Asks for the user with the cache allowed, so the link normally waits only for a local
        // read. Both handlers get the scheme and this view model.
        userUseCase(GetHomeCoverListUseCase.Param(true))
            .subscribeOn(schedulerProvider.secondaryFlow)
            .subscribeBy(onError = MainViewModelSetSchemeOnError(this, scheme), onNext = MainViewModelSetSchemeOnNext(this, scheme))
            .addTo(disposables)
    }

    fun logout() {
        viewModelScope.launch {
            // onStart runs before the request. The first catch handles the request's error. The
            // second catch only sees an exception thrown inside the first catch's handler, because
            // catch covers everything upstream of it, including an earlier catch.
            logoutUseCase.logoutFlow(Unit)
                .onStart { MainViewModelLogoutOnStart(this@MainViewModel).invoke(this) }
                .catch { MainViewModelLogoutOnError(this@MainViewModel).invoke(this, it) }
                .catch { MainViewModelLogoutIgnoreError().invoke(this, it) }
                .collect { MainViewModelLogoutOnCollect(this@MainViewModel).invoke(it) }
        }
    }

    fun moveScrollToTopHome(destination: BottomNavigationView.NavigationDestination) {
        // Launched so a tab tap from the UI does not have to suspend while the emit waits for
        // collectors.
        viewModelScope.launch { emitScrollToTopHome(destination) }
    }

    fun retryGetAppNotice() {
        // Starts a new notice collection in its own coroutine, next to any collection that is
        // still running.
        viewModelScope.launch { getAppNotice() }
    }

    // The story's items were seen: its item marks are turned off, which clears its badge.
    fun updateAgreement(storyId: Int) {
        // Needs a signed-in user; the disable request is started in viewModelScope without waiting
        // for it.
        val userId = user.value?.userId ?: return
        disableItemMarksUseCase(UserStoryIdParams.Param(userId, storyId)).launchIn(viewModelScope)
    }

    // An item won in a chat is saved as an unread mark of the signed-in user.
    fun updateItemMark(mark: ItemMarkEntity) {
        // Dropped without a user; the save runs in viewModelScope without waiting for it.
        val userId = user.value?.userId ?: return
        postItemMarkUseCase(ItemMarkParams.Param(userId, mark)).launchIn(viewModelScope)
    }

    // An achievement reached in a chat is saved as an unread mark of the signed-in user.
    fun updateAchievementMark(mark: AchievementMarkEntity) {
        // Dropped without a user, the same as updateItemMark, and not awaited either.
        val userId = user.value?.userId ?: return
        postAchievementMarkUseCase.execute(AchievementUseCase.Params(userId, mark)).launchIn(viewModelScope)
    }

    // The coin balance the server returned after a paid step replaces the loaded user's.
    fun updateCoin(currentCoin: Int) {
        // No-op before a user is loaded. copy changes only the coin balance and keeps the other
        // fields.
        mutableUser.value?.let { mutableUser.value = it.copy(currentCoin = currentCoin) }
    }

    fun setNoticeShown(noticeId: Int) {
        // Records in the local store that this notice is hidden for today, which is what the
        // notice collector checks before showing a popup.
        appPreferences.hideNoticePopupToday(noticeId)
    }

    // A web address opens outside the app; anything else is the app's own deep link.
    fun navigationCallback(link: String) {
        if (link.startsWith("http")) linkEvent.value = Event(link) else setScheme(link)
    }
}
