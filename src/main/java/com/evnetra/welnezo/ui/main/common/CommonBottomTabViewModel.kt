/*
 * Base ViewModel for the bottom tabs. Each user-flow emission calls loadTabIfNeeded, which either
 * starts mirroring the subclass's tab state or, once that state is ready, builds the genre tab
 * pages, the adult-tab paging content, the weekday filter defaults and the total count. Subclasses
 * supply the initial state, the play type and the actions that open links, ads and stories. This
 * class turns UI clicks into those calls or into one-shot LiveData and SharedFlow events.
 * Coroutines started through safeScope send uncaught failures to handleError, and impression
 * logging runs only while tabModifier is non-null.
 */
package com.evnetra.welnezo.ui.main.common

import app.home.model.DirectAdEntity
import quatatra.CategoryBase
import quatatra.LabelKind
import com.evnetra.welnezo.usecase.impl.CurrentUserUseCaseImpl
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import analytics.AnalyticsTracker
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.evnetra.app.core.exception.WelneZoException
import com.evnetra.welnezo.analytics.google.args.DetailSectionEventArg
import com.evnetra.welnezo.model.BannerCover
import com.evnetra.welnezo.model.DirectAd
import com.evnetra.welnezo.model.GenreInfo
import com.evnetra.welnezo.model.gaText
import com.evnetra.welnezo.model.home.GenerationStoryCover
import com.evnetra.welnezo.model.home.HomeSortTypeModel
import com.evnetra.welnezo.model.home.VerticalStoryCover
import com.evnetra.welnezo.model.home.WeekdayTab
import com.evnetra.welnezo.model.home.currentTab
import com.evnetra.welnezo.model.types.BannerType
import com.evnetra.welnezo.model.types.PlayType
import com.evnetra.welnezo.navigation.NavigationEvent
import com.evnetra.welnezo.ui.main.common.paging.ComposeStoryCoverPagingRepositoryImpl
import com.evnetra.welnezo.ui.main.home.ScreenCoverConfig
import com.evnetra.welnezo.ui.main.home.list.ReadingStoryMoreInfo
import com.evnetra.welnezo.usecase.impl.DeleteReadingStoryUseCaseImpl
import com.evnetra.welnezo.usecase.impl.GetHomeMainTabReadingStoryCoverUseCaseImpl
import com.evnetra.welnezo.usecase.impl.GetRandomStoryIdUseCaseImpl
import com.evnetra.welnezo.usecase.impl.MainTabGenreSectionUseCaseImpl
import com.evnetra.welnezo.usecase.impl.ServiceUseCaseImpl
import com.evnetra.welnezo.usecase.impl.UserFlowUseCaseImpl
import app.mapper2.DirectAdMapper
import app.mapper2.HomeCoverMapper
import app.mapper2.UserMapper
import app.request2.ReadingParams
import app.home.state.StoryCoverItem
import com.evnetra.welnezo.usecase.entities.VerticalReadingStoryCoverEntity
import androidx.paging.PagingData
import kotlinx.coroutines.flow.Flow
import com.evnetra.welnezo.usecase.GetHomeMainTabReadingStoryCoverUseCase
import com.evnetra.welnezo.usecase.UserFlowUseCase
import com.evnetra.welnezo.usecase.entities.enums.PlayTypeEntity
import app.request2.PlayTypeQuery
import util.toWelneZoType
import app.welnezo.ending.ErrorState
import app.home.state.ComposeAdultTabState
import app.home.state.GenreTabState
import androidx.paging.cachedIn
import app.home.state.HomeSectionItem
import app.home.state.ComposeWeekDayTabParameterState
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus
import tabs.BottomTabState
import analytics.AnalyticsLogger
import ui.base.DisposableViewModel
import event.Event

/**
 * ボトムタブ画面共通のViewModel。
 * ジャンルタブ、曜日フィルター、バナー・広告クリック、GAロギングを扱う。
 */
@OptIn(ExperimentalCoroutinesApi::class)
abstract class CommonBottomTabViewModel<T : BottomTabModifier>(
    mainTabGenreSectionUseCase: MainTabGenreSectionUseCaseImpl,
    getRandomStoryIdUseCase: GetRandomStoryIdUseCaseImpl,
    private val configStore: AnalyticsTracker,
    userFlowUseCase: UserFlowUseCaseImpl,
    internal val homePagingConfig: CurrentUserUseCaseImpl,
    storyCoverPagingRepository: ComposeStoryCoverPagingRepositoryImpl,
    weekdayStoryCoverPagingRepository: ComposeStoryCoverPagingRepositoryImpl,
    serviceUseCase: ServiceUseCaseImpl,
    private val adRepository: UserMapper,
    internal val directAdUseCase: DirectAdMapper,
    deleteReadingStoryUseCase: DeleteReadingStoryUseCaseImpl,
    getHomeMainTabReadingStoryCoverUseCase: GetHomeMainTabReadingStoryCoverUseCaseImpl,
    internal val storeRouter: HomeCoverMapper
) : DisposableViewModel() {

    /**
     * Gates analytics: logNativeAdView and logStoryEvent do nothing while this is null. Nothing in
     * this class assigns it.
     */
    var tabModifier: T? = null

    /**
     * The constructor takes the implementations. Those whose interfaces declare the calls made
     * here are stored as the interfaces; the others keep their implementation types.
     */
    private val mainTabGenreSectionUseCase: MainTabGenreSectionUseCaseImpl = mainTabGenreSectionUseCase
    private val getRandomStoryIdUseCase: GetRandomStoryIdUseCaseImpl = getRandomStoryIdUseCase
    private val userFlowUseCase: UserFlowUseCase = userFlowUseCase
    private val storyCoverPagingRepository: ComposeStoryCoverPagingRepositoryImpl = storyCoverPagingRepository
    private val weekdayStoryCoverPagingRepository: ComposeStoryCoverPagingRepositoryImpl = weekdayStoryCoverPagingRepository
    private val serviceUseCase: ServiceUseCaseImpl = serviceUseCase
    private val deleteReadingStoryUseCase: DeleteReadingStoryUseCaseImpl = deleteReadingStoryUseCase
    private val getHomeMainTabReadingStoryCoverUseCase: GetHomeMainTabReadingStoryCoverUseCase =
        getHomeMainTabReadingStoryCoverUseCase

    /**
     * サブクラスのタブ固有の状態を管理するためのStateFlow
     */
    private val _tabState = MutableStateFlow(createInitialState())
    /**
     * The initial value comes from createInitialState(), which runs while this base class is being
     * constructed, before any subclass property initializers. An override must therefore not read
     * the subclass's own fields. Later values come only from the collector that initBottomTab
     * starts.
     */
    val tabState: StateFlow<BottomTabState> = _tabState.asStateFlow()

    private val _genreList = MutableStateFlow<List<GenreInfo>>(emptyList())
    /**
     * Written by loadGenreTabs. An empty list makes loadTabIfNeeded rebuild the genre tabs.
     */
    val genreList: StateFlow<List<GenreInfo>> = _genreList.asStateFlow()

    /**
     * Keyed by genre id. LinkedHashMap keeps insertion order, so the pages follow the order of the
     * genres list. A repeated id replaces the value but keeps the entry's first position.
     */
    internal val pageMap = LinkedHashMap<String, GenreTabState>()

    private val _contentState = MutableStateFlow(
            ComposeAdultTabState()
        )
    /**
     * Replaced as a whole by each loadGenreTabs call, with the top cover and a freshly created
     * adult-tab paging flow.
     */
    val contentState = _contentState.asStateFlow()

    protected val _navigationEvents = MutableLiveData<Event<NavigationEvent>>()
    open val navigationEvents: MutableLiveData<Event<NavigationEvent>> = _navigationEvents

    protected val _linkEvents = MutableLiveData<Event<String>>()
    /**
     * Set with setValue in onClickDirectAd, so that call must happen on the main thread.
     */
    val linkEvents: MutableLiveData<Event<String>> = _linkEvents

    private val _errorEvents = MutableLiveData<Event<ErrorState>>()
    /**
     * Fed by handleError through postValue, so errors can be reported from any thread, including
     * the IO jobs below.
     */
    open val errorEvents: MutableLiveData<Event<ErrorState>> = _errorEvents

    protected val _scrollToTopEvents = MutableSharedFlow<Unit>()
    /**
     * There is no buffer and no replay. With no collector an emission is dropped; with collectors,
     * emit suspends until every collector has received it.
     */
    open val scrollToTopEvents = _scrollToTopEvents.asSharedFlow()

    protected val _tabClickEvents = MutableSharedFlow<Unit>(
        replay = 0,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    /**
     * One buffer slot with DROP_OLDEST means tryEmit always succeeds. If two clicks arrive before
     * a collector runs, only the later one is delivered.
     */
    open val tabClickEvents = _tabClickEvents

    private val _webLinkEvents = MutableSharedFlow<Pair<String?, Boolean?>>(
        replay = 0,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    /**
     * Carries the URL and the external-browser flag for non-deep-link banners. It uses the same
     * one-slot, drop-oldest buffering, so only the newest pending link survives.
     */
    open val webLinkEvents = _webLinkEvents

    /**
     * Deep links opened from the tab: the link, its analytics section and whether login is
     * supported. Same buffering as tab clicks.
     */
    protected val _tabClickFlow = MutableSharedFlow<Triple<String, String, Boolean>>(
        replay = 0,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    val tabClickFlow = _tabClickFlow.asSharedFlow()

    // 曜日・ジャンル・ソートのフィルター状態
    protected val _filterStateFlow = MutableStateFlow(ComposeWeekDayTabParameterState())
    /**
     * Drives weekdayStoryCovers. Because it is a StateFlow, setting a value equal to the current
     * one emits nothing, so no paging reload happens.
     */
    open val filterStateFlow: StateFlow<ComposeWeekDayTabParameterState> = _filterStateFlow.asStateFlow()

    protected val _recentTotalEventFlow = MutableStateFlow(0)
    /**
     * Holds the count returned by getTotalCount in loadGenreTabs. It is written from
     * Dispatchers.IO, which MutableStateFlow.value allows.
     */
    open val recentTotalEventFlow: StateFlow<Int> = _recentTotalEventFlow.asStateFlow()

    protected val _genreSelectEvent = MutableLiveData<Event<Pair<List<GenreInfo>, GenreInfo?>>>()
    /**
     * Holds the current tab's genres and the selected genre, which is null when the filter has
     * none.
     */
    val genreSelectEvent: MutableLiveData<Event<Pair<List<GenreInfo>, GenreInfo?>>> = _genreSelectEvent

    private val _clickStoryCoverEvent = MutableLiveData<Event<ReadingStoryMoreInfo>>()
    /**
     * Set with setValue by emitStoryClick, so that method must be called on the main thread.
     */
    val clickStoryCoverEvent: MutableLiveData<Event<ReadingStoryMoreInfo>> = _clickStoryCoverEvent

    // フィルターが変わるたびに曜日タブの作品ページングを取り直す
    val weekdayStoryCovers = _filterStateFlow.flatMapLatest {
        // flatMapLatest cancels the previous paging flow whenever the filter changes.
        // getCurrentPlayType() is read only at that moment, so a play type change alone does not
        // reload. The result is cold and not cached, so each collector starts its own load.
        weekdayStoryCoverPagingRepository.loadWeekdayTabStoryCoverPagingData(
            it.weekday, it.genreId, it.sort, it.showAdmobNative, getCurrentPlayType()
        )
    }

    // 例外はhandleErrorで処理する
    private val safeScope = viewModelScope + CoroutineExceptionHandler { _, throwable ->
        handleError(throwable)
    }
    /**
     * Lets subclasses launch into the same scope, so their failures also reach handleError. The
     * handler covers launch only, not async. Because viewModelScope uses a SupervisorJob, one
     * failed job does not cancel the others.
     */
    protected val tabScope get() = safeScope

    // The sections of the main tab, as the subclass builds them in getMainTab.
    protected val _genreSections = MutableStateFlow<List<HomeSectionItem>>(emptyList())
    /**
     * Only subclasses write this, through the protected mutable flow.
     */
    val genreSections: StateFlow<List<HomeSectionItem>> = _genreSections.asStateFlow()

    init {
        safeScope.launch {
            // This collector starts during construction and calls loadTabIfNeeded again on every
            // user emission. The first call usually only starts the tab-state collector, so the
            // genre tabs are built on a later emission or by a later direct call once the state is
            // ready.
            userFlowUseCase(UserFlowUseCase.UsingCacheParams(true)).collectLatest {
                loadTabIfNeeded()
            }
        }
    }

    /**
     * サブクラスが初期状態を提供するための抽象メソッド
     */
    abstract fun createInitialState(): BottomTabState

    /**
     * サブクラスによる状態変更を監視するための抽象メソッド
     */
    abstract fun provideBottomTabStateFlow(): kotlinx.coroutines.flow.Flow<BottomTabState>

    abstract fun resetTabs()

    abstract fun refreshTabs()

    abstract fun clearStates()

    /**
     * サブクラスが広告を開くため抽象メソッド
     */
    abstract fun openDirectAd(directAd: DirectAd)

    abstract fun openLink(link: String)

    abstract fun logBannerClick(id: Int, type: BannerType)

    /**
     * loadGenreTabs calls this with the section genres and the ad config, always passing
     * showAdmobNative as false.
     */
    abstract fun getMainTab(genres: List<GenreInfo>, directAd: DirectAdEntity?, showAdmobNative: Boolean): Job

    abstract fun filterStories(stories: List<VerticalReadingStoryCoverEntity>): List<HomeSectionItem>

    /**
     * The ordinal of the returned value indexes PlayTypeEntity.entries and selects the when
     * branches in loadGenreTabs. The two enums must therefore keep matching orders, and ordinals
     * above 3 throw in the weekday-cover branch.
     */
    abstract fun getCurrentPlayType(): PlayType

    /**
     * playStory passes every argument explicitly. onClickBanner and onClickRandom rely on the
     * defaults for order, label and confirmation.
     */
    abstract fun playStoryInternal(
        storyId: Int,
        playType: PlayType,
        order: Int = 0,
        labelGaParam: String = "",
        sectionGaParam: String = DetailSectionEventArg.ETC.value,
        isConfirmed: Boolean = false
    )

    /**
     * タブが未初期化なら初期化し、ジャンル情報が空ならジャンルタブを読み込む
     */
    fun loadTabIfNeeded() {
        val tabState = this.tabState
        // A state that is not ready only starts the collector; the genre tabs are not touched on
        // this call.
        if (!tabState.value.isReady) {
            initBottomTab()
            return
        }
        // The tabs are rebuilt when either the genre list or the page map is empty. For example, a
        // ready state with genres set but a cleared pageMap triggers a full loadGenreTabs. The
        // tab's genres fill the pages, and its sectionGenres go to getMainTab.
        if (genreList.value.isEmpty() || pageMap.isEmpty()) {
            loadGenreTabs(tabState.value.genres, tabState.value.directAd, tabState.value.sectionGenres)
        }
    }

    fun handleError(exception: Throwable) {
        val errorEvents = _errorEvents
        // Network failures become ErrorState.NetworkError and are not sent to Crashlytics. Every other
        // throwable shows a general error and is recorded.
        if (exception is WelneZoException.NetworkException) {
            // The check is by type, so subclasses of NetworkException also take this branch.
            errorEvents.postValue(Event(ErrorState.NetworkError(0)))
        } else {
            errorEvents.postValue(Event(ErrorState.NormalError(null)))
            FirebaseCrashlytics.getInstance().recordException(exception)
        }
    }

    /**
     * 作品リストの表示をログに記録する関数
     */
    fun logStoryImpressions(
        offset: Int,
        section: String,
        stories: List<GenerationStoryCover>
    ) {
        stories.forEachIndexed { index: Int, story: GenerationStoryCover ->
            val storyName = story.title
            val storyId = story.storyId
            val playType = story.playType
            val status = story.statusGaParam
            logStoryEvent(
                storyId = storyId,
                order = offset * 3 + index,
                playType = playType,
                section = section,
                storyName = storyName,
                label = story.labelGaParam,
                status = status,
                includesFilter = false,
            )
        }
    }

    fun logBannerItemImpressions(item: HomeSectionItem.TripleStoriesRow) {

            // Unlike logStoryImpressions, order is the position inside this row only, with no
            // offset.
            item.tripleStories.forEachIndexed { index, story ->
                val section = item.mainTabSectionInfo.gaParam
                val storyName = story.title
                val storyId = story.storyId
                val playType = story.playType
                val status = story.statusGaParam
                logStoryEvent(
                    storyId = storyId,
                    order = index,
                    playType = playType,
                    section = section,
                    storyName = storyName,
                    label = story.labelGaParam,
                    status = status,
                    includesFilter = false,
                )
            }
    }

    fun logSectionImpressions(item: HomeSectionItem.TripleStoriesWithAdmobNativeRow) {

        // Logs one thumbnail view per story in the row, then a single native-ad view under the
        // same section parameter.
        val sectionInfo = item.mainTabSectionInfo

        item.tripleStories.forEachIndexed { index, story ->
            val section = sectionInfo.gaParam
            val storyName = story.title
            val storyId = story.storyId
            val playType = story.playType
            val status = story.statusGaParam
            logStoryEvent(
                storyId = storyId,
                order = index,
                playType = playType,
                section = section,
                storyName = storyName,
                label = story.labelGaParam,
                status = status,
                includesFilter = false,
            )
        }

        // Admob Native
        logNativeAdView(section = sectionInfo.gaParam)

    }

    /**
     * Admob Native Adロギングする関数。
     */
    public fun logNativeAdView(section: String) {
        // Sends the event only while a tab modifier is attached.
        if (this.tabModifier != null) {
            AnalyticsLogger.logEvent(
                "view_home_native_ad",
                "section" to section
            )
        }
    }

    /**
     * 作品カバーの表示ログを記録します。
     * @param storyId 作品のID
     * @param order リスト内の順番
     * @param playType 作品のタイプ
     * @param section セクションのgaParam
     * @param storyName 作品名
     * @param label ラベルのgaParam
     * @param status 作品状態のgaParam
     * @param includesFilter ソート・ジャンルの選択条件をログに含むかどうか
     */
    fun logStoryEvent(
        storyId: Int,
        order: Int,
        playType: PlayType,
        section: String,
        storyName: String,
        label: String,
        status: String,
        includesFilter: Boolean
    ) {
        if (tabModifier != null) {

            // With includesFilter, the option is the sort label, which is null unless the sort
            // ordinal is 7 or 8. The type is the selected genre's gaText, or a fixed fallback when
            // no genre is selected. Without the filter, both are null.
            val (option, type) = if (includesFilter) {
                val opt = getSortLabel()
                val genre = _filterStateFlow.value.genreInfo?.gaText ?: "전체"

                Pair(opt, genre)
            } else {
                Pair(null, null)
            }

            // The arguments are positional, and option comes before playType while type comes
            // last. Check the order against viewStoryThumbnail's signature before changing it.
            MainTabEventLog.viewStoryThumbnail(
                section,
                storyName,
                storyId,
                order,
                option,
                playType,
                label,
                status,
                type
            )
        }
    }

    /**
     * ジャンルタブを読み込み、上部カバー広告と曜日フィルターを初期化する
     * @param genres ジャンル一覧
     * @param adConfig 広告の取得に使う設定。nullなら広告なし
     * @param genreTabs サブクラスに渡すジャンルタブ一覧
     */
    fun loadGenreTabs(
        genres: List<GenreInfo>,
        adConfig: DirectAdEntity?,
        genreTabs: List<GenreInfo>
    ) {

        // Runs first, with showAdmobNative false. The returned Job is not kept.
        getMainTab(genreTabs, adConfig, false)

        safeScope.launch {
            _genreList.value = genres
        }

        // This is null when adConfig is null. Play type ordinal 1 selects the interactive section
        // and category, 2 selects web novel, and every other ordinal selects home. For example,
        // ordinal 2 yields the WEB_NOVEL section with the WebNovelTab, Banner and DirectAd labels.
        val newTopCover =
            adConfig?.let { it -> directAdUseCase.toDirectAd(
                it,
                when (getCurrentPlayType().ordinal) {
                    1 -> ScreenCoverConfig.INTERACTIVE.sectionGaParam
                    2 -> ScreenCoverConfig.WEB_NOVEL.sectionGaParam
                    else -> ScreenCoverConfig.HOME.sectionGaParam
                }, listOf(
                    when (getCurrentPlayType().ordinal) {
                        1 -> CategoryBase.InteractiveTab.instance
                        2 -> CategoryBase.WebNovelTab.instance
                        else -> CategoryBase.HomeTab.instance
                    },
                    LabelKind.Banner.instance,
                    LabelKind.DirectAd.instance
                ))
            }

        // The same top cover is shared by the adult content and every genre page built below.
        _contentState.value = ComposeAdultTabState(
            directAd = newTopCover,
            storiesFlow = storyCoverPagingRepository.loadAdultTabStoryCoverPagingData(false, getCurrentPlayType()),
        )

        // One genre tab state per genre tab, keyed by the genre id the tab row carries.
        pageMap.clear()
        // Each genre page flow is cachedIn(viewModelScope), so loaded pages survive a tab
        // re-collecting them for as long as the ViewModel lives.
        genres.forEach { genre ->
            pageMap[genre.id] = GenreTabState(
                directAd = newTopCover,
                genreInfo = genre,
                title = genre.display,
                storiesFlow = storyCoverPagingRepository.loadGenreTabStoryCoverPagingData(false, genre, getCurrentPlayType()).cachedIn(viewModelScope),
            )
        }

        // 曜日フィルターを既定値に戻し、曜日リスト用の広告を設定する
        _filterStateFlow.update {
            // The filter resets to the current weekday, no genre, DAILY_RANK_ASC, showAdmobNative
            // false and the weekday cover. Unless the result equals the old state, this restarts
            // weekdayStoryCovers.
            val currentState = filterStateFlow.value
            val weekDayTab = currentTab()
            val sort = HomeSortTypeModel.DAILY_RANK_ASC
            val weekdayCover = if (adConfig != null) {
                // Ordinals 0 and 3 both use the home section. Any other ordinal throws
                // NoWhenBranchMatchedException, which reaches the caller because this block runs
                // outside safeScope.
                when (getCurrentPlayType().ordinal) {
                    0 -> directAdUseCase.toDirectAd(
                        adConfig,
                        ScreenCoverConfig.HOME.sectionGaParam,
                        listOf(CategoryBase.HomeTab.instance, CategoryBase.Weekday.instance, LabelKind.DirectAd.instance)
                    )
                    1 -> directAdUseCase.toDirectAd(
                        adConfig,
                        ScreenCoverConfig.INTERACTIVE.sectionGaParam,
                        listOf(CategoryBase.InteractiveTab.instance, CategoryBase.Weekday.instance, LabelKind.DirectAd.instance)
                    )
                    2 -> directAdUseCase.toDirectAd(
                        adConfig,
                        ScreenCoverConfig.WEB_NOVEL.sectionGaParam,
                        listOf(CategoryBase.WebNovelTab.instance, CategoryBase.Weekday.instance, LabelKind.DirectAd.instance)
                    )
                    3 -> directAdUseCase.toDirectAd(
                        adConfig,
                        ScreenCoverConfig.HOME.sectionGaParam,
                        listOf(CategoryBase.HomeTab.instance, CategoryBase.Weekday.instance, LabelKind.DirectAd.instance)
                    )
                    else -> throw NoWhenBranchMatchedException()
                }
            } else {
                null
            }
            // copy is called positionally here, so reordering the properties of
            // ComposeWeekDayTabParameterState would silently shift these values.
            currentState.copy(weekDayTab, null, sort, false, weekdayCover)
        }

        safeScope.launch(Dispatchers.IO) {
            // Runs on IO. An ordinal outside PlayTypeEntity.entries throws there and is routed to
            // handleError.
            _recentTotalEventFlow.value =
                serviceUseCase.apiService.getTotalCount(PlayTypeEntity.entries[getCurrentPlayType().ordinal].toWelneZoType())
        }
    }

    fun updateReadingStory() {

        safeScope.launch(Dispatchers.IO) {
            // Runs on Dispatchers.IO, so refreshTabs is called from a background thread once the
            // reading covers are loaded.
            getHomeMainTabReadingStoryCoverUseCase()
            // The use case's return value is unused. A throw skips refreshTabs and goes to
            // handleError.
            refreshTabs()
        }
    }

    /**
     * 読んだ作品を削除する関数
     * @param readingId 削除する読書履歴のID
     */
    fun deleteReadingStory(readingId: Int): Job =
        safeScope.launch {

            // Every emission of the delete flow calls updateReadingStory, and each call launches
            // its own IO job, so collectLatest does not cancel refreshes already started. The
            // returned Job lets the caller cancel the collection.
            deleteReadingStoryUseCase(ReadingParams.Param(readingId))
                .onStart {

                }.onCompletion {

                }.collectLatest {
                    updateReadingStory()
                }
        }

    fun getSortLabel(): String? {
        // Only sort ordinals 7 and 8 have a label. Reordering HomeSortTypeModel changes which
        // sorts are logged with a label.
        return when (_filterStateFlow.value.sort.ordinal) {
            7 -> "인기순"
            8 -> "최신순"
            else -> null
        }
    }

    fun onScrollToTopEvent(): Job = safeScope.launch {
        // Because the flow has no buffer, this suspends until every current collector has taken
        // the event.
        _scrollToTopEvents.emit(Unit)
    }

    private var bottomTabStateJob: Job? = null

    fun initBottomTab() {
        // Prevents a second collector. Once the job has completed or been cancelled, a later call
        // starts a new one.
        if (bottomTabStateJob?.isActive == true) return
        bottomTabStateJob = safeScope.launch {
            provideBottomTabStateFlow().collectLatest { state ->
                _tabState.value = state
            }
        }
    }

    fun selectWeekday(weekDayTab: WeekdayTab) {
        _filterStateFlow.update {
            // Each selector changes one field. Re-selecting the current value leaves the state
            // equal, so the weekday covers do not reload.
            filterStateFlow.value.copy(
                weekday = weekDayTab
            )
        }
    }

    fun selectGenre(genreInfo: GenreInfo?) {
        _filterStateFlow.update {
            filterStateFlow.value.copy(
                genreInfo = genreInfo
            )
        }
    }

    fun selectSort(sort: HomeSortTypeModel) {
        _filterStateFlow.update {
            filterStateFlow.value.copy(
                sort = sort
            )
        }
    }

    /**
     * バナーがクリックされたときの処理
     * @param banner クリックされたバナーカバーオブジェクト
     */
    fun onClickBanner(banner: BannerCover) {

        // ログ
        logBannerClick(banner.id, banner.type)

        // logBannerClick runs for every banner. Story covers start playback with indexGaParam as
        // the order, link covers open a deep link or emit a web link, and any other banner type is
        // only logged.
        if (banner is BannerCover.StoryCover)
            playStoryInternal(
                storyId = banner.storyId,
                playType = banner.playType,
                order = banner.indexGaParam,
                sectionGaParam = banner.analyticsSectionParam
            )
        else if (banner is BannerCover.LinkCover) {

            if (banner.isDeepLink) {

                // The deep link opens once, after the user flow first emits.
                safeScope.launch {

                    val params = UserFlowUseCase.UsingCacheParams(true)
                    // Waits for the first cached user value before opening the link. The tab-click
                    // event is emitted only after openLink returns.
                    userFlowUseCase(params).first()
                    banner.url.let { url -> openLink(url) }
                    _tabClickFlow.tryEmit(Triple(banner.url, banner.analyticsSectionParam, true))
                }
            } else {

                // With the drop-oldest buffer, tryEmit never fails here.
                _webLinkEvents.tryEmit(Pair(banner.url, banner.isExternalBrowser))
            }
        }
    }

    fun onClickDirectAd(directAd: DirectAd) {

        // The link event is posted only when the ad is not marked isAdPopcornAnalytics and has a
        // link. openDirectAd runs in every case.
        if (!directAd.isAdPopcornAnalytics) {
            directAd.link?.let {

                _linkEvents.value = Event(it)
            }
        }

        openDirectAd(directAd)
    }

    fun onClickRandom(sectionGaParam: String) {
        safeScope.launch {
            // Every emitted result starts playback, using its first value as the story id and the
            // play type read at that moment. collectLatest cancels a playStoryInternal call that
            // is still suspended when the next result arrives.
            getRandomStoryIdUseCase.invoke(PlayTypeQuery.Param(PlayTypeEntity.entries[getCurrentPlayType().ordinal])).collectLatest { discovery ->
                playStoryInternal(
                    discovery.first,
                    getCurrentPlayType(),
                    sectionGaParam = sectionGaParam
                )
            }
        }
    }

    /**
     * 作品カバーのクリックイベントを発行する
     *
     * @param storyId 作品のID
     * @param storyName 作品名
     * @param playType 作品のタイプ
     * @param order 作品の順番
     * @param analyticsSectionParam セクションのgaParam
     * @param label ラベルのgaParam
     */
    fun emitStoryClick(
        storyId: Int,
        storyName: String,
        playType: PlayType,
        order: Int,
        analyticsSectionParam: String,
        label: String
    ) {

        // The sixth ReadingStoryMoreInfo argument is always null from this method.
        _clickStoryCoverEvent.setValue(
            Event(
                ReadingStoryMoreInfo(
                    storyId,
                    storyName,
                    playType,
                    order,
                    analyticsSectionParam,
                    null,
                    label
                )
            )
        )
    }

    fun redirectStore() {

        // The tabs are reset synchronously, before the first cached user value is awaited and
        // handed to handleRedirectUser.
        resetTabs()

        safeScope.launch {
            handleRedirectUser(userFlowUseCase(UserFlowUseCase.UsingCacheParams(true)).first())
        }
    }

    fun playStory(
        storyId: Int,
        playType: PlayType,
        order: Int,
        labelGaParam: String,
        sectionGaParam: String,
        isConfirmed: Boolean
    ) {
        // Forwards unchanged, so callers outside the subclass can start playback without relying
        // on the defaults.
        playStoryInternal(
            storyId = storyId,
            playType = playType,
            order = order,
            labelGaParam = labelGaParam,
            sectionGaParam = sectionGaParam,
            isConfirmed = isConfirmed
        )
    }

    fun emitGenreSelection() {
        // Uses the genres from tabState rather than genreList. It also uses setValue, so it must
        // be called on the main thread.
        _genreSelectEvent.setValue(
            Event(
                Pair(tabState.value.genres, filterStateFlow.value.genreInfo)
            )
        )
    }
}
