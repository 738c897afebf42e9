/*
 * Declares the paging entry points for the home tabs, one each for genre, weekday and adult story
 * covers, each returning a flow of paged list items. The weekday variant yields grid items and
 * also takes a weekday, an optional genre id and a sort type. The other two yield section items.
 */
package com.evnetra.welnezo.ui.main.home.list.paging.repository

import androidx.paging.PagingData
import com.evnetra.welnezo.model.GenreInfo
import com.evnetra.welnezo.model.home.GridItem
import com.evnetra.welnezo.model.home.HomeSectionItem
import com.evnetra.welnezo.model.home.HomeSortTypeModel
import com.evnetra.welnezo.model.home.WeekdayTab
import app.home.model.DirectAdEntity
import kotlinx.coroutines.flow.Flow

interface HomeStoryCoverPagingRepository {
    fun loadGenreTabStoryCoverPagingData(
        genreInfo: GenreInfo,
        adBannerContext: DirectAdEntity?,
        showAdmob: Boolean = false,
    ): Flow<PagingData<HomeSectionItem>>

    fun loadWeekdayTabStoryCoverPagingData(
        dayId: WeekdayTab,
        genreId: String?,
        homeSortTypeModel: HomeSortTypeModel,
        adBannerContext: DirectAdEntity?,
        showAdmob: Boolean = false,
    ): Flow<PagingData<GridItem>>

    fun loadAdultTabStoryCoverPagingData(
        adContext: DirectAdEntity?,
        showAdmob: Boolean = false,
    ): Flow<PagingData<HomeSectionItem>>
}
