/*
 * Builds Paging 3 pagers for the three home tabs. Each pager wraps a tab-specific paging source,
 * which receives the matching story-cover use case, the cover and ad mappers, and the caller's tab
 * arguments. Callers collect the returned flow, and the Pager then calls the factory to create a
 * source and drives its loads as the list scrolls. The class keeps no state beyond its injected
 * dependencies, so every call starts a separate paging stream.
 */
package com.evnetra.welnezo.ui.main.home.list.paging.repository

import solrizo.SolriZoAdmobEventParamMapper
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import com.evnetra.welnezo.model.GenreInfo
import com.evnetra.welnezo.model.home.GridItem
import com.evnetra.welnezo.model.home.HomeSectionItem
import com.evnetra.welnezo.model.home.HomeSortTypeModel
import com.evnetra.welnezo.model.home.WeekdayTab
import com.evnetra.welnezo.ui.main.home.list.paging.source.AdultTabStoryCoverPagingSource
import com.evnetra.welnezo.ui.main.home.list.paging.source.GenreTabStoryCoverPagingSource
import com.evnetra.welnezo.ui.main.home.list.paging.source.WeekDayTabStoryCoverPagingSource
import com.evnetra.welnezo.usecase.impl.AdultTabStoryCoversUseCaseImpl
import com.evnetra.welnezo.usecase.impl.GenreTabStoryCoversUseCaseImpl
import com.evnetra.welnezo.usecase.impl.WeekDayTabStoryCoversUseCaseImpl
import app.home.model.DirectAdEntity
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import app.mapper2.DirectAdMapper
import app.mapper2.HomeCoverMapper

/**
 * The injected dependencies are created once and shared by every paging source this class builds.
 * Only the per-call arguments differ between sources.
 */
class HomeStoryCoverPagingRepositoryImpl @Inject constructor(
    private val weekdayTabStoryCoversUseCase: WeekDayTabStoryCoversUseCaseImpl,
    private val genreTabStoryCoversUseCase: GenreTabStoryCoversUseCaseImpl,
    private val adultTabStoryCoversUseCase: AdultTabStoryCoversUseCaseImpl,
    private val storyCoverMapper: HomeCoverMapper,
    private val directAdMapper: DirectAdMapper,
    private val solriZoAdmobEventParamMapper: SolriZoAdmobEventParamMapper,
) : HomeStoryCoverPagingRepository {

    /**
     * Each call returns a new, cold flow. The factory lambda captures the genre, ad context and
     * showAdmob flag, so a source recreated on invalidation loads the same genre with the same
     * ads.
     */
    override fun loadGenreTabStoryCoverPagingData(
        genreInfo: GenreInfo,
        adBannerContext: DirectAdEntity?,
        showAdmob: Boolean,
    ): Flow<PagingData<HomeSectionItem>> {
        // Every load, the first included, asks for 20 items with the page number incremented,
        // because the sources pass loadSize as the page size. A prefetch
        // distance of 20 starts the next load once the user is within 20 items of the end.
        return Pager(
            config = PagingConfig(pageSize = 20, prefetchDistance = 20, initialLoadSize = 20),
            pagingSourceFactory = {
                GenreTabStoryCoverPagingSource(
                    genreTabStoryCoversUseCase,
                    storyCoverMapper,
                    genreInfo,
                    adBannerContext,
                    showAdmob,
                    directAdMapper,
                    solriZoAdmobEventParamMapper,
                )
            }
        ).flow
    }

    override fun loadWeekdayTabStoryCoverPagingData(
        dayId: WeekdayTab,
        genreId: String?,
        homeSortTypeModel: HomeSortTypeModel,
        adBannerContext: DirectAdEntity?,
        showAdmob: Boolean,
    ): Flow<PagingData<GridItem>> {
        // Same config as the genre tab. The Pager calls the factory again each time the current
        // source is invalidated and needs a fresh instance every time, so the source is built
        // inside the lambda rather than passed in.
        return Pager(
            config = PagingConfig(pageSize = 20, prefetchDistance = 20, initialLoadSize = 20),
            pagingSourceFactory = {
                WeekDayTabStoryCoverPagingSource(
                    weekdayTabStoryCoversUseCase,
                    storyCoverMapper,
                    dayId,
                    genreId,
                    homeSortTypeModel,
                    adBannerContext,
                    showAdmob,
                    directAdMapper,
                    solriZoAdmobEventParamMapper,
                )
            }
        ).flow
    }

    override fun loadAdultTabStoryCoverPagingData(
        adContext: DirectAdEntity?,
        showAdmob: Boolean,
    ): Flow<PagingData<HomeSectionItem>> {
        // The adult source ends the list when fewer covers than loadSize come back. With this
        // config, any page shorter than 20 covers stops further loading.
        return Pager(
            config = PagingConfig(pageSize = 20, prefetchDistance = 20, initialLoadSize = 20),
            pagingSourceFactory = {
                AdultTabStoryCoverPagingSource(
                    adultTabStoryCoversUseCase,
                    adContext,
                    showAdmob,
                    directAdMapper,
                    storyCoverMapper,
                    solriZoAdmobEventParamMapper,
                )
            }
        ).flow
    }
}
