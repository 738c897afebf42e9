/*
 * Builds Paging 3 streams of story covers for the more-stories screen, with one builder for each
 * source kind: genre, home section, reading, UI section and web contest winners. Each builder
 * creates a Pager whose factory lambda wraps the matching use case in a paging source, together
 * with the three mappers held by this class. The builder then returns the Pager's flow, and
 * nothing loads until that flow is collected. Every call creates a new Pager, so two calls give
 * independent streams, and this class does not cache them. All five builders share the same
 * 20-item paging configuration.
 */
package com.evnetra.welnezo.ui.morestories.paging.repository

import solrizo.SolriZoAdmobEventParamMapper
import androidx.paging.Pager
import androidx.paging.PagingConfig
import com.evnetra.welnezo.model.home.HomeSortTypeModel
import com.evnetra.welnezo.model.home.ListRenderType
import com.evnetra.welnezo.model.types.PlayType
import com.evnetra.welnezo.ui.morestories.paging.source.StoryByGenrePagingSource
import com.evnetra.welnezo.ui.morestories.paging.source.StoryByHomeSectionPagingSource
import com.evnetra.welnezo.ui.morestories.paging.source.StoryByReadingPagingSource
import com.evnetra.welnezo.ui.morestories.paging.source.StoryByUiSectionPagingSource
import com.evnetra.welnezo.ui.morestories.paging.source.StoryByWebContestWinnerSectionPagingSource
import com.evnetra.welnezo.usecase.impl.GetMoreGenreStoryCoverUseCaseImpl
import com.evnetra.welnezo.usecase.impl.GetMoreHomeSectionStoryCoverUseCaseImpl
import com.evnetra.welnezo.usecase.impl.GetMoreReadingStoryCoverUseCaseImpl
import com.evnetra.welnezo.usecase.impl.GetMoreUiSectionStoryCoverUseCaseImpl
import com.evnetra.welnezo.usecase.impl.GetMoreWebContestWinnerStoryCoverUseCaseImpl
import app.home.model.DirectAdEntity
import app.mapper2.DirectAdMapper
import app.mapper2.HomeCoverMapper

class MoreStoriesPagingRepositoryImpl(
    private val genreStories: GetMoreGenreStoryCoverUseCaseImpl,
    private val homeSectionStories: GetMoreHomeSectionStoryCoverUseCaseImpl,
    private val uiSectionStories: GetMoreUiSectionStoryCoverUseCaseImpl,
    private val readingStories: GetMoreReadingStoryCoverUseCaseImpl,
    private val webContestStories: GetMoreWebContestWinnerStoryCoverUseCaseImpl,
    private val appSettings: HomeCoverMapper,
    private val adRequestFactory: DirectAdMapper,
    private val eventTracker: SolriZoAdmobEventParamMapper
) : MoreStoriesPagingRepository {

    /**
     * A null genreId reaches StoryByGenrePagingSource as an empty string through orEmpty. The
     * other arguments are captured by the factory lambda and reused for every source it builds.
     */
    fun loadStoryByGenrePagingSource(
        genreId: String?,
        sortTypeId: HomeSortTypeModel,
        renderType: ListRenderType,
        directAd: DirectAdEntity?,
        showAdmobNative: Boolean,
        analyticsSectionParam:String,
        playType: PlayType,
        fromHistoryTab: Boolean?
    ) = Pager(
        config = PagingConfig(
            pageSize = 20,
            prefetchDistance = 20,
            initialLoadSize = 20
        ),
        pagingSourceFactory = {
            StoryByGenrePagingSource(
                genreStories,
                appSettings,
                genreId.orEmpty(),
                sortTypeId,
                renderType,
                directAd,
                showAdmobNative,
                analyticsSectionParam,
                playType,
                adRequestFactory,
                eventTracker,
                fromHistoryTab
            )
        }
    ).flow

    /**
     * Same shape as the genre builder, but homeSectionId is non-null and passed as given, and the
     * source receives no playType.
     */
    fun loadStoryByHomeSectionPagingSource(
        homeSectionId: String,
        sortTypeId: HomeSortTypeModel,
        renderType: ListRenderType,
        directAd: DirectAdEntity?,
        showAdmobNative: Boolean,
        analyticsSectionParam: String,
        fromHistoryTab: Boolean?
    ) = Pager(
        config = PagingConfig(
            pageSize = 20,
            prefetchDistance = 20,
            initialLoadSize = 20
        ),
        pagingSourceFactory = {
            StoryByHomeSectionPagingSource(
                homeSectionStories,
                appSettings,
                homeSectionId,
                sortTypeId,
                renderType,
                directAd,
                showAdmobNative,
                analyticsSectionParam,
                adRequestFactory,
                eventTracker,
                fromHistoryTab
            )
        }
    ).flow

    /**
     * There is no id or sort type here. The source gets the render, ad, analytics and history-tab
     * settings plus the mappers, with eventTracker passed third, ahead of renderType.
     */
    fun loadStoryByReading(
        renderType: ListRenderType,
        directAd: DirectAdEntity?,
        showAdmobNative: Boolean,
        analyticsSectionParam: String,
        playType: PlayType,
        fromHistoryTab: Boolean?
    ) = Pager(
        config = PagingConfig(
            pageSize = 20,
            prefetchDistance = 20,
            initialLoadSize = 20
        ),
        pagingSourceFactory = {
            StoryByReadingPagingSource(
                readingStories,
                appSettings,
                eventTracker,
                renderType,
                directAd,
                showAdmobNative,
                analyticsSectionParam,
                adRequestFactory,
                fromHistoryTab
            )
        }
    ).flow

    /**
     * Mirrors the genre builder for a UI section, except uiSectionId is non-null and passed
     * through without orEmpty.
     */
    fun loadStoryByUiSection(
        uiSectionId: String,
        sortTypeId: HomeSortTypeModel,
        renderType: ListRenderType,
        directAd: DirectAdEntity?,
        showAdmobNative: Boolean,
        analyticsSectionParam: String,
        playType: PlayType,
        fromHistoryTab: Boolean?
    ) = Pager(
        config = PagingConfig(
            pageSize = 20,
            prefetchDistance = 20,
            initialLoadSize = 20
        ),
        pagingSourceFactory = {
            StoryByUiSectionPagingSource(
                uiSectionStories,
                appSettings,
                uiSectionId,
                sortTypeId,
                renderType,
                directAd,
                showAdmobNative,
                analyticsSectionParam,
                playType,
                adRequestFactory,
                eventTracker,
                fromHistoryTab
            )
        }
    ).flow

    /**
     * Like the reading builder, this takes no id or sort type, but it forwards playType to
     * StoryByWebContestWinnerSectionPagingSource along with both ad mappers.
     */
    fun loadStoryByWebContestWinnerSectionPagingSource(
        renderType: ListRenderType,
        directAd: DirectAdEntity?,
        showAdmobNative: Boolean,
        analyticsSectionParam:String,
        playType: PlayType,
        fromHistoryTab: Boolean?
    ) = Pager(
        config = PagingConfig(
            pageSize = 20,
            prefetchDistance = 20,
            initialLoadSize = 20
        ),
        pagingSourceFactory = {
            StoryByWebContestWinnerSectionPagingSource(
                webContestStories,
                appSettings,
                renderType,
                directAd,
                showAdmobNative,
                analyticsSectionParam,
                playType,
                adRequestFactory,
                eventTracker,
                fromHistoryTab
            )
        }
    ).flow
}
