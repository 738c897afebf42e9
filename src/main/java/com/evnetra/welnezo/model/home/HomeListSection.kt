/*
 * Defines the home screen sections. Each has a sectionId, mostly the sectionGaParam of a
 * ScreenCoverConfig entry, and a queryId taken from a home section type entity or left empty. Each
 * also has an order number.
 */
package com.evnetra.welnezo.model.home

import com.evnetra.welnezo.ui.main.home.ScreenCoverConfig
import com.evnetra.welnezo.usecase.entities.HomeUserSectionTypeEntity
import com.evnetra.welnezo.usecase.entities.home.HomeUiSectionTypeEntity

/**
 * order runs 1 to 15 for the numbered sections, so sorting by it gives their declared order.
 */
enum class HomeListSection(
    val sectionId: String,
    val queryId: String,
    val order: Int
) {
    New(ScreenCoverConfig.HOME_MAIN_TAB_NEW_SECTION.sectionGaParam, HomeUiSectionTypeEntity.NEW.uiSectionType, 1),
    WebContestWinner(ScreenCoverConfig.HOME_MAIN_TAB_WEB_CONTEST_WINNER_SECTION.sectionGaParam, "", 2),
    /**
     * This sectionId is a format pattern rather than a ScreenCoverConfig value, so its %s must be
     * filled by formatting before use.
     */
    Notification("%s_알림", "", 3),
    Monthly(ScreenCoverConfig.HOME_MAIN_TAB_MONTHLY_SECTION.sectionGaParam, HomeUiSectionTypeEntity.MONTHLY.uiSectionType, 4),
    Reading(ScreenCoverConfig.HOME_MAIN_TAB_READING_SECTION.sectionGaParam, "", 5),
    Favorite(ScreenCoverConfig.HOME_MAIN_TAB_FAVORITE_SECTION.sectionGaParam, HomeUserSectionTypeEntity.FAVORITE.homeSectionTypeId, 6),
    Ranking(ScreenCoverConfig.HOME_MAIN_TAB_RANKING_SECTION.sectionGaParam, "", 7),
    Adult(ScreenCoverConfig.HOME_MAIN_TAB_ADULT_SECTION.sectionGaParam, HomeUiSectionTypeEntity.ADULT.uiSectionType, 8),
    Original(ScreenCoverConfig.HOME_MAIN_TAB_ORIGINAL_SECTION.sectionGaParam, HomeUiSectionTypeEntity.ORIGINAL.uiSectionType, 9),
    Finished(ScreenCoverConfig.HOME_MAIN_TAB_FINISHED_SECTION.sectionGaParam, HomeUiSectionTypeEntity.FINISHED.uiSectionType, 10),
    Featured(ScreenCoverConfig.HOME_MAIN_TAB_FEATURED_SECTION.sectionGaParam, "", 11),
    Generation(ScreenCoverConfig.HOME_MAIN_TAB_RECOMMEND_PAGER_SECTION.sectionGaParam, HomeUserSectionTypeEntity.USERGENERATION.homeSectionTypeId, 12),
    Genre(ScreenCoverConfig.HOME_MAIN_TAB_GENRE_SECTION.sectionGaParam, "", 13),
    Random(ScreenCoverConfig.HOME_MAIN_TAB_RANDOM_SECTION.sectionGaParam, "", 14),
    /**
     * Event has an empty sectionId and an empty queryId.
     */
    Event("", "", 15),
    /**
     * Banner and MaxOrder both use Int.MAX_VALUE, so a sort by order places them after every
     * numbered section, tied with each other.
     */
    Banner(
        ScreenCoverConfig.HOME_BANNER.sectionGaParam,
        "",
        Int.MAX_VALUE
    ),
    MaxOrder("", "", Int.MAX_VALUE)
}
