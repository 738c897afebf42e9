/*
 * Base reader view model for web novels: it opens a chapter through the start use case, or fetches
 * only the file link when that chapter is already loaded. It also marks chapters finished, checks
 * login, coins and adult certification before opening or moving on, and saves viewer settings.
 * Results reach the screen as one-shot Event values in LiveData pairs, a writable holder plus a
 * read-only exposed view, and in Compose states for the menu, page number and title.
 * chapterLiveData holds the loaded chapter and is the shared state most methods read; while it is
 * empty they skip their update or navigation. Network failures post their request to
 * actionResultEvents so the screen can hand it back to checkChapterPurchaseAlreadyProcessed, and
 * subclasses supply the login and store destinations.
 */
package com.evnetra.welnezo.ui.novel

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import quatatra.CategoryBase
import quatatra.LabelKind
import quatatra.joinLabels
import ads.AdsRepository
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.evnetra.app.core.exception.WelneZoException
import com.evnetra.welnezo.R
import com.evnetra.welnezo.analytics.google.args.StartTypeEventArg
import com.evnetra.welnezo.model.AdPopcornType
import com.evnetra.welnezo.model.AdmobType
import com.evnetra.welnezo.model.StoreTab
import com.evnetra.welnezo.model.types.PlayType
import com.evnetra.welnezo.model.webnovel.NovelTheme
import com.evnetra.welnezo.model.webnovel.ViewMode
import com.evnetra.welnezo.navigation.NavigationEvent
import com.evnetra.welnezo.usecase.entities.webnovel.WebNovelChapterEntity
import com.evnetra.welnezo.usecase.entities.webnovel.WebNovelContentEntity
import com.evnetra.welnezo.usecase.impl.UserFlowUseCaseImpl
import com.evnetra.welnezo.usecase.impl.webnovel.GetWebNovelChapterFileLinkUseCaseImpl
import com.evnetra.welnezo.usecase.impl.webnovel.GetWebNovelChapterUseCaseImpl
import com.evnetra.welnezo.usecase.impl.webnovel.StartWebNovelChapterUseCaseImpl
import com.evnetra.welnezo.utils.FlowSource
import app.request2.AdViewParams
import app.request2.ChapterParams
import app.request2.FinishChapterUseCase
import app.request2.PreferenceStore
import app.request2.ActionResult
import com.evnetra.welnezo.usecase.UserFlowUseCase
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import event.Event
import ui.base.DisposableViewModel
import text.ResourceText
import timber.log.Timber
import analytics.AnalyticsTracker
import app.viewer.settings.WebNovelSetting
import app.welnezo.ending.ErrorState

abstract class BaseNovelViewModel(
    private val schedulerProvider: FlowSource,
    val analyticsTracker: AnalyticsTracker,
    val configUseCase: PreferenceStore,
    private val userFlowUseCase: UserFlowUseCaseImpl,
    private val startChapterUseCase: StartWebNovelChapterUseCaseImpl,
    private val getChapterUseCase: GetWebNovelChapterUseCaseImpl,
    private val getChapterFileLinkUseCase: GetWebNovelChapterFileLinkUseCaseImpl,
    val adsRepository: AdsRepository,
) : DisposableViewModel() {
    /**
     * Navigation requests are posted as one-shot Events; only this class writes them, and the
     * screen observes navigationEventsExposed.
     */
    private val navigationEvents = MutableLiveData<Event<NavigationEvent>>()
    val navigationEventsExposed: LiveData<Event<NavigationEvent>> = navigationEvents

    /**
     * Compose state for the reader's bars; it starts shown, and visibleToolbar sets it back to
     * true.
     */
    val showMenu = mutableStateOf(true)

    /**
     * Current viewer options, starting from WebNovelSetting defaults; updateSetting replaces them.
     */
    val settingEvents = MutableLiveData(WebNovelSetting())
    val webNovelSetting: LiveData<WebNovelSetting> = settingEvents

    /**
     * Starts as WHITE_BLACK until updateSetting posts the theme of the new options.
     */
    val themeLiveData: MutableLiveData<NovelTheme> = MutableLiveData(NovelTheme.WHITE_BLACK)
    val themeLiveDataExposed: LiveData<NovelTheme> = themeLiveData

    /**
     * Read by goNextChapter and passed into the MoveChapterEvent, taken as false when unset.
     */
    val isVisibleLiveData = MutableLiveData(false)
    val isVisibleLiveDataExposed: LiveData<Boolean> = isVisibleLiveData

    /**
     * Carries the chapter file URL to load, posted after each successful open or file-link
     * refetch.
     */
    private val stringEvents = MutableLiveData<Event<String>>()
    val stringEventsExposed: LiveData<Event<String>> = stringEvents

    /**
     * goNextChapter sends its MoveChapterEvent here once the adult check passes.
     */
    val chapterErrorEvents = MutableLiveData<Event<MoveChapterEvent>>()
    val chapterErrorEventsExposed: LiveData<Event<MoveChapterEvent>> = chapterErrorEvents

    private val loadingEvents2 = MutableLiveData<Event<MoveChapterEvent>>()
    val loadingEvents2Exposed: LiveData<Event<MoveChapterEvent>> = loadingEvents2

    private val unitEvents = MutableLiveData<Event<Unit>>()
    val unitEventsExposed: LiveData<Event<Unit>> = unitEvents

    /**
     * The loaded chapter; openChapter sets it, and finishChapter and the file-link refetch replace
     * it with copies.
     */
    val chapterLiveData = MutableLiveData<WebNovelContentEntity>()
    val chapterLiveDataExposed: LiveData<WebNovelContentEntity> = chapterLiveData

    private val errorStateEvents = MutableLiveData<Event<ErrorState>>()
    val errorStateEventsExposed: LiveData<Event<ErrorState>> = errorStateEvents

    val analyticsEvents = MutableLiveData<Event<NovelAnalyticsEventModel>>()
    val analyticsEventsExposed: LiveData<Event<NovelAnalyticsEventModel>> = analyticsEvents

    /**
     * Requests that failed with a network error, for the screen to pass back to
     * checkChapterPurchaseAlreadyProcessed.
     */
    private val actionResultEvents = MutableLiveData<Event<ActionResult>>()
    val actionResultEventsExposed: LiveData<Event<ActionResult>> = actionResultEvents

    private val unitEvents2 = MutableLiveData<Event<Unit>>()
    val unitEvents2Exposed: LiveData<Event<Unit>> = unitEvents2

    /**
     * Signalled when opening a chapter spent coins.
     */
    val unitEvents3 = MutableLiveData<Event<Unit>>()
    val unitEvents3Exposed: LiveData<Event<Unit>> = unitEvents3

    /**
     * Reset to 0 by openChapter when no file URL is stored for the opened chapter.
     */
    val pageNumber = mutableStateOf(0)
    val pageTitle = mutableStateOf("")

    private val chapterCache = LinkedHashMap<Any, Any?>()
    /**
     * Last value read from configUseCase for the opened story and chapter index; null when nothing
     * is stored.
     */
    var chapterFileUrl: String? = null

    /**
     * Cleared at the end of every openChapter call, before its requests finish.
     */
    var isLoadingStarted = false
    var isAdultChecked = false

    /**
     * Shows the not-enough-coin toast and sends the user to the store opened on its coin tab,
     * changing only firstTab of the subclass's store destination.
     */
    private fun showNotEnoughCoin() {
        messageEvents.postValue(Event(ResourceText(R.string.common_toast_title_have_not_enough_coin)))
        navigationEvents.postValue(
            Event(
                getStoreNavigation().copy(
                    firstTab = StoreTab.COIN
                )
            )
        )
    }

    /**
     * The emitted value is ignored; success only marks the loaded chapter FINISHED. A network
     * error posts actionResult for a retry, any other error a NormalError, and both hide the
     * loading indicator.
     */
    fun finishChapter(actionResult: FinishChapterUseCase.ActionResult) {
        viewModelScope.launch {
            getChapterUseCase.invoke(actionResult).catch {
                Timber.d(it)
                loadingEvents.postValue(Event(false))
                if (it is WelneZoException.NetworkException) {
                    actionResultEvents.postValue(Event(actionResult))
                } else {
                    errorStateEvents.postValue(Event(ErrorState.NormalError(null)))
                }
            }.collectLatest {
                // With no chapter loaded, nothing changes.
                chapterLiveDataExposed.value?.let { content ->
                    chapterLiveData.postValue(content.copy(state = WebNovelChapterEntity.State.FINISHED))
                }
            }
        }
    }

    /**
     * Without a loaded chapter or a next chapter, no move is requested.
     */
    fun goNextChapter() {
        val enableAdmobBlockWithoutInitialization = analyticsTracker.enableAdmobBlockWithoutInitialization()
        val content = chapterLiveDataExposed.value
        val admobType = AdmobType.REWARDED_PLAY_WEB_NOVEL_EPISODE_WEB_VIEWER
        // The adult check runs in its own coroutine, so the move event is set later, while the
        // TouchNextChapter analytics at the end is posted at once and even when there is no next
        // chapter.
        content?.nextChapter?.let { chapter ->
            requireAdultAdultCertification(chapter.isAdult) {
                chapterErrorEvents.value = Event(
                    MoveChapterEvent(
                        chapter,
                        enableAdmobBlockWithoutInitialization,
                        admobType,
                        isVisibleLiveDataExposed.value ?: false,
                        adsRepository.createRewardParam(
                            content.gaParam,
                            admobType,
                            listOf(CategoryBase.WebNovel.instance, LabelKind.Reward.instance).joinLabels()
                        ),
                    )
                )
            }
        }
        analyticsEvents.postValue(Event(NovelAnalyticsEventModel.TouchNextChapter))
    }

    fun moveToEnding() {
        // With no chapter loaded, the navigation LiveData is set to null; otherwise it carries the
        // ids, title, index, next chapter and ad entity of the loaded chapter.
        navigationEvents.value = chapterLiveDataExposed.value?.let {
            Event(
                NavigationEvent.ToNovelEnding(
                    R.id.action_mainNavWeNovel_to_navNovelEnding,
                    it.storyId,
                    it.chapterId,
                    it.title,
                    it.chapterIndex,
                    it.nextChapter,
                    it.adEntity,
                )
            )
        }
        // Posted even when no chapter is loaded.
        analyticsEvents.postValue(Event(NovelAnalyticsEventModel.TouchNextChapter))
    }

    /**
     * status and the loading flag are opposite: setLoading(true) stores isAdultChecked = true and
     * hides loading, while setLoading(false) shows it.
     */
    fun setLoading(status: Boolean) {
        isAdultChecked = status
        loadingEvents.postValue(Event(!status))
    }

    /**
     * The loading indicator is shown first, and each request path hides it when it completes or
     * fails.
     */
    fun openChapter(
        storyId: Int,
        chapterIndex: Int,
        startTypeEventArg: StartTypeEventArg,
        adsView: Boolean,
    ) {
        loadingEvents.postValue(Event(true))

        // A null result resets the page to 0.
        chapterFileUrl = configUseCase.getStringByIds(storyId, chapterIndex)
        if (chapterFileUrl == null) {
            pageNumber.value = 0
        }

        // The requested chapter is already loaded: only its file link is fetched again
        if (chapterLiveDataExposed.value?.storyId == storyId && chapterLiveDataExposed.value?.chapterId == chapterIndex) {
            chapterLiveDataExposed.value?.let { current ->
                val param = ChapterParams.Param(current.chapterId)
                viewModelScope.launch {
                    getChapterFileLinkUseCase.invoke(param).catch {
                        Timber.d(it)
                        loadingEvents.postValue(Event(false))
                        if (it is WelneZoException.NetworkException) {
                            // The failed param is posted so checkChapterPurchaseAlreadyProcessed
                            // can send it back, which again takes this path.
                            actionResultEvents.postValue(Event(param))
                        } else {
                            errorStateEvents.postValue(Event(ErrorState.NormalError(null)))
                        }
                    }.collectLatest { fileLink ->
                        chapterLiveDataExposed.value?.let { content ->
                            chapterLiveData.postValue(content.copy(epubFileUrl = fileLink.orEmpty()))
                        }
                        // A null link is sent as an empty string.
                        stringEvents.postValue(Event(fileLink.orEmpty()))
                        loadingEvents.postValue(Event(false))
                    }
                }
            }
        } else {
            // Only FIRST_START counts as a first start; adsView and the finish-chapter banner
            // placement go with it to the start use case.
            val isFirstChapterStart = (startTypeEventArg == StartTypeEventArg.FIRST_START)
            val adsPlace = AdPopcornType.BannerFinishChapter.placementId
            val param = AdViewParams.Param(
                storyId,
                chapterIndex,
                adsView,
                isFirstChapterStart,
                adsPlace
            )

            viewModelScope.launch {
                startChapterUseCase.invoke(param).catch {
                    Timber.d(it)
                    loadingEvents.postValue(Event(false))
                    // Not enough coins leads to the store; any other failure is recorded to
                    // Crashlytics and shown as FinishError.
                    if (it is WelneZoException.NotEnoughCoin) {
                        showNotEnoughCoin()
                    } else {
                        FirebaseCrashlytics.getInstance().recordException(it)
                        errorStateEvents.postValue(Event(ErrorState.FinishError(null)))
                    }
                }.collectLatest { content ->
                    chapterLiveData.postValue(content)
                    stringEvents.postValue(Event(content.epubFileUrl))
                    loadingEvents.postValue(Event(false))
                    val usedCoin = content.coinUsed
                    // Example: coinUsed 3 signals unitEvents3, shows the spend-3-coins toast and
                    // logs the payment; coinUsed 0 skips all three.
                    if (usedCoin > 0) {
                        unitEvents3.postValue(Event(Unit))
                        messageEvents.postValue(
                            Event(ResourceText(R.string.common_toast_title_spend_n_coin, usedCoin))
                        )
                        analyticsEvents.postValue(Event(NovelAnalyticsEventModel.PayTicketForEachChapter(usedCoin, usedCoin)))
                    }
                    val startType = if (content.state != WebNovelChapterEntity.State.READING) {
                        NovelAnalyticsEventModel.StartChapter.StartType.Continue
                    } else {
                        NovelAnalyticsEventModel.StartChapter.StartType.Start
                    }
                    analyticsEvents.postValue(
                        Event(NovelAnalyticsEventModel.StartChapter(startType, usedCoin, usedCoin > 0))
                    )
                    // StartChapterFirst is logged as well when configUseCase reports the story as
                    // selected.
                    if (configUseCase.isSelected(content.storyId)) {
                        analyticsEvents.postValue(Event(NovelAnalyticsEventModel.StartChapterFirst))
                    }
                    // Signalled last, after the chapter, file URL and analytics of a successful
                    // open are posted.
                    unitEvents2.postValue(Event(Unit))
                }
            }
        }

        // Runs right after the launches, not after they finish.
        isLoadingStarted = false
    }

    /**
     * Posts the new options, logs which setting changed, saves them and posts the theme.
     */
    fun updateSetting(
        options: WebNovelSetting,
        settingType: NovelAnalyticsEventModel.TouchViewerSetting.EditorSettingType?,
    ) {
        settingEvents.postValue(options)
        val viewMode = ViewMode.PAGE
        // Only PAGE mode is stored as single page; SCROLL and any other mode store false.
        val isSinglePage = (options.viewerMode == viewMode)

        // With no settingType, the change is logged as a scroll-type switch: SCROLL as Scroll,
        // every other mode as Page.
        if (settingType != null) {
            analyticsEvents.postValue(Event(NovelAnalyticsEventModel.TouchViewerSetting(settingType)))
        } else {
            analyticsEvents.postValue(
                Event(
                    NovelAnalyticsEventModel.TouchChangeScrollType(
                        when (options.viewerMode) {
                            ViewMode.SCROLL -> NovelAnalyticsEventModel.TouchChangeScrollType.ScrollType.Scroll
                            else -> NovelAnalyticsEventModel.TouchChangeScrollType.ScrollType.Page
                        }
                    )
                ),
            )
        }
        // Saved as the theme name, the three offsets, the single-page flag and brightness.
        configUseCase.saveDisplaySettings(
            options.novelTheme.name,
            options.fontSizeOffset,
            options.lineHeightOffset,
            options.letterSpaceOffset,
            isSinglePage,
            options.brightness
        )
        themeLiveData.postValue(options.novelTheme)
    }

    /**
     * Each value the user flow emits runs the checks again. Example: an anonymous user with price
     * 2 goes to login; a signed-in user with 1 coin and price 2 goes to the store; with 5 coins
     * the chapter opens with FIRST_START and willUseCoin as adsView.
     */
    fun purchase(episode: WebNovelChapterEntity) {
        viewModelScope.launch {
            userFlowUseCase.invoke(UserFlowUseCase.UsingCacheParams(true)).catch {
                // Errors are only recorded; no message reaches the user.
                FirebaseCrashlytics.getInstance().recordException(it)
            }.collectLatest { user ->
                val isFree = episode.price == 0
                // Anonymous users may still open free chapters.
                if (user.isAnonymous && !isFree) {
                    messageEvents.postValue(Event(ResourceText(R.string.common_toast_title_login_for_using_coin)))
                    navigationEvents.postValue(Event(getLoginNavigation()))
                } else if (user.currentCoin < episode.price) {
                    showNotEnoughCoin()
                } else {
                    openChapter(episode.storyId, episode.id, StartTypeEventArg.FIRST_START, episode.willUseCoin)
                    analyticsEvents.postValue(Event(NovelAnalyticsEventModel.TouchTicketForNextChapter(episode.price)))
                }
            }
        }
    }

    /**
     * Runs notRequired when the chapter is not adult or the user is a certified adult; otherwise
     * it shows the adult-chapter toast and goes to adult certification. Values are set directly
     * because viewModelScope runs on the main thread.
     */
    private fun requireAdultAdultCertification(hasAdultChapter: Boolean, notRequired: () -> Unit) {
        viewModelScope.launch {
            userFlowUseCase.invoke(UserFlowUseCase.UsingCacheParams(true)).collectLatest { user ->
                if (hasAdultChapter && !user.isCertifiedAdult) {
                    messageEvents.value = Event(ResourceText(R.string.payment_toast_all_chapter_19_chapter_included))
                    navigationEvents.value = Event(
                        NavigationEvent.ToAdultCertification(
                            R.id.navAdultCertification
                        )
                    )
                } else {
                    notRequired()
                }
            }
        }
    }

    /** The page count of the open book and whether its last page is shown, as the page reports. */
    var totalPage = 0
    var isLastPage = false

    /** The viewer options the page reported with setViewerStyle, sent back to it on initContent. */
    var isShowButtons = false
    var isActiveScroll = false

    /**
     * Sets loading with value, so it must be called on the main thread.
     */
    fun saveBookInformation(totalPage: Int, isLastPage: Boolean, isLoading: Boolean) {
        this.totalPage = totalPage
        this.isLastPage = isLastPage
        loadingEvents.value = Event(isLoading)
    }

    /**
     * Same main-thread rule as saveBookInformation.
     */
    fun updateViewerConfig(isShowButtons: Boolean, isActiveScroll: Boolean, isLoading: Boolean) {
        this.isShowButtons = isShowButtons
        this.isActiveScroll = isActiveScroll
        loadingEvents.value = Event(isLoading)
    }

    /** Shows the reader's top and bottom bars; the page asks for them when it scrolls. */
    fun visibleToolbar() {
        showMenu.value = true
    }

    /** True when a chapter is loaded and it has no next chapter. */
    val isLastChapter: Boolean
        get() = chapterLiveDataExposed.value?.let { it.nextChapter == null } ?: false

    /**
     * Retries the request whose network failure posted [inputData]: finishing the chapter again,
     * or fetching the loaded chapter's file link again.
     */
    fun checkChapterPurchaseAlreadyProcessed(inputData: ActionResult) {
        // Any other ActionResult is handled as a failed file-link fetch.
        if (inputData is FinishChapterUseCase.ActionResult) {
            finishChapter(inputData)
        } else {
            chapterLiveDataExposed.value?.let {
                // Passing the loaded chapterId as the index makes openChapter take its
                // already-loaded branch.
                openChapter(it.storyId, it.chapterId, StartTypeEventArg.CONTINUE, false)
            }
        }
    }

    /** Opens the comments of the loaded chapter. */
    fun showComment() {
        chapterLiveDataExposed.value?.let {
            navigationEvents.value = Event(
                NavigationEvent.ToComments(
                    R.id.navComments, it.storyId, it.storyName, it.chapterId, it.chapterIndex,
                    playType = PlayType.WebNovel,
                )
            )
        }
        // Logged even when no chapter is loaded.
        analyticsEvents.value = Event(NovelAnalyticsEventModel.TouchComment)
    }

    /**
     * Subclasses supply the login destination used by purchase.
     */
    abstract fun getLoginNavigation(): NavigationEvent.ToLogin

    /**
     * Subclasses supply the store destination; showNotEnoughCoin switches it to the coin tab.
     */
    abstract fun getStoreNavigation(): NavigationEvent.ToStore
}
