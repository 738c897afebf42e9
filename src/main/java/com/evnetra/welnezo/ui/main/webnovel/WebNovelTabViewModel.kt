/*
 * Builds the web novel tab's screen data on top of the shared bottom-tab view model. One part
 * turns the bottom-tab use case's flow into the tab strip and genre lists. The other part builds
 * the main tab's section list: getMainTab runs the fixed sections (getDefaultSections) and one
 * genre section per genre (getGenreSection) concurrently, merges them and sorts them by section
 * type order into _genreSections. Story and "more" clicks become navigation events on
 * navigationEvents. Several overrides only log analytics events, and only while tabModifier, which
 * init assigns, is non-null.
 */
package com.evnetra.welnezo.ui.main.webnovel

import com.evnetra.welnezo.ui.main.common.MainTabEventLog
import analytics.AnalyticsLogger
import com.evnetra.welnezo.usecase.impl.CurrentUserUseCaseImpl
import com.evnetra.welnezo.R
import com.evnetra.welnezo.model.AdPopcornType
import com.evnetra.welnezo.model.AdmobType
import com.evnetra.welnezo.model.CoverSizeType
import com.evnetra.welnezo.model.DirectAd
import com.evnetra.welnezo.model.GenreInfo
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
import com.evnetra.welnezo.usecase.impl.GetRandomStoryIdUseCaseImpl
import com.evnetra.welnezo.usecase.impl.GetWebNovelBottomTabUseCaseImpl
import com.evnetra.welnezo.usecase.impl.GetWebNovelMainTabUseCaseImpl
import com.evnetra.welnezo.usecase.impl.MainTabGenreSectionUseCaseImpl
import com.evnetra.welnezo.usecase.impl.ServiceUseCaseImpl
import com.evnetra.welnezo.usecase.impl.UserFlowUseCaseImpl
import usecase.GetWebNovelBottomTabUseCase
import app.request2.GenrePlayParams
import app.home.model.DirectAdEntity
import event.Event
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import quatatra.CategoryBase
import quatatra.LabelKind
import quatatra.QuataTraIndex
import app.mapper2.DirectAdMapper
import app.mapper2.HomeCoverMapper
import app.mapper2.UserMapper
import analytics.AnalyticsTracker
import ui.home.section.ReadingSectionBuilder
import ui.home.section.SectionPair
import app.home.state.HomeSectionItem
import app.home.state.MainTabSectionInfo
import com.evnetra.welnezo.usecase.entities.VerticalReadingStoryCoverEntity
import app.mapper3.UgcTabItem
import tabs.BottomTabState
import tabs.WebNovelBottomTabState
import text.ResourceText

/**
 * The first five constructor parameters are kept as properties for this class's own use; the rest
 * only feed the base class. genreStoriesUseCase is both kept and passed up. The base arguments
 * follow the base's parameter order, not this constructor's; for example, userMapper is passed
 * before directAdMapper.
 */
class WebNovelTabViewModel(
    private val bottomTabMapper: SectionPair,
    private val getWebNovelBottomTabUseCase: GetWebNovelBottomTabUseCaseImpl,
    private val getWebNovelMainTabUseCase: GetWebNovelMainTabUseCaseImpl,
    private val sectionMapper: ReadingSectionBuilder,
    private val genreStoriesUseCase: MainTabGenreSectionUseCaseImpl,
    getRandomStoryIdUseCase: GetRandomStoryIdUseCaseImpl,
    mainTabRepository: AnalyticsTracker,
    storyCoverPagingRepository: ComposeStoryCoverPagingRepositoryImpl,
    userFlowUseCase: UserFlowUseCaseImpl,
    composeDependency: CurrentUserUseCaseImpl,
    genreCoverPagingRepository: ComposeStoryCoverPagingRepositoryImpl,
    loadBannerUseCase: ServiceUseCaseImpl,
    directAdMapper: DirectAdMapper,
    userMapper: UserMapper,
    deleteReadingStoryUseCase: DeleteReadingStoryUseCaseImpl,
    getReadingStoryCoverUseCase: GetHomeMainTabReadingStoryCoverUseCaseImpl,
    coverMapper: HomeCoverMapper
) : CommonBottomTabViewModel<WebNovelModifier>(
    genreStoriesUseCase,
    getRandomStoryIdUseCase,
    mainTabRepository,
    userFlowUseCase,
    composeDependency,
    storyCoverPagingRepository,
    genreCoverPagingRepository,
    loadBannerUseCase,
    userMapper,
    directAdMapper,
    deleteReadingStoryUseCase,
    getReadingStoryCoverUseCase,
    coverMapper
) {
    /**
     * Reports WebNovel as the play type the shared base logic works with for this tab.
     */
    override fun getCurrentPlayType(): PlayType = PlayType.WebNovel

    init {
        // Runs after the base constructor, so the tabModifier null checks in the logging methods
        // below pass once construction has finished, unless something clears the field later.
        tabModifier = WebNovelModifier()
    }

    /**
     * Each emission of the use case, which is asked with the web novel tab's banner placement id,
     * is mapped to a new WebNovelBottomTabState. Tab order is Home, DayOfWeek, then the genre
     * tabs, with the Adult tab either before or after the genres. Example: genres [A, B],
     * showChallengeTab true, challengeTabFirst false gives Home, DayOfWeek, A, B, Adult. With
     * showChallengeTab false, no Adult tab is added whatever challengeTabFirst says.
     */
    override fun provideBottomTabStateFlow(): Flow<BottomTabState> =
        getWebNovelBottomTabUseCase.invoke(
            GetWebNovelBottomTabUseCase.Param(AdPopcornType.BannerAdPopcornWebNovelTab.placementId)
        ).map { tab ->
            val genreMapper = bottomTabMapper.genreMapper
            // The genre tabs take only the id and the display text. Each genre goes through
            // toGenreInfo again for the genre list below, so every genre is mapped twice per
            // emission.
            val genreTabs = tab.genres.map { genre ->
                UgcTabItem.Genre(
                    id = genre.id,
                    displayText = genreMapper.toGenreInfo(genre).display,
                )
            }
            val tabs = arrayListOf<UgcTabItem>(UgcTabItem.HomeTab, UgcTabItem.DayOfWeekTab)
            // The challenge tab is placed either before or after the genre tabs
            if (tab.showChallengeTab && tab.challengeTabFirst) {
                tabs.add(UgcTabItem.Adult(PlayType.WebNovel))
            }
            tabs.addAll(genreTabs)
            if (tab.showChallengeTab && !tab.challengeTabFirst) {
                tabs.add(UgcTabItem.Adult(PlayType.WebNovel))
            }
            // The arguments are positional: the tab list, the main genres as GenreInfo, a constant
            // false, the direct ad passed through unchanged, and the sub-genres as GenreInfo.
            WebNovelBottomTabState(
                tabs,
                tab.genres.map { genre -> genreMapper.toGenreInfo(genre) },
                false,
                tab.directAd,
                tab.subGenres.map { genre -> genreMapper.toGenreInfo(genre) }
            )
        }

    /**
     * State the base uses before the bottom-tab flow emits, built with WebNovelBottomTabState's
     * default values.
     */
    override fun createInitialState(): BottomTabState = WebNovelBottomTabState()

    /**
     * Runs in tabScope and returns the Job so the caller can track or cancel it. _genreSections is
     * written only once, after every part has finished.
     */
    override fun getMainTab(
        genres: List<GenreInfo>,
        directAd: DirectAdEntity?,
        showAdmobNative: Boolean
    ): Job = tabScope.launch {
        // The fixed sections and all genre sections load in parallel as child coroutines. If any
        // one of them throws, the launched job fails, the other children are cancelled and
        // _genreSections keeps its previous value.
        val defaultSection = async<List<HomeSectionItem>> {
            getDefaultSections(directAd, showAdmobNative)
        }
        // One async per genre. An empty genres list gives an empty awaitAll result, so only the
        // default sections are shown.
        val genreSection = genres.map { genreInfo ->
            async { getGenreSection(genreInfo, showAdmobNative) }
        }

        val defaultSectionItems = defaultSection.await()
        // flatten keeps the genres in the order they were passed in, and each genre's title and
        // rows stay in their built order.
        val genreSectionItems = genreSection.awaitAll().flatten()

        // sortedBy is stable, so items with the same section type keep their relative order, and
        // genre items come before default items because they are concatenated first. Example:
        // genres [Romance, Fantasy] plus the GENRE direct ad banner give Romance's items, then
        // Fantasy's, then the banner, all at GENRE's position. The !! requires every item,
        // including those from buildSections, to carry a mainTabSectionInfo; one without it throws
        // and fails the job.
        _genreSections.value = (genreSectionItems + defaultSectionItems)
            .sortedBy { it.mainTabSectionInfo!!.sectionType.order }
    }

    /**
     * Builds sections from reading stories with buildSections' second argument fixed to false.
     * getDefaultSections passes showAdmobNative in that same position.
     */
    override fun filterStories(stories: List<VerticalReadingStoryCoverEntity>): List<HomeSectionItem> =
        sectionMapper.buildSections(stories, false)

    /**
     * playType and withAnimation are not used. The story index and section parameter go into the
     * event's analytics fields, and thumbnailUrl is passed as labelGaParam.
     */
    override fun playStoryInternal(
        storyId: Int,
        playType: PlayType,
        storyIndex: Int,
        thumbnailUrl: String,
        sectionGaParam: String,
        withAnimation: Boolean
    ) {
        navigationEvents.setValue(
            Event(
                NavigationEvent.ToWebNovelDetails(
                    R.id.action_mainBottomNavWebNovelTab_to_mainNavWebNovelDetails,
                    storyId,
                    indexGaParam = storyIndex,
                    sectionGaParam = sectionGaParam,
                    labelGaParam = thumbnailUrl
                )
            )
        )
    }

    /**
     * Logs the banner id as a string together with the banner type's label, and only while
     * tabModifier is non-null.
     */
    override fun logBannerClick(bannerId: Int, bannerType: BannerType) {
        if (tabModifier != null) {
            AnalyticsLogger.logEvent(
                "click_novel_top_banner",
                "banner_id" to bannerId.toString(),
                "banner_type" to bannerType.label
            )
        }
    }

    override fun openDirectAd(directAd: DirectAd) {
    }

    override fun refreshTabs() {
        navigationEvents.postValue(Event(NavigationEvent.ToLogin(R.id.action_mainBottomNavNovelTab_to_navLogin, forAdultCertification = false)))
    }

    /**
     * Logs a store-tab touch, and only while tabModifier is non-null.
     */
    override fun resetTabs() {
        if (tabModifier != null) {
            MainTabEventLog.touchStoreTab()
        }
    }

    /**
     * A RANKING section opens the ranking list for web novels. Any other section opens the
     * more-stories screen with the section type's value, targetId as the genre id (which may be
     * null) and targetTitle, with an empty string used when it is null. The chosen event is built
     * as a single expression and then handed to setValue through also.
     */
    fun onSectionMoreClick(section: MainTabSectionInfo, targetId: String?, targetTitle: String?) {
        (if (section.sectionType == SectionType.RANKING) {
            Event<NavigationEvent>(
                NavigationEvent.ToRankingStories(
                    R.id.action_mainBottomNavWebNovelTab_to_navRankingStories,
                    PlayType.WebNovel.playTypeValue
                )
            )
        } else {
            Event<NavigationEvent>(
                NavigationEvent.ToMoreStories(
                    from = R.id.action_mainBottomNavWebNovelTab_to_navMoreStories,
                    sectionId = section.sectionType.value,
                    genreId = targetId,
                    analyticsSectionParam = section.gaParam,
                    title = targetTitle ?: "",
                    playTypeId = PlayType.WebNovel.playTypeValue
                )
            )
        }).also(navigationEvents::setValue)
    }

    /**
     * Logs a random-story touch for the given section, and only while tabModifier is non-null.
     */
    override fun openLink(section: String) {
        if (tabModifier != null) {
            AnalyticsLogger.logEvent("touch_novel_random_story", "section" to section)
        }
    }

    /**
     * Logs a touch on the more-challenge entry for the given section, and only while tabModifier
     * is non-null.
     */
    fun logMoreChallengeTouch(section: String) {
        if (tabModifier != null) {
            AnalyticsLogger.logEvent("touch_novel_more_challenge", "section" to section)
        }
    }

    override fun clearStates() {
        navigationEvents.postValue(Event(NavigationEvent.ToStore(R.id.action_mainBottomNavNovelTab_to_navStore)))
    }

    /**
     * Logs a native-ad touch for the given section label, and only while tabModifier is non-null.
     */
    fun onSectionLabelClick(section: String) {
        if (tabModifier != null) {
            MainTabEventLog.touchHomeNativeAd(section)
        }
    }

    /**
     * Builds the fixed sections in this order: banner, direct ads, random, new, contest winner,
     * curation, ranking, adult, finished. The final screen order still comes from the sort in
     * getMainTab.
     */
    private suspend fun getDefaultSections(
        directAd: DirectAdEntity?,
        showAdmobNative: Boolean
    ): List<HomeSectionItem> {
        // Takes only the first emission of the main tab use case. If the flow ends without
        // emitting, the result is an empty list and the tab shows only the genre sections, with no
        // random section.
        val mainTab = getWebNovelMainTabUseCase(Unit).firstOrNull() ?: return emptyList()
        val coverMapper = sectionMapper.storyCoverMapper

        return arrayListOf<HomeSectionItem>().apply {
            // The rolling banner is added only when banners exist. Each banner's list index is
            // passed to the mapper as its position.
            if (mainTab.banners.isNotEmpty()) {
                add(HomeSectionItem.RollingBanner(
                    stories = mainTab.banners.mapIndexed { index, banner ->
                        HomeCoverMapper.toBannerCover(banner, ScreenCoverConfig.WEB_NOVEL_MAIN_TAB_BANNER_SECTION, index)
                    },
                    mainTabSectionInfo = MainTabSectionInfo(
                        gaParam = ScreenCoverConfig.WEB_NOVEL_MAIN_TAB_BANNER_SECTION.sectionGaParam,
                        screenPlayType = PlayType.WebNovel,
                        sectionType = SectionType.BANNER
                    )
                ))
            }

            // One direct ad banner is placed at each of three section positions
            if (directAd != null) {
                // The same direct ad is mapped three times with the WEB_NOVEL config's section
                // parameter and the index labels "1", "2" and "3". Each copy carries a different
                // section type (CONTEST_WINNER, FINISHED, GENRE), which is what makes the sort in
                // getMainTab place it at those positions.
                val screenCoverConfig = ScreenCoverConfig.WEB_NOVEL
                add(
                    HomeSectionItem.DirectAdBanner(
                        directAd = sectionMapper.directAdMapper.toDirectAd(
                            directAd,
                            screenCoverConfig.sectionGaParam,
                            listOf(CategoryBase.WebNovel.instance, CategoryBase.WebNovelTab.instance, LabelKind.DirectAd.instance, QuataTraIndex("1"))
                        ),
                        mainTabSectionInfo = MainTabSectionInfo(
                            gaParam = ScreenCoverConfig.WEB_NOVEL_MAIN_TAB_CONTEST_WINNER_SECTION.sectionGaParam,
                            screenPlayType = PlayType.WebNovel,
                            sectionType = SectionType.CONTEST_WINNER
                        )
                    )
                )
                add(
                    HomeSectionItem.DirectAdBanner(
                        directAd = sectionMapper.directAdMapper.toDirectAd(
                            directAd,
                            screenCoverConfig.sectionGaParam,
                            listOf(CategoryBase.WebNovel.instance, CategoryBase.WebNovelTab.instance, LabelKind.DirectAd.instance, QuataTraIndex("2"))
                        ),
                        mainTabSectionInfo = MainTabSectionInfo(
                            gaParam = ScreenCoverConfig.WEB_NOVEL_MAIN_TAB_FINISHED_SECTION.sectionGaParam,
                            screenPlayType = PlayType.WebNovel,
                            sectionType = SectionType.FINISHED
                        )
                    )
                )
                add(
                    HomeSectionItem.DirectAdBanner(
                        directAd = sectionMapper.directAdMapper.toDirectAd(
                            directAd,
                            screenCoverConfig.sectionGaParam,
                            listOf(CategoryBase.WebNovel.instance, CategoryBase.WebNovelTab.instance, LabelKind.DirectAd.instance, QuataTraIndex("3"))
                        ),
                        mainTabSectionInfo = MainTabSectionInfo(
                            gaParam = ScreenCoverConfig.WEB_NOVEL_MAIN_TAB_GENRE_SECTION.sectionGaParam,
                            screenPlayType = PlayType.WebNovel,
                            sectionType = SectionType.GENRE
                        )
                    )
                )
            }

            // Added whenever the main tab loaded, even when every story list is empty.
            add(HomeSectionItem.Random(
                mainTabSectionInfo = MainTabSectionInfo(
                    gaParam = ScreenCoverConfig.WEB_NOVEL_MAIN_TAB_RANDOM_SECTION.sectionGaParam,
                    screenPlayType = PlayType.WebNovel,
                    sectionType = SectionType.RANDOM
                )
            ))

            val newSectionInfo = MainTabSectionInfo(
                gaParam = ScreenCoverConfig.WEB_NOVEL_MAIN_TAB_NEW_SECTION.sectionGaParam,
                screenPlayType = PlayType.WebNovel,
                sectionType = SectionType.NEW
            )
            val newStories = mainTab.newCovers
            if (newStories.isNotEmpty()) {
                // showMore is set once a section has five or more stories. For example, four new
                // stories give a title with no "more" link, and five give one with the link.
                add(HomeSectionItem.SectionTitle(
                    title = ResourceText(R.string.webnovel_screen_title_new_novel),
                    showMore = newStories.size >= 5,
                    mainTabSectionInfo = newSectionInfo
                ))
                // All new stories go into a single horizontal row of big covers. Whether native
                // ads may show is passed through, together with an ad event parameter tagged with
                // the new-story category.
                add(HomeSectionItem.LazyRowStories(
                    stories = newStories.map { coverMapper.toVerticalCover(it, ScreenCoverConfig.WEB_NOVEL_MAIN_TAB_NEW_SECTION) },
                    sizeType = CoverSizeType.Big,
                    admobType = AdmobType.NATIVE_WEB_NOVEL_STORY,
                    showAdmobNative = showAdmobNative,
                    mainTabSectionInfo = newSectionInfo,
                    solriZoEventParam =                     sectionMapper.nativeAdFactory.toSolriZoAdmobEventParam(
                        AdmobType.NATIVE_WEB_NOVEL_STORY.adId,
                        listOf(CategoryBase.WebNovel.instance, CategoryBase.WebNovelTab.instance, CategoryBase.NewStory.instance, LabelKind.Native.instance)
                    )
                ))
            }

            val contestWinnerSectionInfo = MainTabSectionInfo(
                gaParam = ScreenCoverConfig.WEB_NOVEL_MAIN_TAB_CONTEST_WINNER_SECTION.sectionGaParam,
                screenPlayType = PlayType.WebNovel,
                sectionType = SectionType.CONTEST_WINNER
            )
            val contestWinnerStories = mainTab.contestWinnerCovers
            if (contestWinnerStories.isNotEmpty()) {
                // Same title-plus-row pattern as the new section, with the contest category in the
                // ad event parameter.
                add(HomeSectionItem.SectionTitle(
                    title = ResourceText(R.string.home_screen_label_section_wwwnovel),
                    showMore = contestWinnerStories.size >= 5,
                    mainTabSectionInfo = contestWinnerSectionInfo
                ))
                add(HomeSectionItem.LazyRowStories(
                    stories = contestWinnerStories.map {
                        coverMapper.toVerticalCover(it, ScreenCoverConfig.WEB_NOVEL_MAIN_TAB_CONTEST_WINNER_SECTION)
                    },
                    sizeType = CoverSizeType.Big,
                    admobType = AdmobType.NATIVE_WEB_NOVEL_STORY,
                    showAdmobNative = showAdmobNative,
                    mainTabSectionInfo = contestWinnerSectionInfo,
                    solriZoEventParam = sectionMapper.nativeAdFactory.toSolriZoAdmobEventParam(
                        AdmobType.NATIVE_WEB_NOVEL_STORY.adId,
                        listOf(CategoryBase.WebNovel.instance, CategoryBase.WebNovelTab.instance, CategoryBase.WebNovelContest.instance, LabelKind.Native.instance)
                    )
                ))
            }

            // Curation sections come straight from buildSections over the reading stories, with
            // the native ad flag passed through.
            val curationItems = sectionMapper.buildSections(mainTab.readingStories, showAdmobNative)
            if (curationItems.isNotEmpty()) {
                addAll(curationItems)
            }

            val rankingSectionInfo = MainTabSectionInfo(
                gaParam = ScreenCoverConfig.WEB_NOVEL_MAIN_TAB_RANKING_SECTION.sectionGaParam,
                screenPlayType = PlayType.WebNovel,
                sectionType = SectionType.RANKING
            )
            val rankingStories = mainTab.rankingCovers
            if (rankingStories.isNotEmpty()) {
                add(HomeSectionItem.SectionTitle(
                    title = ResourceText(R.string.home_screen_title_ranking),
                    showMore = rankingStories.size >= 5,
                    mainTabSectionInfo = rankingSectionInfo
                ))
                // Each ranking story becomes its own item. The mapper is told which story is first
                // (index 0), and every item except the last gets a bottom divider. Example: with
                // three stories, indices 0 and 1 show dividers and index 2 does not.
                rankingStories.forEachIndexed { index, rankingCoverEntity ->
                    val rankingCover = coverMapper.toRankingCover(
                        rankingCoverEntity,
                        index == 0,
                        ScreenCoverConfig.WEB_NOVEL_MAIN_TAB_RANKING_SECTION,
                        PlayType.WebNovel
                    )
                    add(HomeSectionItem.Ranking(
                        rankingStory = rankingCover,
                        showBottomDivider = index != rankingStories.lastIndex,
                        index = index,
                        mainTabSectionInfo = rankingSectionInfo
                    ))
                }
            }

            // The adult section is built only for certified adults, and then only if adult covers
            // exist.
            if (mainTab.isCertifiedAdult) {
                val adultSectionInfo = MainTabSectionInfo(
                    gaParam = ScreenCoverConfig.WEB_NOVEL_MAIN_TAB_ADULT_SECTION.sectionGaParam,
                    screenPlayType = PlayType.WebNovel,
                    sectionType = SectionType.ADULT
                )
                val adultStories = mainTab.adultCovers
                if (adultStories.isNotEmpty()) {
                    add(HomeSectionItem.SectionTitle(
                        title = ResourceText(R.string.common_genre_title_adult),
                        showMore = adultStories.size >= 5,
                        mainTabSectionInfo = adultSectionInfo
                    ))
                    // With native ads, the first two stories share a row with the ad
                    if (showAdmobNative && adultStories.size >= 2) {
                        // With ads on and at least two stories, the first two share a row with the
                        // native ad, and only the first chunk of up to three of the rest is added.
                        // Example: eight stories give the ad row with stories 1–2 and one row with
                        // 3–5, and stories 6–8 are not added. With ads off they become rows of 3,
                        // 3 and 2. A single story with ads on takes the else branch.
                        val firstRow = adultStories.take(2)
                        // The size check of at least two keeps the start index 2 in range, so
                        // subList gives an empty view for exactly two stories, and chunked then
                        // yields no row.
                        val restStories = adultStories.subList(2, adultStories.size)
                        add(HomeSectionItem.TripleStoriesWithAdmobNativeRow(
                            tripleStories = firstRow.map {
                                coverMapper.toVerticalCover(it, ScreenCoverConfig.WEB_NOVEL_MAIN_TAB_ADULT_SECTION)
                            },
                            admobType = AdmobType.NATIVE_WEB_NOVEL_STORY,
                            mainTabSectionInfo = adultSectionInfo,
                            solriZoEventParam =                             sectionMapper.nativeAdFactory.toSolriZoAdmobEventParam(
                                AdmobType.NATIVE_WEB_NOVEL_STORY.adId,
                                listOf(CategoryBase.WebNovel.instance, CategoryBase.WebNovelTab.instance, CategoryBase.RearCaution.instance, LabelKind.Native.instance)
                            )
                        ))
                        restStories.chunked(3).firstOrNull()?.let { row ->
                            add(HomeSectionItem.TripleStoriesRow(
                                row.map {
                                    coverMapper.toVerticalCover(it, ScreenCoverConfig.WEB_NOVEL_MAIN_TAB_ADULT_SECTION)
                                },
                                adultSectionInfo
                            ))
                        }
                    } else {
                        // Without the ad row, every story is laid out in rows of three, and the
                        // last row may be shorter.
                        adultStories.chunked(3).forEach { row ->
                            add(HomeSectionItem.TripleStoriesRow(
                                row.map {
                                    coverMapper.toVerticalCover(it, ScreenCoverConfig.WEB_NOVEL_MAIN_TAB_ADULT_SECTION)
                                },
                                adultSectionInfo
                            ))
                        }
                    }
                }
            }

            val finishedSectionInfo = MainTabSectionInfo(
                gaParam = ScreenCoverConfig.WEB_NOVEL_MAIN_TAB_FINISHED_SECTION.sectionGaParam,
                screenPlayType = PlayType.WebNovel,
                sectionType = SectionType.FINISHED
            )
            val finishedStories = mainTab.finishedCovers
            // Follows the adult section's layout rules, with the completed-story category in the
            // ad event parameter.
            if (finishedStories.isNotEmpty()) {
                add(HomeSectionItem.SectionTitle(
                    title = ResourceText(R.string.home_screen_title_finished_story),
                    showMore = finishedStories.size >= 5,
                    mainTabSectionInfo = finishedSectionInfo
                ))
                // Ad-row branch: at most five finished stories are added (two beside the ad plus
                // one row of three). The else branch adds all of them in rows of three.
                if (showAdmobNative && finishedStories.size >= 2) {
                    val firstRow = finishedStories.take(2)
                    val restStories = finishedStories.subList(2, finishedStories.size)
                    add(HomeSectionItem.TripleStoriesWithAdmobNativeRow(
                        tripleStories = firstRow.map {
                            coverMapper.toVerticalCover(it, ScreenCoverConfig.WEB_NOVEL_MAIN_TAB_FINISHED_SECTION)
                        },
                        admobType = AdmobType.NATIVE_WEB_NOVEL_STORY,
                        mainTabSectionInfo = finishedSectionInfo,
                        solriZoEventParam =                         sectionMapper.nativeAdFactory.toSolriZoAdmobEventParam(
                            AdmobType.NATIVE_WEB_NOVEL_STORY.adId,
                            listOf(CategoryBase.WebNovel.instance, CategoryBase.WebNovelTab.instance, CategoryBase.CompletedStory.instance, LabelKind.Native.instance)
                        )
                    ))
                    restStories.chunked(3).firstOrNull()?.let { row ->
                        add(HomeSectionItem.TripleStoriesRow(
                            row.map {
                                coverMapper.toVerticalCover(it, ScreenCoverConfig.WEB_NOVEL_MAIN_TAB_FINISHED_SECTION)
                            },
                            finishedSectionInfo
                        ))
                    }
                } else {
                    finishedStories.chunked(3).forEach { row ->
                        add(HomeSectionItem.TripleStoriesRow(
                            row.map {
                                coverMapper.toVerticalCover(it, ScreenCoverConfig.WEB_NOVEL_MAIN_TAB_FINISHED_SECTION)
                            },
                            finishedSectionInfo
                        ))
                    }
                }
            }
        }
    }

    /**
     * Loads one genre's web novel stories and lays them out like the adult and finished sections:
     * at most two stories beside a native ad plus one row of three, or every story in rows of
     * three. No stories gives an empty list, so that genre adds nothing to the merged screen.
     */
    private suspend fun getGenreSection(genreInfo: GenreInfo, showAdmobNative: Boolean): List<HomeSectionItem> {
        val stories = genreStoriesUseCase(
            GenrePlayParams.Param(genreInfo.id, PlayTypeEntity.WebNovel)
        )

        // The genre section's analytics parameter is its format string filled with the genre's
        // gaArgument through String.format, so each genre logs under its own value.
        val mainTabSectionInfo = MainTabSectionInfo(
            gaParam = String.format(ScreenCoverConfig.WEB_NOVEL_MAIN_TAB_GENRE_SECTION.sectionGaParam, genreInfo.gaArgument),
            screenPlayType = PlayType.WebNovel,
            sectionType = SectionType.GENRE
        )
        return ArrayList<HomeSectionItem>().apply {
            if (stories.isNotEmpty()) {
                // Unlike the fixed sections, the title carries the genre id and uses the genre's
                // display text directly rather than a string resource.
                add(HomeSectionItem.SectionTitle(
                    title = genreInfo.display,
                    genreId = genreInfo.id,
                    showMore = stories.size >= 5,
                    mainTabSectionInfo = mainTabSectionInfo
                ))
                val coverMapper = sectionMapper.storyCoverMapper
                if (showAdmobNative && stories.size >= 2) {
                    val firstRow = stories.take(2)
                    val restStories = stories.subList(2, stories.size)
                    // The native ad event parameter names this specific genre by id, so ads are
                    // told apart per genre.
                    add(HomeSectionItem.TripleStoriesWithAdmobNativeRow(
                        tripleStories = firstRow.map {
                            coverMapper.toVerticalCover(it, ScreenCoverConfig.WEB_NOVEL_MAIN_TAB_GENRE_SECTION)
                        },
                        admobType = AdmobType.NATIVE_WEB_NOVEL_STORY,
                        mainTabSectionInfo = mainTabSectionInfo,
                        solriZoEventParam =                         sectionMapper.nativeAdFactory.toSolriZoAdmobEventParam(
                            AdmobType.NATIVE_WEB_NOVEL_STORY.adId,
                            listOf(
                                CategoryBase.WebNovel.instance,
                                CategoryBase.WebNovelTab.instance,
                                CategoryBase.Genre(genreInfo.id),
                                LabelKind.Native.instance
                            )
                        )
                    ))
                    restStories.chunked(3).firstOrNull()?.let { row ->
                        add(HomeSectionItem.TripleStoriesRow(
                            row.map {
                                coverMapper.toVerticalCover(it, ScreenCoverConfig.WEB_NOVEL_MAIN_TAB_GENRE_SECTION)
                            },
                            mainTabSectionInfo
                        ))
                    }
                } else {
                    stories.chunked(3).forEach { row ->
                        add(HomeSectionItem.TripleStoriesRow(
                            row.map {
                                coverMapper.toVerticalCover(it, ScreenCoverConfig.WEB_NOVEL_MAIN_TAB_GENRE_SECTION)
                            },
                            mainTabSectionInfo
                        ))
                    }
                }
            }
        }
    }
}
