/*
 * Builds the interactive-story tab of the main screen. It turns use case data into an ordered list
 * of HomeSectionItem rows, builds the top tab strip and banner state, and turns user actions into
 * navigation events and analytics logs. getMainTab fetches the default sections and one section
 * per genre concurrently. It then merges them, sorts them with SectionTypeComparator, and writes
 * the result to the _genreSections value held by the base class. provideBottomTabStateFlow maps
 * banner use case emissions into InteractiveBottomTabState, navigation goes through the shared
 * _navigationEvents LiveData, and the logging helpers act only while tabModifier is set, which the
 * init block does at construction.
 */
package com.evnetra.welnezo.ui.main.interactive

import androidx.lifecycle.viewModelScope
import com.evnetra.welnezo.ui.main.common.MainTabEventLog
import quatatra.CategoryBase
import quatatra.LabelKind
import quatatra.QuataTraIndex
import analytics.AnalyticsLogger
import com.evnetra.welnezo.usecase.impl.CurrentUserUseCaseImpl
import network.NetworkMonitor
import androidx.lifecycle.MutableLiveData
import com.evnetra.welnezo.R
import com.evnetra.welnezo.model.AdPopcornType
import com.evnetra.welnezo.model.AdmobType
import com.evnetra.welnezo.model.CoverSizeType
import com.evnetra.welnezo.model.DirectAd
import com.evnetra.welnezo.model.GenreInfo
import com.evnetra.welnezo.model.gaText
import com.evnetra.welnezo.model.list.SectionType
import com.evnetra.welnezo.model.types.BannerType
import com.evnetra.welnezo.model.types.PlayType
import com.evnetra.welnezo.navigation.NavigationEvent
import com.evnetra.welnezo.ui.main.common.CommonBottomTabViewModel
import com.evnetra.welnezo.ui.main.common.paging.ComposeStoryCoverPagingRepositoryImpl
import com.evnetra.welnezo.ui.main.home.ScreenCoverConfig
import com.evnetra.welnezo.usecase.entities.enums.PlayTypeEntity
import com.evnetra.welnezo.usecase.impl.DeleteReadingStoryUseCaseImpl
import com.evnetra.welnezo.usecase.impl.GetHomeMainTabReadingStoryCoverUseCaseImpl
import com.evnetra.welnezo.usecase.impl.GetInteractiveMainTabUseCaseImpl
import com.evnetra.welnezo.usecase.impl.GetRandomStoryIdUseCaseImpl
import com.evnetra.welnezo.usecase.impl.InteractiveBottomTabUseCaseImpl
import com.evnetra.welnezo.usecase.impl.MainTabGenreSectionUseCaseImpl
import com.evnetra.welnezo.usecase.impl.ServiceUseCaseImpl
import com.evnetra.welnezo.usecase.impl.UserFlowUseCaseImpl
import app.home.model.DirectAdEntity
import event.Event
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import app.mapper2.DirectAdMapper
import analytics.AnalyticsTracker
import app.mapper2.HomeCoverMapper
import app.mapper2.UserMapper
import app.request2.GenrePlayParams
import app.home.state.HomeSectionItem
import app.home.state.MainTabSectionInfo
import app.mapper3.UgcTabItem
import com.evnetra.welnezo.usecase.entities.VerticalReadingStoryCoverEntity
import tabs.BottomTabState
import tabs.InteractiveBottomTabState
import ui.home.section.ReadingSectionBuilder
import ui.home.section.SectionPair
import text.ResourceText
import usecases.ConfigUseCase
import usecases.InteractiveBottomTabUseCase

/**
 * Parameters without val are only passed on to CommonBottomTabViewModel. Of the private ones,
 * bannerUseCase and bottomTabMapper feed the tab strip, and categoryUseCase, genreSectionUseCase
 * and mainTabSectionMapper feed the section list. configUseCase and notificationManagerCompat
 * decide whether the notification popup is emitted.
 */
class InteractiveTabViewModel(
    private val bannerUseCase: InteractiveBottomTabUseCaseImpl,
    private val categoryUseCase: GetInteractiveMainTabUseCaseImpl,
    private val mainTabSectionMapper: ReadingSectionBuilder,
    private val bottomTabMapper: SectionPair,
    private val configUseCase: ConfigUseCase,
    private val notificationManagerCompat: NetworkMonitor,

    private val genreSectionUseCase: MainTabGenreSectionUseCaseImpl,
    randomStoryIdUseCase: GetRandomStoryIdUseCaseImpl,
    private val notificationRepository: AnalyticsTracker,
    storyCoverPagingRepository: ComposeStoryCoverPagingRepositoryImpl,
    userFlowUseCase: UserFlowUseCaseImpl,
    composeNodeDependency: CurrentUserUseCaseImpl,
    otherStoryCoverPagingRepository: ComposeStoryCoverPagingRepositoryImpl,
    serviceUseCase: ServiceUseCaseImpl,
    storyMapper: UserMapper,
    directAdMapper: DirectAdMapper,
    deleteReadingStoryUseCase: DeleteReadingStoryUseCaseImpl,
    readingStoryCoverUseCase: GetHomeMainTabReadingStoryCoverUseCaseImpl,
    storyCoverMapper: HomeCoverMapper,
) : CommonBottomTabViewModel<InteractiveTabModifier>(
    genreSectionUseCase,
    randomStoryIdUseCase,
    notificationRepository,
    userFlowUseCase,
    composeNodeDependency,
    storyCoverPagingRepository,
    otherStoryCoverPagingRepository,
    serviceUseCase,
    storyMapper,
    directAdMapper,
    deleteReadingStoryUseCase,
    readingStoryCoverUseCase,
    storyCoverMapper,
) {

    /**
     * procNotificationCustomPopup is the only code here that writes this LiveData, and it does so
     * only after storing that the popup was shown.
     */
    private val _popupEvent = MutableLiveData<Event<Unit>>()
    val popupEvent = _popupEvent

    private val _customPopupEvent = MutableLiveData<Event<Unit>>()
    val customPopupEvent = _customPopupEvent

    init {
        // Assigned at construction so that the tabModifier null checks in the logging and tracking
        // methods below pass. Whenever it is null, those methods return without logging.
        tabModifier = InteractiveTabModifier()
    }

    // 1. PlayType 명시
    val playType = PlayType.Interactive

    /**
     * Reports the fixed Interactive play type to the base class, which needs it for the shared tab
     * logic.
     */
    override fun getCurrentPlayType(): PlayType = playType

    // 2. 초기 상태 정의
    override fun createInitialState(): BottomTabState = InteractiveBottomTabState()

    /**
     * Runs in tabScope and returns its Job, so cancelling that Job stops the whole load. The
     * default sections and every genre section are built in separate async children that run
     * concurrently. The list is written once, after all of them finish, so observers never see a
     * partial list. If one child throws, the others are cancelled along with the launch.
     */
    override fun getMainTab(
        genres: List<GenreInfo>,
        directAd: DirectAdEntity?,
        showAdmobNative: Boolean
    ): Job = tabScope.launch {
        // Builds the fixed sections in insertion order. Their final position is decided by the
        // sort at the end, not by the order of the add calls here.
        val defaultSection = async {
            // first() takes only the first emission of the use case flow. A null result yields an
            // empty default list, while the genre sections still load and are shown.
            val mainTab = categoryUseCase(Unit).first()
            if (mainTab != null) {
                val mapper = mainTabSectionMapper
                val storyCoverMapper = mapper.storyCoverMapper
                val defaultSections = ArrayList<HomeSectionItem>()

                // Added only when the tab data has banner entries. Each banner cover is built with
                // its list position, so three banners get positions 0, 1 and 2.
                if (mainTab.banner.isNotEmpty()) {
                    defaultSections.add(
                        HomeSectionItem.RollingBanner(
                            stories = mainTab.banner.mapIndexed { idx, it ->
                                HomeCoverMapper.toBannerCover(it, ScreenCoverConfig.INTERACTIVE_MAIN_TAB_BANNER, idx)
                            },
                            mainTabSectionInfo = MainTabSectionInfo(
                                gaParam = ScreenCoverConfig.INTERACTIVE_MAIN_TAB_BANNER.sectionGaParam,
                                screenPlayType = playType,
                                sectionType = SectionType.BANNER
                            )
                        )
                    )
                }

                // One direct ad becomes three DirectAdBanner items that differ in their index
                // label (1, 2, 3) and in sectionType. Because the final list is sorted by
                // sectionType.order, that type decides where each copy lands: grouped with the
                // CONTEST_WINNER, FINISHED and GENRE sections respectively. With no direct ad,
                // none of the three is added.
                if (directAd != null) {
                    defaultSections.add(
                        HomeSectionItem.DirectAdBanner(
                            directAd = mapper.directAdMapper.toDirectAd(
                                directAd,
                                ScreenCoverConfig.INTERACTIVE.sectionGaParam,
                                listOf(
                                    CategoryBase.Home.instance,
                                    CategoryBase.InteractiveTab.instance,
                                    LabelKind.DirectAd.instance,
                                    QuataTraIndex("1")
                                )
                            ),
                            mainTabSectionInfo = MainTabSectionInfo(
                                gaParam = ScreenCoverConfig.INTERACTIVE.sectionGaParam,
                                screenPlayType = playType,
                                sectionType = SectionType.CONTEST_WINNER
                            )
                        )
                    )
                    // Second copy: its section info uses the finished-section gaParam, while the
                    // ad mapping still gets the shared INTERACTIVE parameter.
                    defaultSections.add(
                        HomeSectionItem.DirectAdBanner(
                            directAd = mapper.directAdMapper.toDirectAd(
                                directAd,
                                ScreenCoverConfig.INTERACTIVE.sectionGaParam,
                                listOf(
                                    CategoryBase.Home.instance,
                                    CategoryBase.InteractiveTab.instance,
                                    LabelKind.DirectAd.instance,
                                    QuataTraIndex("2")
                                )
                            ),
                            mainTabSectionInfo = MainTabSectionInfo(
                                gaParam = ScreenCoverConfig.INTERACTIVE_MAIN_TAB_FINISHED_SECTION.sectionGaParam,
                                screenPlayType = playType,
                                sectionType = SectionType.FINISHED
                            )
                        )
                    )
                    // Third copy, typed GENRE, so it sorts together with the per-genre sections
                    // built further down.
                    defaultSections.add(
                        HomeSectionItem.DirectAdBanner(
                            directAd = mapper.directAdMapper.toDirectAd(
                                directAd,
                                ScreenCoverConfig.INTERACTIVE.sectionGaParam,
                                listOf(
                                    CategoryBase.Home.instance,
                                    CategoryBase.InteractiveTab.instance,
                                    LabelKind.DirectAd.instance,
                                    QuataTraIndex("3")
                                )
                            ),
                            mainTabSectionInfo = MainTabSectionInfo(
                                gaParam = ScreenCoverConfig.INTERACTIVE_MAIN_TAB_GENRE_SECTION.sectionGaParam,
                                screenPlayType = playType,
                                sectionType = SectionType.GENRE
                            )
                        )
                    )
                }

                // The random section is added in every non-null case, even when all story lists
                // are empty. It carries no stories here, only its section info.
                defaultSections.add(
                    HomeSectionItem.Random(
                        MainTabSectionInfo(
                            gaParam = ScreenCoverConfig.INTERACTIVE_MAIN_TAB_RANDOM_SECTION.sectionGaParam,
                            screenPlayType = playType,
                            sectionType = SectionType.RANDOM
                        )
                    )
                )

                // Each list section follows one pattern: a SectionTitle, then the cover rows. The
                // title's boolean argument is true only when the list has five or more stories, so
                // 4 gives false and 5 gives true. An empty list adds nothing, not even its title.
                val newInfo = MainTabSectionInfo(
                    gaParam = ScreenCoverConfig.INTERACTIVE_MAIN_TAB_NEW_SECTION.sectionGaParam,
                    screenPlayType = playType,
                    sectionType = SectionType.NEW
                )
                val newStories = mainTab.new
                if (newStories.isNotEmpty()) {
                    defaultSections.add(
                        HomeSectionItem.SectionTitle(
                            ResourceText(R.string.interactive_screen_title_interactive_new_story),
                            null,
                            null,
                            newStories.size >= 5,
                            newInfo
                        )
                    )
                    // New stories use the generic INTERACTIVE cover config, while the monthly
                    // section below passes its own section config.
                    val covers = newStories.map {
                        storyCoverMapper.toVerticalCover(it, ScreenCoverConfig.INTERACTIVE)
                    }
                    val admobType = AdmobType.NATIVE_INTERACTIVE_STORY
                    // The ad's analytics labels combine the home, interactive tab and new-story
                    // categories with the native label. Every native ad in this method uses the
                    // same NATIVE_INTERACTIVE_STORY type and differs only in its category.
                    val nativeAd = mapper.nativeAdFactory.toSolriZoAdmobEventParam(
                        admobType.adId,
                        listOf(CategoryBase.Home.instance, CategoryBase.InteractiveTab.instance, CategoryBase.NewStory.instance, LabelKind.Native.instance)
                    )
                    defaultSections.add(
                        HomeSectionItem.LazyRowStories(stories = covers, sizeType = CoverSizeType.Big, admobType = admobType, showAdmobNative = showAdmobNative, mainTabSectionInfo = newInfo, solriZoEventParam = nativeAd)
                    )
                }

                // The monthly section mirrors the new-story one: a horizontal row of big covers,
                // with showAdmobNative passed through to decide the ad.
                val monthlyInfo = MainTabSectionInfo(
                    gaParam = ScreenCoverConfig.INTERACTIVE_MAIN_TAB_MONTHLY_SECTION.sectionGaParam,
                    screenPlayType = playType,
                    sectionType = SectionType.MONTHLY
                )
                val monthlyStories = mainTab.monthly
                if (monthlyStories.isNotEmpty()) {
                    defaultSections.add(
                        HomeSectionItem.SectionTitle(
                            ResourceText(R.string.home_screen_title_monthly_story),
                            null,
                            null,
                            monthlyStories.size >= 5,
                            monthlyInfo
                        )
                    )
                    val covers = monthlyStories.map {
                        storyCoverMapper.toVerticalCover(it, ScreenCoverConfig.INTERACTIVE_MAIN_TAB_MONTHLY_SECTION)
                    }
                    val admobType = AdmobType.NATIVE_INTERACTIVE_STORY
                    val nativeAd = mapper.nativeAdFactory.toSolriZoAdmobEventParam(
                        admobType.adId,
                        listOf(CategoryBase.Home.instance, CategoryBase.InteractiveTab.instance, CategoryBase.MonthlyStory.instance, LabelKind.Native.instance)
                    )
                    defaultSections.add(
                        HomeSectionItem.LazyRowStories(stories = covers, sizeType = CoverSizeType.Big, admobType = admobType, showAdmobNative = showAdmobNative, mainTabSectionInfo = monthlyInfo, solriZoEventParam = nativeAd)
                    )
                }

                // The adult section is built only for adult users. A non-adult user gets no adult
                // rows, even when mainTab.adult has stories.
                if (mainTab.isUserAdult) {
                    val adultInfo = MainTabSectionInfo(
                        gaParam = ScreenCoverConfig.INTERACTIVE_MAIN_TAB_ADULT_SECTION.sectionGaParam,
                        screenPlayType = playType,
                        sectionType = SectionType.ADULT
                    )
                    val adultStories = mainTab.adult
                    if (adultStories.isNotEmpty()) {
                        defaultSections.add(
                            HomeSectionItem.SectionTitle(
                                ResourceText(R.string.common_genre_title_adult),
                                null,
                                null,
                                adultStories.size >= 5,
                                adultInfo
                            )
                        )
                        // With native ads on, the first two covers share a row with the ad and one more row follows
                        if (showAdmobNative && adultStories.size >= 2) {
                            // With seven stories, take(2) fills the ad row and subList(2, 7)
                            // leaves five. chunked(3).firstOrNull() then keeps only three of
                            // those, so at most five covers are shown in this branch. With exactly
                            // two stories, remaining is empty and no second row is added.
                            val firstStories = adultStories.take(2)
                            val remaining = adultStories.subList(2, adultStories.size)
                            val adRowCovers = firstStories.map {
                                storyCoverMapper.toVerticalCover(it, ScreenCoverConfig.INTERACTIVE_MAIN_TAB_ADULT_SECTION)
                            }
                            val admobType = AdmobType.NATIVE_INTERACTIVE_STORY
                            val nativeAd = mapper.nativeAdFactory.toSolriZoAdmobEventParam(
                                admobType.adId,
                                listOf(CategoryBase.Home.instance, CategoryBase.InteractiveTab.instance, CategoryBase.RearCaution.instance, LabelKind.Native.instance)
                            )
                            // The native ad row exists only on this branch. With ads off, or with
                            // a single adult story, the section has no native ad.
                            defaultSections.add(HomeSectionItem.TripleStoriesWithAdmobNativeRow(tripleStories = adRowCovers, admobType = admobType, mainTabSectionInfo = adultInfo, solriZoEventParam = nativeAd))
                            val nextRow = remaining.chunked(3).firstOrNull()
                            if (nextRow != null) {
                                defaultSections.add(
                                    HomeSectionItem.TripleStoriesRow(
                                        nextRow.map {
                                            storyCoverMapper.toVerticalCover(it, ScreenCoverConfig.INTERACTIVE_MAIN_TAB_ADULT_SECTION)
                                        },
                                        adultInfo
                                    )
                                )
                            }
                        } else {
                            // Without the ad row, every story is shown three per row: seven
                            // stories give rows of 3, 3 and 1.
                            for (row in adultStories.chunked(3)) {
                                defaultSections.add(
                                    HomeSectionItem.TripleStoriesRow(
                                        row.map {
                                            storyCoverMapper.toVerticalCover(it, ScreenCoverConfig.INTERACTIVE_MAIN_TAB_ADULT_SECTION)
                                        },
                                        adultInfo
                                    )
                                )
                            }
                        }
                    }
                }

                // Reading-history sections come from ReadingSectionBuilder with the same ad flag.
                // filterStories below calls the same builder with ads forced off.
                val readingSections = mapper.buildSections(mainTab.readingStories, showAdmobNative)
                if (readingSections.isNotEmpty()) {
                    defaultSections.addAll(readingSections)
                }

                val rankingInfo = MainTabSectionInfo(
                    gaParam = ScreenCoverConfig.INTERACTIVE_MAIN_TAB_RANKING_SECTION.sectionGaParam,
                    screenPlayType = playType,
                    sectionType = SectionType.RANKING
                )
                val rankingStories = mainTab.ranking
                // Each ranked story becomes its own Ranking item. The first flag comes from index
                // == 0, the second from index != lastIndex, and the index itself is kept. For
                // three stories the flag pairs are (true, true), (false, true) and (false, false).
                if (rankingStories.isNotEmpty()) {
                    defaultSections.add(
                        HomeSectionItem.SectionTitle(
                            ResourceText(R.string.home_screen_title_ranking),
                            null,
                            null,
                            rankingStories.size >= 5,
                            rankingInfo
                        )
                    )
                    defaultSections.addAll(
                        rankingStories.mapIndexed { index, story ->
                            HomeSectionItem.Ranking(
                                storyCoverMapper.toRankingCover(
                                    story,
                                    index == 0,
                                    ScreenCoverConfig.INTERACTIVE,
                                    PlayType.Interactive
                                ),
                                index != rankingStories.lastIndex,
                                index,
                                rankingInfo
                            )
                        }
                    )
                }

                val originalInfo = MainTabSectionInfo(
                    gaParam = ScreenCoverConfig.INTERACTIVE_MAIN_TAB_ORIGINAL_SECTION.sectionGaParam,
                    screenPlayType = playType,
                    sectionType = SectionType.ORIGINAL
                )
                val originalStories = mainTab.original
                // The original-story section is built like the new-story one, with the generic
                // INTERACTIVE cover config and the original-story ad category.
                if (originalStories.isNotEmpty()) {
                    defaultSections.add(
                        HomeSectionItem.SectionTitle(
                            ResourceText(R.string.home_screen_title_original_story),
                            null,
                            null,
                            originalStories.size >= 5,
                            originalInfo
                        )
                    )
                    val covers = originalStories.map {
                        storyCoverMapper.toVerticalCover(it, ScreenCoverConfig.INTERACTIVE)
                    }
                    val admobType = AdmobType.NATIVE_INTERACTIVE_STORY
                    val nativeAd = mapper.nativeAdFactory.toSolriZoAdmobEventParam(
                        admobType.adId,
                        listOf(CategoryBase.Home.instance, CategoryBase.InteractiveTab.instance, CategoryBase.OriginalStory.instance, LabelKind.Native.instance)
                    )
                    defaultSections.add(
                        HomeSectionItem.LazyRowStories(stories = covers, sizeType = CoverSizeType.Big, admobType = admobType, showAdmobNative = showAdmobNative, mainTabSectionInfo = originalInfo, solriZoEventParam = nativeAd)
                    )
                }

                val finishedInfo = MainTabSectionInfo(
                    gaParam = ScreenCoverConfig.INTERACTIVE_MAIN_TAB_FINISHED_SECTION.sectionGaParam,
                    screenPlayType = playType,
                    sectionType = SectionType.FINISHED
                )
                val finishedStories = mainTab.finished
                if (finishedStories.isNotEmpty()) {
                    defaultSections.add(
                        HomeSectionItem.SectionTitle(
                            ResourceText(R.string.home_screen_title_finished_story),
                            null,
                            null,
                            finishedStories.size >= 5,
                            finishedInfo
                        )
                    )
                    // This uses the same split as the adult section, but with the completed-story
                    // ad category. With ads on, eight stories show 2 in the ad row plus 3 in the
                    // next row. With ads off, they show rows of 3, 3 and 2.
                    if (showAdmobNative && finishedStories.size >= 2) {
                        val firstStories = finishedStories.take(2)
                        val remaining = finishedStories.subList(2, finishedStories.size)
                        val adRowCovers = firstStories.map {
                            storyCoverMapper.toVerticalCover(it, ScreenCoverConfig.INTERACTIVE_MAIN_TAB_FINISHED_SECTION)
                        }
                        val admobType = AdmobType.NATIVE_INTERACTIVE_STORY
                        val nativeAd = mapper.nativeAdFactory.toSolriZoAdmobEventParam(
                            admobType.adId,
                            listOf(CategoryBase.Home.instance, CategoryBase.InteractiveTab.instance, CategoryBase.CompletedStory.instance, LabelKind.Native.instance)
                        )
                        defaultSections.add(HomeSectionItem.TripleStoriesWithAdmobNativeRow(tripleStories = adRowCovers, admobType = admobType, mainTabSectionInfo = finishedInfo, solriZoEventParam = nativeAd))
                        val nextRow = remaining.chunked(3).firstOrNull()
                        if (nextRow != null) {
                            defaultSections.add(
                                HomeSectionItem.TripleStoriesRow(
                                    nextRow.map {
                                        storyCoverMapper.toVerticalCover(it, ScreenCoverConfig.INTERACTIVE_MAIN_TAB_FINISHED_SECTION)
                                    },
                                    finishedInfo
                                )
                            )
                        }
                    } else {
                        for (row in finishedStories.chunked(3)) {
                            defaultSections.add(
                                HomeSectionItem.TripleStoriesRow(
                                    row.map {
                                        storyCoverMapper.toVerticalCover(it, ScreenCoverConfig.INTERACTIVE_MAIN_TAB_FINISHED_SECTION)
                                    },
                                    finishedInfo
                                )
                            )
                        }
                    }
                }

                // The value of the if-expression becomes the async result. The else branch gives
                // an empty list.
                defaultSections
            } else {
                emptyList()
            }
        }

        // Starts one async child per genre, in list order. awaitAll returns the results in that
        // same order regardless of which child finishes first.
        val genreSection = genres.map { genreInfo ->
            async {
                val mapper = mainTabSectionMapper
                // Loads this genre's stories for the Interactive play type. The result is used
                // directly as a list, not collected from a flow.
                val stories = genreSectionUseCase(
                    GenrePlayParams.Param(genreInfo.id, PlayTypeEntity.Interactive)
                )
                val genreSections = ArrayList<HomeSectionItem>()
                // The section config's gaParam is used as a format string and filled with the
                // genre's display name, so each genre gets its own analytics parameter.
                val info = MainTabSectionInfo(
                    gaParam = String.format(ScreenCoverConfig.INTERACTIVE_MAIN_TAB_GENRE_SECTION.sectionGaParam, genreInfo.display),
                    screenPlayType = PlayType.Interactive,
                    sectionType = SectionType.GENRE
                )
                if (stories.isNotEmpty()) {
                    // Unlike the fixed sections, the title here is the genre's display text
                    // itself, and the genre id goes in the third argument.
                    genreSections.add(
                        HomeSectionItem.SectionTitle(genreInfo.display, null, genreInfo.id, stories.size >= 5, info)
                    )
                    val storyCoverMapper = mapper.storyCoverMapper
                    // Same split as the finished section, but the native ad's category is built
                    // from this genre's id.
                    if (showAdmobNative && stories.size >= 2) {
                        val firstStories = stories.take(2)
                        val remaining = stories.subList(2, stories.size)
                        val adRowCovers = firstStories.map {
                            storyCoverMapper.toVerticalCover(it, ScreenCoverConfig.INTERACTIVE)
                        }
                        val admobType = AdmobType.NATIVE_INTERACTIVE_STORY
                        val nativeAd = mapper.nativeAdFactory.toSolriZoAdmobEventParam(
                            admobType.adId,
                            listOf(CategoryBase.Home.instance, CategoryBase.InteractiveTab.instance, CategoryBase.Genre(genreInfo.id), LabelKind.Native.instance)
                        )
                        genreSections.add(HomeSectionItem.TripleStoriesWithAdmobNativeRow(tripleStories = adRowCovers, admobType = admobType, mainTabSectionInfo = info, solriZoEventParam = nativeAd))
                        val nextRow = remaining.chunked(3).firstOrNull()
                        if (nextRow != null) {
                            genreSections.add(
                                HomeSectionItem.TripleStoriesRow(
                                    nextRow.map { storyCoverMapper.toVerticalCover(it, ScreenCoverConfig.INTERACTIVE) },
                                    info
                                )
                            )
                        }
                    } else {
                        for (row in stories.chunked(3)) {
                            genreSections.add(
                                HomeSectionItem.TripleStoriesRow(
                                    row.map { storyCoverMapper.toVerticalCover(it, ScreenCoverConfig.INTERACTIVE) },
                                    info
                                )
                            )
                        }
                    }
                }
                genreSections
            }
        }

        // Every child has already started before this await, so waiting on the default sections
        // first does not delay the genre fetches.
        val defaultSections = defaultSection.await()
        // flatten joins each genre's items in genre order. sortedWith is stable, so items whose
        // section types share an order keep the genre-then-default order of this concatenation.
        // Every item must carry a non-null mainTabSectionInfo, or the comparator throws.
        val sections = genreSection.awaitAll().flatten()

        // Genre sections come first, then the default ones, ordered by section type
        _genreSections.value = (sections + defaultSections).sortedWith(SectionTypeComparator())
    }

    /**
     * Each emission from the banner use case is mapped to a fresh InteractiveBottomTabState. The
     * use case is keyed by the interactive tab's AdPopcorn placement id, and every emission
     * rebuilds the tabs, genre lists and banner from scratch.
     */
    override fun provideBottomTabStateFlow(): Flow<BottomTabState> {
        val bannerFlow = bannerUseCase(
            InteractiveBottomTabUseCase.Params(AdPopcornType.BannerAdPopcornInteractiveTab.placementId)
        )
        return bannerFlow.map { entity ->
            val mapper = bottomTabMapper
            val genreMapper = mapper.genreMapper
            val genreTabs = entity.genres.map { genre ->
                UgcTabItem.Genre(genre.id, genreMapper.toGenreInfo(genre).display)
            }
            val tabs = ArrayList<UgcTabItem>()
            // The home and day-of-week tabs always come first, in that order.
            tabs.add(UgcTabItem.HomeTab)
            tabs.add(UgcTabItem.DayOfWeekTab)
            // The play type tab goes either before or after the genre tabs
            if (entity.enableAdultTab && entity.isUserAdult) {
                // With the adult tab enabled, an adult user gets it before the genre tabs and a
                // non-adult user gets it after them. With it disabled, neither condition holds and
                // no adult tab is added.
                tabs.add(UgcTabItem.Adult(PlayType.Interactive))
            }
            tabs.addAll(genreTabs)
            if (entity.enableAdultTab && !entity.isUserAdult) {
                tabs.add(UgcTabItem.Adult(PlayType.Interactive))
            }
            // genres maps the same entity.genres list used for the tab labels, and subGenres maps
            // entity.sectionGenres. Each genre is therefore converted twice: once for its tab
            // label and once here.
            val genres = entity.genres.map { genreMapper.toGenreInfo(it) }
            val subGenres = entity.sectionGenres.map { genreMapper.toGenreInfo(it) }
            // This banner is tagged with PlayType.All, unlike the one in getMainTab, which uses
            // the tab's Interactive type. An empty banner list gives null instead of an empty
            // banner.
            val banner = if (entity.banner.isNotEmpty()) {
                HomeSectionItem.RollingBanner(
                    stories = entity.banner.mapIndexed { idx, it ->
                        HomeCoverMapper.toBannerCover(it, ScreenCoverConfig.INTERACTIVE_MAIN_TAB_BANNER, idx)
                    },
                    mainTabSectionInfo = MainTabSectionInfo(
                        gaParam = ScreenCoverConfig.INTERACTIVE_MAIN_TAB_BANNER.sectionGaParam,
                        screenPlayType = PlayType.All,
                        sectionType = SectionType.BANNER
                    )
                )
            } else {
                null
            }
            // The third argument is always false in this mapping.
            InteractiveBottomTabState(tabs, genres, false, entity.directAdEntity, subGenres, banner)
        }
    }

    override fun clearStates() {
        _navigationEvents.setValue(Event(NavigationEvent.ToStore(R.id.action_mainBottomNavNovelTab_to_navStore)))
    }

    /**
     * Logs a top banner impression with the banner's position and its type label, only while
     * tabModifier is set.
     */
    fun trackTopBannerView(index: Int, type: BannerType) {
        tabModifier ?: return
        AnalyticsLogger.logEvent("view_interactive_top_banner",
            "banner_id" to index.toString(),
            "banner_type" to type.label
        )
    }

    /**
     * Click counterpart of trackTopBannerView: it logs the same banner_id and banner_type
     * parameters under its own event name.
     */
    override fun logBannerClick(index: Int, type: BannerType) {
        tabModifier ?: return

        AnalyticsLogger.logEvent("click_interactive_top_banner",
            "banner_id" to index.toString(),
            "banner_type" to type.label
        )
    }

    override fun refreshTabs() {
        _navigationEvents.value = Event(NavigationEvent.ToLogin(R.id.action_mainBottomNavNovelTab_to_navLogin, false))
    }

    /**
     * Posts a details navigation event with postValue, so it may be called from any thread. Of
     * several quick posts, observers may see only the last one. The weekday sort and filter
     * parameters are sent only when withTag is true, and the filter falls back to "전체" when no
     * genre is selected.
     */
    override fun playStoryInternal(
        storyId: Int,
        playType: PlayType,
        index: Int,
        description: String,
        sectionGaParam: String,
        withTag: Boolean
    ) {
        _navigationEvents.postValue(Event(
            NavigationEvent.ToDetails(
                R.id.action_mainBottomNavNovelTab_to_mainNavDetails,
                storyId, labelGaParam = description, sectionGaParam = sectionGaParam, indexGaParam = index,
                weekdayOrderGAParam = if (withTag) getSortLabel() else null,
                weekdayFilterGAParam = if (withTag) (_filterStateFlow.value.genreInfo?.gaText ?: "전체") else null
            )
        ))
    }

    override fun openDirectAd(directAd: DirectAd) {
        val tab = tabModifier
    }

    /**
     * Rebuilds reading sections from the given stories, with native ads always off.
     */
    override fun filterStories(stories: List<VerticalReadingStoryCoverEntity>): List<HomeSectionItem> {
        return mainTabSectionMapper.buildSections(stories, false)
    }

    /**
     * Only logs the random-story touch with the given section. No navigation event is posted here.
     */
    override fun openLink(section: String) {
        val tab = tabModifier ?: return
        AnalyticsLogger.logEvent("touch_interactive_random_story",
            "section" to section
        )
    }
    override fun resetTabs() {
        val tab = tabModifier ?: return
        MainTabEventLog.touchStoreTab()
    }

    /**
     * Forwards the section to MainTabEventLog's native-ad touch log, only while tabModifier is
     * set.
     */
    fun onSectionTouched(section: String) {
        tabModifier ?: return
        MainTabEventLog.touchHomeNativeAd(section)
    }

    /**
     * Logs a touch on a more-challenge entry with its section name.
     */
    fun onMoreChallengeTouched(section: String) {
        tabModifier ?: return
        AnalyticsLogger.logEvent("touch_interactive_more_challenge",
            "section" to section
        )
    }

    fun onMoreChallengeRefresh() {
        tabModifier ?: return
        MainTabEventLog.touchNotificationTab()
    }

    fun onMoreChallengeReset() {
        tabModifier ?: return
        MainTabEventLog.touchSearchTab()
    }

    /**
     * Ranking sections open the ranking list, which receives only the play type. Every other
     * section type opens the generic more-stories screen with the type's value, its gaParam, the
     * optional link and the title, where a null title becomes an empty string.
     */
    fun navigateToSectionMore(section: MainTabSectionInfo, link: String?, title: String?) {
        if (section.sectionType == SectionType.RANKING) {
            _navigationEvents.postValue(Event(
                NavigationEvent.ToRankingStories(
                    R.id.action_mainBottomNavNovelTab_to_navRankingStories,
                    PlayType.Interactive.playTypeValue
                )
            ))
        } else {
            _navigationEvents.postValue(Event(
                NavigationEvent.ToMoreStories(
                    R.id.action_mainBottomNavNovelTab_to_navMoreStories,
                    section.sectionType.value,
                    title ?: "",
                    section.gaParam,
                    link,
                    PlayType.Interactive.playTypeValue
                )
            ))
        }
    }

    /**
     * Both helpers tag the destination with the interactive screen's gaParam. The notification
     * helper also passes whether unread notifications exist.
     */
    fun navigateToSearch() = _navigationEvents.postValue(Event(
        NavigationEvent.ToSearch(R.id.action_mainBottomNavNovelTab_to_navSearch, ScreenCoverConfig.INTERACTIVE.sectionGaParam)
    ))
    fun navigateToNotification(hasUnreadNotification: Boolean) = _navigationEvents.postValue(Event(
        NavigationEvent.ToNotification(R.id.action_mainBottomNavNovelTab_to_navNotification, ScreenCoverConfig.INTERACTIVE.sectionGaParam, hasUnreadNotification)
    ))


    /**
     * Emits the notification popup only when three checks all pass, in this order. The popup must
     * not have been shown before. The remote setting check must be off, or push must be disabled;
     * because of &&, isPushEnabled is consulted only when the remote check is on. Finally,
     * notificationManagerCompat must not report enabled.
     */
    fun procNotificationCustomPopup() = viewModelScope.launch {
        if (configUseCase.isNotificationPopupShown())
            return@launch

        if (configUseCase.shouldCheckRemoteSetting() && configUseCase.isPushEnabled())
            return@launch

        if (notificationManagerCompat.isEnabled())
            return@launch

        // The flag is stored before the event is emitted, so the popup counts as shown even if
        // nothing observes it. viewModelScope runs on the main dispatcher, which allows the direct
        // value assignment below.
        configUseCase.setNotificationPopupShown()
        _popupEvent.value = Event(Unit)
    }
}
