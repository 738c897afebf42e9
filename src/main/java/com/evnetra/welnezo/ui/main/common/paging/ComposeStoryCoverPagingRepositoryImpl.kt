/*
 * Builds Paging 3 flows of story cover items for the genre, weekday and adult tabs. Each method
 * creates a new Pager with 20-item pages and no placeholders. Its factory builds that tab's paging
 * source from the stored use case, the shared HomeCoverMapper and SolriZoAdmobEventParamMapper,
 * and the method's own filter arguments. The factory captures those arguments, so every refresh of
 * a returned flow reloads the same filter. Showing a different genre, weekday or play type needs a
 * new call and a new flow.
 */
package com.evnetra.welnezo.ui.main.common.paging

import solrizo.SolriZoAdmobEventParamMapper
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import com.evnetra.welnezo.model.GenreInfo
import com.evnetra.welnezo.model.home.HomeSortTypeModel
import com.evnetra.welnezo.model.home.WeekdayTab
import com.evnetra.welnezo.model.types.PlayType
import com.evnetra.welnezo.ui.main.common.paging.source.ComposeAdultTabStoryCoverPagingSource
import com.evnetra.welnezo.ui.main.common.paging.source.ComposeGenreTabStoryCoverPagingSource
import com.evnetra.welnezo.ui.main.common.paging.source.ComposeWeekdayTabStoryCoverPagingSource
import com.evnetra.welnezo.usecase.impl.AdultTabStoryCoversUseCaseImpl
import com.evnetra.welnezo.usecase.impl.GenreTabStoryCoversUseCaseImpl
import com.evnetra.welnezo.usecase.impl.WeekDayTabStoryCoversUseCaseImpl
import kotlinx.coroutines.flow.Flow
import app.mapper2.HomeCoverMapper
import app.home.state.StoryCoverItem
import app.home.state.WeekdayStoryCoverItem
import com.evnetra.welnezo.usecase.AdultTabStoryCoversUseCase
import app.request2.GenreListParams
import app.request2.StoryListQuery

/**
 * StoryCoverPagingRepository declares no members, so callers can reach the load methods below only
 * through this class type.
 */
class ComposeStoryCoverPagingRepositoryImpl(
    genreTabStoryCoversUseCase: GenreTabStoryCoversUseCaseImpl,
    weekdayTabStoryCoversUseCase: WeekDayTabStoryCoversUseCaseImpl,
    adultTabStoryCoversUseCase: AdultTabStoryCoversUseCaseImpl,
    private val storyCoverMapper: HomeCoverMapper,
    private val solriZoAdmobEventParamMapper: SolriZoAdmobEventParamMapper
) : StoryCoverPagingRepository {

    /**
     * Each use case implementation is stored under the type that its paging source's constructor
     * expects. The assignment compiles only because the implementation is a subtype of that type.
     */
    private val genreTabStoryCoversUseCase: GenreListParams = genreTabStoryCoversUseCase
    /**
     * The weekday source receives this one as weekDayTabStoryCoverUseCase.
     */
    private val weekdayTabStoryCoversUseCase: StoryListQuery = weekdayTabStoryCoversUseCase
    private val adultTabStoryCoversUseCase: AdultTabStoryCoversUseCase = adultTabStoryCoversUseCase

    /**
     * Every call returns an independent flow. Collecting two of them runs two separate pagers, and
     * each requests its own page 1.
     */
    fun loadGenreTabStoryCoverPagingData(
        showAdmobNative: Boolean,
        genreInfo: GenreInfo,
        playType: PlayType
    ): Flow<PagingData<StoryCoverItem>> {
        // Placeholders are off, so the list holds only loaded items. Every load, the first one
        // included, asks for 20 covers by page number, because each source passes params.loadSize as
        // the request size. The factory builds a fresh source on every refresh, because a Paging
        // source cannot be reused once it has been invalidated.
        return Pager(
            config = PagingConfig(
                pageSize = 20,
                enablePlaceholders = false,
                initialLoadSize = 20
            ),
            pagingSourceFactory = {
                ComposeGenreTabStoryCoverPagingSource(
                    getGenreTabStoryCoversUseCase = genreTabStoryCoversUseCase,
                    storyCoverMapper = storyCoverMapper,
                    showAdmobNative = showAdmobNative,
                    genreInfo = genreInfo,
                    playType = playType,
                    solriZoAdmobEventParamMapper = solriZoAdmobEventParamMapper
                )
            }
        ).flow
    }

    /**
     * genreId reaches the source as section, sortTypeId as sortType and showAdmobNative as showAd.
     * Items come out as WeekdayStoryCoverItem, not StoryCoverItem.
     */
    fun loadWeekdayTabStoryCoverPagingData(
        weekday: WeekdayTab,
        genreId: String?,
        sortTypeId: HomeSortTypeModel,
        showAdmobNative: Boolean,
        playType: PlayType
    ): Flow<PagingData<WeekdayStoryCoverItem>> {
        // initialLoadSize is set equal to pageSize instead of the Paging default of three times
        // pageSize. The genre and adult sources number items from (page - 1) * loadSize, so a
        // first load of 60 would hold items 1 to 60 while page 2 would again be numbered 21 to 40.
        return Pager(
            config = PagingConfig(
                pageSize = 20,
                enablePlaceholders = false,
                initialLoadSize = 20
            ),
            pagingSourceFactory = {
                ComposeWeekdayTabStoryCoverPagingSource(
                    weekDayTabStoryCoverUseCase = weekdayTabStoryCoversUseCase,
                    storyCoverMapper = storyCoverMapper,
                    weekday = weekday,
                    section = genreId,
                    sortType = sortTypeId,
                    showAd = showAdmobNative,
                    playType = playType,
                    solriZoAdmobEventParamMapper = solriZoAdmobEventParamMapper
                )
            }
        ).flow
    }

    /**
     * There is no genre, weekday or sort filter here; only the ad flag and the play type shape the
     * request and the items.
     */
    fun loadAdultTabStoryCoverPagingData(
        showAdmobNative: Boolean,
        playType: PlayType
    ): Flow<PagingData<StoryCoverItem>> {
        // Uses the same 20-item config as the other tabs, so page numbering and the end-of-list
        // check work the same way.
        return Pager(
            config = PagingConfig(
                pageSize = 20,
                enablePlaceholders = false,
                initialLoadSize = 20
            ),
            pagingSourceFactory = {
                ComposeAdultTabStoryCoverPagingSource(
                    getAdultTabStoryCoversUseCase = adultTabStoryCoversUseCase,
                    storyCoverMapper = storyCoverMapper,
                    showAdmobNative = showAdmobNative,
                    playType = playType,
                    solriZoAdmobEventParamMapper = solriZoAdmobEventParamMapper
                )
            }
        ).flow
    }
}
