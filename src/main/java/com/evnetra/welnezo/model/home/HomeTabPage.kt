/*
 * Pages the home tab can show: fixed pages as singletons, and one Genre page per GenreInfo.
 */
package com.evnetra.welnezo.model.home

import com.evnetra.welnezo.model.GenreInfo

sealed class HomeTabPage {
    object BannerFragment : HomeTabPage()
    data class Genre(val genreInfo: GenreInfo) : HomeTabPage()
    object WeekGenresFragment : HomeTabPage()
    object SectionGenresFragment : HomeTabPage()
}
