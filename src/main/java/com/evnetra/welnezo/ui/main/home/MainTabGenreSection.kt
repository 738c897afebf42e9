/*
 * Builds the main-tab section for one genre. It fetches that genre's stories through a use case,
 * maps each one to a vertical cover, and passes them to addGenreSection. It uses the genre's
 * display text as the title and a fixed native ad type.
 */
package com.evnetra.welnezo.ui.main.home

import quatatra.QuataTraIndex
import quatatra.CategoryBase
import quatatra.LabelKind
import app.mapper2.addGenreSection
import app.request2.GenrePlayParams
import com.evnetra.welnezo.model.AdmobType
import com.evnetra.welnezo.model.GenreInfo
import com.evnetra.welnezo.model.home.HomeListSection
import com.evnetra.welnezo.model.home.HomeSectionItem2
import com.evnetra.welnezo.usecase.entities.enums.PlayTypeEntity

suspend fun HomeViewModel.loadMainTabGenreSection(genre: GenreInfo, index: Int): List<HomeSectionItem2>  {
    val storyCoverMapper = homeSectionDependencies.storyCoverMapper
    val adEventParamMapper = homeSectionDependencies.adEventParamMapper
    val param = GenrePlayParams.Param(
        genreId = genre.id,
        playType = PlayTypeEntity.All
    )
    // The fetch uses PlayTypeEntity.All, so the list is not narrowed by play type. The index
    // parameter reaches only the ad labels, shifted by one: index 0 becomes QuataTraIndex("1").
    val data = mainTabGenreSectionUseCase.invoke(param)
    val sectionItems = ArrayList<HomeSectionItem2>().apply {
        addGenreSection(
            genre.display,
            genre,
            HomeListSection.Genre,
            data.map {
                storyCoverMapper.toVerticalCover(it, ScreenCoverConfig.HOME_MAIN_TAB_GENRE_SECTION)
            },
            AdmobType.NATIVE_HOME_MAIN_STORY,
            adParamMapper = adEventParamMapper,
            adLabels = listOf(
                CategoryBase.Home.instance, CategoryBase.HomeTab.instance, CategoryBase.Genre(genre.id), LabelKind.Native.instance, QuataTraIndex("${index + 1}")
            )
        )
    }
    // toList hands back a read-only copy, so callers cannot change the builder list.
    return sectionItems.toList()
}
