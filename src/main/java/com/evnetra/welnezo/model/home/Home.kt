/*
 * Gathers everything the home screen shows into one immutable value; every field has a default, so
 * Home() gives an empty starting state.
 */
package com.evnetra.welnezo.model.home

import app.home.model.DirectAdEntity
import com.evnetra.welnezo.model.BannerCover
import com.evnetra.welnezo.model.GenreInfo
import com.evnetra.welnezo.model.NoticePopup

/**
 * isAnonymous defaults to true and userName to null, matching a signed-out start.
 */
data class Home(
    val banner: List<BannerCover> = emptyList(),
    val genres: List<GenreInfo> = emptyList(),
    val weekGenres: List<GenreInfo> = emptyList(),
    val isAnonymous: Boolean = true,
    val userName: String? = null,
    val noticePopup: NoticePopup = NoticePopup(),
    val directAd: DirectAdEntity? = null,
    val fragments: List<HomeTabPage> = emptyList(),
    val showKoreanOnBoardingStory: Boolean = true,
    val sectionGenres: List<GenreInfo> = emptyList()
)
