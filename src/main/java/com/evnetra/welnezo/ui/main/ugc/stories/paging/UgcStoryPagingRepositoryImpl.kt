/*
 * Builds a paging flow of story covers for one tab, sort type and optional play type. Each time
 * Paging needs a new source, for example on refresh, the factory creates a fresh
 * UgcStoryPagingSource. Every new source gets the same use case, mapper and filter values, so a
 * reload requests the same list again from its first page.
 */
package com.evnetra.welnezo.ui.main.ugc.stories.paging

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import com.evnetra.welnezo.model.UgcStoryCover
import com.evnetra.welnezo.usecase.impl.GetUgcStoriesUseCaseImpl
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import app.mapper2.UgcStoryCoverMapper
import com.evnetra.welnezo.usecase.GetUgcStoriesUseCase
import app.mapper3.UgcTabItem

class UgcStoryPagingRepositoryImpl @Inject constructor(
    getUgcStoriesUseCase: GetUgcStoriesUseCaseImpl,
    private val ugcStoryMapper: UgcStoryCoverMapper,
) : UgcStoryPagingRepository {

    /**
     * The use case is stored as GetUgcStoriesUseCase, the type UgcStoryPagingSource takes.
     */
    private val getUgcStoriesUseCase: GetUgcStoriesUseCase = getUgcStoriesUseCase

    /**
     * pageSize is 10 and initialLoadSize is not set, so PagingConfig defaults the first load to
     * three times pageSize, which is 30 items.
     */
    fun loadUgcStories(tabType: UgcTabItem, sortType: String, playType: String?): Flow<PagingData<UgcStoryCover>> =
        Pager(
            config = PagingConfig(pageSize = 10, enablePlaceholders = false),
            pagingSourceFactory = {
                UgcStoryPagingSource(
                    getUgcStoriesUseCase = getUgcStoriesUseCase,
                    ugcStoryMapper = ugcStoryMapper,
                    tabType = tabType,
                    sortType = sortType,
                    playType = playType,
                )
            },
        ).flow
}
