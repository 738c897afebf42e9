package com.evnetra.welnezo.ui.main.home

import quatatra.QuataTraIndex
import quatatra.CategoryBase
import quatatra.LabelKind
import app.mapper2.addGenreSection
import app.mapper2.addSection
import app.mapper2.addSectionWithStories
import com.evnetra.welnezo.R
import com.evnetra.welnezo.model.AdPopcornType
import com.evnetra.welnezo.model.home.DescType
import com.evnetra.welnezo.model.home.FeaturedStoryCover
import com.evnetra.welnezo.model.home.HomeListSection
import com.evnetra.welnezo.model.home.HomeSectionItem2
import com.evnetra.welnezo.model.types.PlayType
import sectionutil.genreIndexOf
import typemapping.toUi
import text.ResourceText

/**
 * Builds the main tab's rows from one fetchHomeMainTab result. Rows appear in the order they are
 * added here, so moving a block moves it on screen.
 */
suspend fun HomeViewModel.loadMainTabSections(): List<HomeSectionItem2<*>> {
    val storyCoverMapper = storyInfoUseCase.storyCoverMapper
    val adEventParamMapper = storyInfoUseCase.adEventParamMapper
    val data = homeListUseCase.fetchHomeMainTab()
    val userName = data.userName
    val isAnonymous = data.isAnonymous
    val adTypeEntity = sortTypeFilter
    // Ad slot counter. It stays 0 when no banners are added, and the sections below never read it.
    var index = 0
    val items =  ArrayList<HomeSectionItem2<*>>().apply {
        // The three banners are added before any section, and only when sortTypeFilter is set.
        if (adTypeEntity != null) {
            // Each ++index runs inside the label list before the later arguments read index. So
            // QuataTraIndex, the slot name suffix and the index argument agree on each banner: 1, 2
            // and 3.
            val ad = storyInfoUseCase.directAdMapper.toDirectAd(
                adTypeEntity,
                "\ud648",
                listOf( CategoryBase.CategoryL, CategoryBase.CategoryK, LabelKind.TagA, QuataTraIndex("${++index}"))
            )
            add(HomeSectionItem2.DirectAdBanner(ad, AdPopcornType.BannerAdPopcornHomeTab, HomeListSection.Monthly, "\ud648${index}", index))
            // toDirectAd is the first argument, so its ++index is evaluated before "${index}" is
            // read further along the same argument list.
            add(HomeSectionItem2.DirectAdBanner(storyInfoUseCase.directAdMapper.toDirectAd(
                adTypeEntity,
                "\ud648",
                listOf(CategoryBase.CategoryL, CategoryBase.CategoryK, LabelKind.TagA, QuataTraIndex("${++index}"))
            ), AdPopcornType.BannerAdPopcornHomeTab, HomeListSection.WebContestWinner, "\ud648${index}", index))
            add(HomeSectionItem2.DirectAdBanner(storyInfoUseCase.directAdMapper.toDirectAd(
                adTypeEntity,
                "\ud648",
                listOf( CategoryBase.CategoryL, CategoryBase.CategoryK, LabelKind.TagA, QuataTraIndex("${++index}"))
            ), AdPopcornType.BannerAdPopcornHomeTab, HomeListSection.Genre, "\ud648${index}", index))
        }
        val coverSection1 = data.newStories.map {
            storyCoverMapper.toVerticalCover(it, ScreenCoverConfig.HOME_MAIN_TAB_NEW_SECTION)
        }
        addSectionWithStories(
            ResourceText(R.string.home_screen_title_new_story),
            HomeListSection.New,
            coverSection1,
            isHalfSize = false,
            isMaxThree = false,
            adLabels = listOf(
                CategoryBase.CategoryL, CategoryBase.CategoryK, CategoryBase.CategoryQ, LabelKind.TagC
            ),
            adParamMapper = adEventParamMapper
        )
        addSectionWithStories(
            ResourceText(R.string.home_screen_label_section_wwwnovel),
            HomeListSection.WebContestWinner,
            data.webNovelContestWinner.map {
                storyCoverMapper.toVerticalCover(it, ScreenCoverConfig.HOME_MAIN_TAB_WEB_CONTEST_WINNER_SECTION)
            },
            isHalfSize = false,
            isMaxThree = false,
            adLabels = listOf(
                CategoryBase.CategoryL, CategoryBase.CategoryK, CategoryBase.CategoryQ, LabelKind.TagC
            ),
            adParamMapper = adEventParamMapper
        )

        // notification
        if (!storyInfoUseCase.configUseCase.isNotificationItemHidden() &&
            !storyInfoUseCase.notificationManagerCompat.areNotificationsEnabled()
        ) {
            add(HomeSectionItem2.Notification())
        }

        addSectionWithStories(
            ResourceText(R.string.home_screen_title_monthly_story),
            HomeListSection.Monthly,
            data.monthlyStories.map {
                storyCoverMapper.toVerticalCover(it, ScreenCoverConfig.HOME_MAIN_TAB_MONTHLY_SECTION)
            },
            isHalfSize = false,
            isMaxThree = false,
            adLabels = listOf(
                CategoryBase.CategoryL, CategoryBase.CategoryK, CategoryBase.CategoryO, LabelKind.TagC
            ),
            adParamMapper = adEventParamMapper
        )
        // With isAnonymous compared to true, a null value gets the nickname title.
        addSection(
            if (isAnonymous == true ) {
                ResourceText(R.string.home_screen_title_player_reading_story)
            } else {
                ResourceText(R.string.home_screen_title_read_with_nickname, userName)
            },
            HomeListSection.Reading,
            data.readingStories.map {
                storyCoverMapper.toVerticalReadingCover(it, ScreenCoverConfig.HOME_MAIN_TAB_READING_SECTION)
            },
            adParamMapper = adEventParamMapper,
            adLabels = listOf(
                CategoryBase.CategoryL, CategoryBase.CategoryK, CategoryBase.CategoryS, LabelKind.TagC
            ),
        )
        addSectionWithStories(
            if (isAnonymous == true) {
                ResourceText(R.string.home_screen_title_stories_you_liked)
            } else {
                ResourceText(R.string.home_screen_title_stories_username_liked, userName)
            },
            HomeListSection.Favorite,
            data.favoriteStories.map {
                storyCoverMapper.toVerticalCover(it, ScreenCoverConfig.HOME_MAIN_TAB_FAVORITE_SECTION)
            },
            isHalfSize = false,
            isMaxThree = true,
            adLabels = listOf(
                CategoryBase.CategoryL, CategoryBase.CategoryK, CategoryBase.CategoryG, LabelKind.TagC
            ),
            adParamMapper = adEventParamMapper
        )

        // ranking
        val rankingStories = data.rankingStories
        // An empty ranking adds nothing, so a ranking title never appears without rows under it.
        if (rankingStories.isNotEmpty()) {
            val section = HomeListSection.Ranking
            // A single genreIndex is shared by the title and every row, so they all carry the same
            // section identity.
            val genreIndex = genreIndexOf(section, false, null)
            add(HomeSectionItem2.SectionTitle(ResourceText(R.string.home_screen_title_ranking), isChange = true, section = section, genreIndex = genreIndex))
            // Rows are numbered from 1. With three stories, the ranks are 1, 2 and 3, isShowTop is
            // set only on rank 1, and isLast is set only on rank 3.
            rankingStories.forEachIndexed { index, entity ->
                add(
                    HomeSectionItem2.Ranking(
                        entity = storyCoverMapper.toRankingCover(
                            entity = entity,
                            isShowTop = index == 0,
                            config = ScreenCoverConfig.HOME_MAIN_TAB_RANKING_SECTION,
                            playType = PlayType.Interactive
                        ),
                        isLast = index == rankingStories.lastIndex,
                        rank = index + 1,
                        section = section,
                        genreIndex = genreIndex
                    )
                )
            }
        }

        // adult
        if (data.isUserAdult) {
            addGenreSection(
                genre = null,
                title = ResourceText(R.string.common_genre_title_adult),
                section = HomeListSection.Adult,
                items = data.adultStories.map {
                    storyCoverMapper.toVerticalCover(it, ScreenCoverConfig.HOME_MAIN_TAB_ADULT_SECTION)
                },
                adLabels = listOf(
                    CategoryBase.CategoryL, CategoryBase.CategoryK, CategoryBase.CategoryB, LabelKind.TagC
                ),
                adParamMapper = adEventParamMapper
            )
        }

        addSectionWithStories(
            ResourceText(R.string.home_screen_title_original_story),
            HomeListSection.Original,
            data.originalStories.map {
                storyCoverMapper.toVerticalCover(it, ScreenCoverConfig.HOME_MAIN_TAB_ORIGINAL_SECTION)
            },
            isHalfSize = false,
            isMaxThree = false,
            adLabels = listOf(
                CategoryBase.CategoryL, CategoryBase.CategoryK, CategoryBase.CategoryR, LabelKind.TagC
            ),
            adParamMapper = adEventParamMapper
        )
        // finished
        addGenreSection(
            genre = null,
            title = ResourceText(R.string.home_screen_title_finished_story),
            section = HomeListSection.Finished,
            items = data.finishedStories.map {
                storyCoverMapper.toVerticalCover(it, ScreenCoverConfig.HOME_MAIN_TAB_FINISHED_SECTION)
            },
            adLabels = listOf(
                CategoryBase.CategoryL, CategoryBase.CategoryK, CategoryBase.CategoryH, LabelKind.TagC
            ),
            adParamMapper = adEventParamMapper
        )
        // featured
        data.featuredStory?.let { featuredStory ->
            if (featuredStory.coverImageFile != null) {
                add(
                    HomeSectionItem2.Featured(
                        entity = FeaturedStoryCover(
                            storyId = featuredStory.storyId,
                            storyName = featuredStory.storyName,
                            coverFile = featuredStory.coverImageFile,
                            gaParameters = storyCoverMapper.gaParameterMapper.toGaParameters(
                                listId = null,
                                config = ScreenCoverConfig.HOME_MAIN_TAB_FEATURED_SECTION
                            ),
                            status = storyCoverMapper.gaParameterMapper.statusLabel(
                                isFinished = featuredStory.isFinished,
                                isHiatus = featuredStory.isHiatus,
                            ),
                            playType = featuredStory.playTypeEntity.toUi(),
                        ),
                        section = HomeListSection.Featured,
                        gaParameter = HomeListSection.Featured.gaParameter()
                    )
                )
            }
        }

        // generation
        val section = HomeListSection.Generation
        val genreIndex = genreIndexOf(section, false, null)
        // With no birthday, the title has no isChange and is followed by an age-input prompt
        // instead of stories.
        if (data.birthDay == null) {
            add(
                HomeSectionItem2.SectionTitle(
                    title = if (isAnonymous == true) {
                        ResourceText(R.string.home_screen_title_recommend)
                    } else {
                        ResourceText(R.string.home_screen_title_recommend_with_nickname, userName)
                    },
                    section = section,
                    genreIndex = genreIndex
                )
            )
            add(HomeSectionItem2.Desc(type = DescType.InputAge, section = section, genreIndex = genreIndex))
        } else if (data.ageStories.isNotEmpty()) {
            add(
                HomeSectionItem2.SectionTitle(
                    title = if (isAnonymous == true) {
                        ResourceText(R.string.home_screen_title_recommend)
                    } else {
                        ResourceText(R.string.home_screen_title_recommend_with_nickname, userName)
                    },
                    isChange = true,
                    section = section,
                    genreIndex = genreIndex
                )
            )
            add(
                HomeSectionItem2.GenerationStories(
                    items = storyCoverMapper.toCoverSections(
                        genreIndex,
                        data.ageStories.map { storyCoverMapper.toSquareCover(it) }
                    ),
                    section = section,
                    genreIndex = genreIndex
                )
            )
        }
        // The random row is always added last, whatever the sections above produced.
        add(
            HomeSectionItem2.Random(section = HomeListSection.Random)
        )
    }
    // toList copies into a new list, so the ArrayList used as a builder is not handed out.
    return items.toList()
}
