package com.evnetra.welnezo.model.home

import com.evnetra.welnezo.model.GenreInfo

/**
 * Only Genre carries data; the other fragments are singletons compared by identity.
 */
sealed class HomeFragment2 {
    object BannerFragment : HomeFragment2()
    data class Genre(val genreInfo: GenreInfo) : HomeFragment2()
    object WeekGenresFragment : HomeFragment2()
    object SectionGenresFragment : HomeFragment2()
}
