/*
 * Loads story covers page by page. Each key is a pair of a page number and an optional version id,
 * and a null key means page 1 with no version. Each successful load builds the next key from the
 * mapper's returned version. Paging stops when a response is short, and any failure other than
 * cancellation becomes a LoadResult.Error.
 */
package com.evnetra.welnezo.ui.main.ugc.stories.paging

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.evnetra.app.core.exception.WelneZoException
import com.evnetra.welnezo.model.UgcStoryCover
import kotlinx.coroutines.flow.firstOrNull
import kotlin.coroutines.cancellation.CancellationException
import app.mapper2.UgcStoryCoverMapper
import app.request2.UgcListRequests
import com.evnetra.welnezo.usecase.GetUgcStoriesUseCase
import app.mapper3.UgcTabItem
import app.mapper3.UgcTabTypeMapper

class UgcStoryPagingSource(
    private val getUgcStoriesUseCase: GetUgcStoriesUseCase,
    private val ugcStoryMapper: UgcStoryCoverMapper,
    private val tabType: UgcTabItem,
    private val sortType: String,
    private val playType: String?,
) : PagingSource<Pair<Int, Int?>, UgcStoryCover>() {

    /**
     * A refresh always restarts from page 1, since paging only goes forward and earlier pages
     * could not be loaded again.
     */
    override fun getRefreshKey(state: PagingState<Pair<Int, Int?>, UgcStoryCover>): Pair<Int, Int?>? {
        return null
    }

    override suspend fun load(params: LoadParams<Pair<Int, Int?>>): LoadResult<Pair<Int, Int?>, UgcStoryCover> {
        val key = params.key
        val page = key?.first ?: 1
        val versionId = key?.second

        return try {
            val request = UgcListRequests.Param(
                pageSize = params.loadSize,
                page = page,
                version = versionId,
                sortType = sortType,
                playType = playType,
                tabType = UgcTabTypeMapper.map(tabType),
            )
            // If the use case flow completes without emitting, an UnHandlingApiException is
            // thrown, which the catch below returns as LoadResult.Error.
            val entity = getUgcStoriesUseCase.execute(request = request).firstOrNull()
                ?: throw WelneZoException.UnHandlingApiException("")
            val stories = ugcStoryMapper.toUgcStoryCovers(entity)
            // A response with fewer raw stories than loadSize ends paging. Otherwise the page
            // number advances in units of 10 items: a 30-item first load from page 1 gives next
            // page 4, and a 10-item load from page 4 gives page 5.
            val nextPageInfo = if (entity.stories.size < params.loadSize) {
                null
            } else {
                (page + params.loadSize / 10) to stories.second
            }
            LoadResult.Page(
                data = stories.first,
                prevKey = null, // Only paging forward.
                nextKey = nextPageInfo,
            )
        } catch (e: CancellationException) {
            // Cancellation is rethrown rather than wrapped, so a cancelled load is not reported as
            // a paging error.
            throw e
        } catch (e: Exception) {
            LoadResult.Error(e)
        }
    }
}
