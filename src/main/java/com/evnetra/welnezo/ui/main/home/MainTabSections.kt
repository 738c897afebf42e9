/*
 * Assembles the whole main home tab as one ordered list of section items from a single
 * fetchHomeMainTab result. Optional direct-ad banners come first, followed by story sections in a
 * fixed order. Conditional blocks add the notification prompt, ranking, adult, featured and
 * age-based recommendation sections, and a Random item closes the list. Each story list is mapped
 * by storyCoverMapper with its own ScreenCoverConfig. Each section's ad labels start with Home and
 * HomeTab and then name the section. Titles switch between a generic text and a nickname text
 * according to isAnonymous.
 */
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
import com.evnetra.welnezo.model.types.toPlayType
import com.evnetra.welnezo.mapper.CoverGaParameterMapper
import app.mapper2.HomeCoverMapper
import text.ResourceText

suspend fun HomeViewModel.loadMainTabSections(): List<HomeSectionItem2> {
    val storyCoverMapper = homeSectionDependencies.storyCoverMapper
    val adEventParamMapper = homeSectionDependencies.adEventParamMapper
    // Every story list below comes from this one result. Apart from the banner config and the
    // notification checks, the order and content of the tab depend only on it.
    val data = mainTabUseCase.fetchHomeMainTab()
    val userName = data.userName
    val isAnonymous = data.isAnonymous
    // The direct-ad config is read from the current weekdayTabState value while the list is built.
    // If that state is null or has no directAd, no banners are added and index stays 0.
    val adTypeEntity = weekdayTabState.value?.directAd
    // Numbers the three banners in order, ending at 3 when the ad config is present. The ranking
    // loop further down uses its own index, so it never touches this counter.
    var index = 0
    val items =  ArrayList<HomeSectionItem2>().apply {
        if (adTypeEntity != null) {
            // Each ++index runs inside the label list before the later arguments read index. So
            // QuataTraIndex, the slot name suffix and the index argument agree on each banner: 1, 2
            // and 3.
            val ad = homeSectionDependencies.storyCardMapper.toDirectAd(
                adTypeEntity,
                "\ud648",
                listOf( CategoryBase.Home.instance, CategoryBase.HomeTab.instance, LabelKind.DirectAd.instance, QuataTraIndex("${++index}"))
            )
            // The three banners sit together at the top of the list. Each is tagged with a
            // different HomeListSection (Monthly, WebContestWinner, Genre). Each receives the slot
            // name suffix and the counter as they stand right after its own increment.
            add(HomeSectionItem2.DirectAdBanner(ad, AdPopcornType.BannerAdPopcornHomeTab, HomeListSection.Monthly, "\ud648${index}", index))
            add(HomeSectionItem2.DirectAdBanner(homeSectionDependencies.storyCardMapper.toDirectAd(
                adTypeEntity,
                "\ud648",
                listOf(CategoryBase.Home.instance, CategoryBase.HomeTab.instance, LabelKind.DirectAd.instance, QuataTraIndex("${++index}"))
            ), AdPopcornType.BannerAdPopcornHomeTab, HomeListSection.WebContestWinner, "\ud648${index}", index))
            add(HomeSectionItem2.DirectAdBanner(homeSectionDependencies.storyCardMapper.toDirectAd(
                adTypeEntity,
                "\ud648",
                listOf( CategoryBase.Home.instance, CategoryBase.HomeTab.instance, LabelKind.DirectAd.instance, QuataTraIndex("${++index}"))
            ), AdPopcornType.BannerAdPopcornHomeTab, HomeListSection.Genre, "\ud648${index}", index))
        }
        // New-story covers are mapped into a local first. The other sections map their lists
        // inline, but the result passed to addSectionWithStories is the same kind of cover list.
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
                CategoryBase.Home.instance, CategoryBase.HomeTab.instance, CategoryBase.NewStory.instance, LabelKind.Native.instance
            ),
            adParamMapper = adEventParamMapper
        )
        // This section carries the same ad labels as the new-story section, so its ad events also
        // report CategoryBase.NewStory.
        addSectionWithStories(
            ResourceText(R.string.home_screen_label_section_wwwnovel),
            HomeListSection.WebContestWinner,
            data.webNovelContestWinner.map {
                storyCoverMapper.toVerticalCover(it, ScreenCoverConfig.HOME_MAIN_TAB_WEB_CONTEST_WINNER_SECTION)
            },
            isHalfSize = false,
            isMaxThree = false,
            adLabels = listOf(
                CategoryBase.Home.instance, CategoryBase.HomeTab.instance, CategoryBase.NewStory.instance, LabelKind.Native.instance
            ),
            adParamMapper = adEventParamMapper
        )

        // notification
        if (!configUseCase.isNotificationBannerClosed() &&
            !notificationManagerCompat.isEnabled()
        ) {
            // The prompt is added only when the user has not closed the banner and
            // notificationManagerCompat.isEnabled() returns false. If either condition changes,
            // the prompt is left out the next time the list is built.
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
                CategoryBase.Home.instance, CategoryBase.HomeTab.instance, CategoryBase.MonthlyStory.instance, LabelKind.Native.instance
            ),
            adParamMapper = adEventParamMapper
        )
        // Reading goes through addSection with toVerticalReadingCover instead of
        // addSectionWithStories, so it takes no isHalfSize or isMaxThree flags.
        addSection(
            if (isAnonymous == true ) {
                // isAnonymous is nullable and only a true value picks the generic title. Null is
                // handled like false and selects the nickname title built with userName.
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
                CategoryBase.Home.instance, CategoryBase.HomeTab.instance, CategoryBase.ReadingStory.instance, LabelKind.Native.instance
            ),
        )
        // Favorite is the only section here built with isMaxThree = true. The other story sections
        // pass false.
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
                CategoryBase.Home.instance, CategoryBase.HomeTab.instance, CategoryBase.LikedStory.instance, LabelKind.Native.instance
            ),
            adParamMapper = adEventParamMapper
        )

        // ranking
        val rankingStories = data.rankingStories
        // When the list is empty the whole ranking block is skipped, so no title is shown without
        // rows. When it is not empty, the title has showMore enabled.
        if (rankingStories.isNotEmpty()) {
            val section = HomeListSection.Ranking
            val genreIndex = section.sectionId
            add(HomeSectionItem2.SectionTitle(ResourceText(R.string.home_screen_title_ranking), showMore = true, homeListSection = section, sectionGAParam = genreIndex))
            // Ranking rows are numbered from 1 by index + 1. For five stories the rows get 1 to 5,
            // and isLast is true only on the fifth. Every row is mapped with query set to
            // PlayType.Interactive and shares the section's sectionId as its GA parameter.
            rankingStories.forEachIndexed { index, entity ->
                add(
                    HomeSectionItem2.Ranking(
                        rankingStory = storyCoverMapper.toRankingCover(
                            entity = entity,
                            isNotFirst = index == 0,
                            config = ScreenCoverConfig.HOME_MAIN_TAB_RANKING_SECTION,
                            query = PlayType.Interactive
                        ),
                        isLast = index == rankingStories.lastIndex,
                        index = index + 1,
                        homeListSection = section,
                        sectionGAParam = genreIndex
                    )
                )
            }
        }

        // adult
        if (data.isUserAdult) {
            // The adult block appears only when data.isUserAdult is true. genre is null, so the
            // section carries no GenreInfo and its title comes from the resource text.
            addGenreSection(
                genre = null,
                title = ResourceText(R.string.common_genre_title_adult),
                section = HomeListSection.Adult,
                items = data.adultStories.map {
                    storyCoverMapper.toVerticalCover(it, ScreenCoverConfig.HOME_MAIN_TAB_ADULT_SECTION)
                },
                adLabels = listOf(
                    CategoryBase.Home.instance, CategoryBase.HomeTab.instance, CategoryBase.RearCaution.instance, LabelKind.Native.instance
                ),
                adParamMapper = adEventParamMapper
            )
        }

        // The original-story section is always added. Whether an empty list still shows anything
        // is decided inside addSectionWithStories.
        addSectionWithStories(
            ResourceText(R.string.home_screen_title_original_story),
            HomeListSection.Original,
            data.originalStories.map {
                storyCoverMapper.toVerticalCover(it, ScreenCoverConfig.HOME_MAIN_TAB_ORIGINAL_SECTION)
            },
            isHalfSize = false,
            isMaxThree = false,
            adLabels = listOf(
                CategoryBase.Home.instance, CategoryBase.HomeTab.instance, CategoryBase.OriginalStory.instance, LabelKind.Native.instance
            ),
            adParamMapper = adEventParamMapper
        )
        // finished
        addGenreSection(
            genre = null,
            title = ResourceText(R.string.home_screen_title_finished_story),
            section = HomeListSection.Finished,
            items = data.finishedStories.map {
                // Finished stories also go through addGenreSection with a null genre, like the
                // adult block, but this call does not depend on any condition.
                storyCoverMapper.toVerticalCover(it, ScreenCoverConfig.HOME_MAIN_TAB_FINISHED_SECTION)
            },
            adLabels = listOf(
                CategoryBase.Home.instance, CategoryBase.HomeTab.instance, CategoryBase.CompletedStory.instance, LabelKind.Native.instance
            ),
            adParamMapper = adEventParamMapper
        )
        // featured
        data.featuredStory?.let { featuredStory ->
            if (featuredStory.coverImageFile != null) {
                // A featured item is added only when featuredStory is present and has a
                // coverImageFile. Otherwise the tab has no featured entry. Its label GA parameter
                // is built with isUp = null, and its status parameter comes from isFinished and
                // isHiatus.
                add(
                    HomeSectionItem2.Featured(
                        storyCover = FeaturedStoryCover(
                            storyId = featuredStory.storyId,
                            storyName = featuredStory.storyName,
                            coverImageFile = featuredStory.coverImageFile,
                            labelGaParam = CoverGaParameterMapper.buildLabelParam(
                                isUp = null,
                                config = ScreenCoverConfig.HOME_MAIN_TAB_FEATURED_SECTION
                            ),
                            statusGaParam = CoverGaParameterMapper.statusLabel(
                                isCompleted = featuredStory.isFinished,
                                isOnHiatus = featuredStory.isHiatus,
                            ),
                            playType = featuredStory.playTypeEntity.toPlayType(),
                        ),
                        homeListSection = HomeListSection.Featured,
                        sectionGAParam = HomeListSection.Featured.sectionId
                    )
                )
            }
        }

        // generation
        val section = HomeListSection.Generation
        // The Generation sectionId does three jobs. It is the GA parameter on every item of this
        // block, and it is the key passed to HomeCoverMapper.toCoverSections.
        val genreIndex = section.sectionId
        // This block has three outcomes. With no birthDay, it adds a title without More plus a
        // Desc item of type InputAge. With a birthDay and age stories, it adds a title with More
        // plus the story grid. With a birthDay but no age stories, it adds nothing for this
        // section.
        if (data.birthDay == null) {
            add(
                HomeSectionItem2.SectionTitle(
                    title = if (isAnonymous == true) {
                        ResourceText(R.string.home_screen_title_recommend)
                    } else {
                        ResourceText(R.string.home_screen_title_recommend_with_nickname, userName)
                    },
                    showMore = false,
                    homeListSection = section,
                    sectionGAParam = genreIndex
                )
            )
            // genreInfo is null because this description belongs to the age-based section, not to
            // a genre.
            add(HomeSectionItem2.Desc(descType = DescType.InputAge, homeListSection = section, genreInfo = null, sectionGAParam = genreIndex))
        } else if (data.ageStories.isNotEmpty()) {
            add(
                HomeSectionItem2.SectionTitle(
                    title = if (isAnonymous == true) {
                        ResourceText(R.string.home_screen_title_recommend)
                    } else {
                        ResourceText(R.string.home_screen_title_recommend_with_nickname, userName)
                    },
                    showMore = true,
                    homeListSection = section,
                    sectionGAParam = genreIndex
                )
            )
            // Age stories are mapped to square covers, not vertical ones, and are then grouped by
            // toCoverSections before being wrapped in one GenerationStories item.
            add(
                HomeSectionItem2.GenerationStories(
                    items = HomeCoverMapper.toCoverSections(
                        genreIndex,
                        data.ageStories.map { storyCoverMapper.toSquareCover(it) }
                    ),
                    homeListSection = section,
                    sectionGAParam = genreIndex
                )
            )
        }
        // Random is added regardless of the data, so it is always the last item in the tab.
        add(
            HomeSectionItem2.Random(homeListSection = HomeListSection.Random)
        )
    }
    // toList returns a read-only copy of the built list, so the ArrayList used for building does
    // not escape this function.
    return items.toList()
}
