/*
 * Loads history collection covers one page at a time for the Paging library. Each load turns its
 * key into a page number, takes the first result from getHistoryCollectionUseCase and copies each
 * collection into a HistoryCollectionCover. Paging runs only forward: the next key is the page
 * number plus one until a short page ends the list.
 */
package com.evnetra.welnezo.ui.main.history.paging.source

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.evnetra.app.core.exception.WelneZoException
import kotlinx.coroutines.flow.first
import app.mapper2.HomeCoverMapper
import app.ui.history.HistoryCollectionCover
import app.request2.PageParams
import kotlin.coroutines.cancellation.CancellationException

internal class HistoryCollectionCoverPagingSource(
    private val getHistoryCollectionUseCase: PageParams,
    private val storyCoverMapper: HomeCoverMapper
) : PagingSource<Int, HistoryCollectionCover>() {

    override fun getRefreshKey(state: PagingState<Int, HistoryCollectionCover>): Int? {
        // prevKey is always null here, so a refresh starts again at page 1; pages before a later
        // refresh page could not be loaded again.
        return null
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, HistoryCollectionCover> {
        val position = params.key ?: 1

        return try {
            // The use case is invoked with the page number and the requested load size, and only
            // its first emission is used; a null result is thrown and so turns into
            // LoadResult.Error below.
            val resp = getHistoryCollectionUseCase(
                PageParams.Param(
                    page = position,
                    pageSize = params.loadSize
                )
            ).first()
                ?: throw WelneZoException.UnHandlingApiException("GetHistoryCollectionUseCase No Response.")

            val historyEndingCollectionCoverList = resp.collections.map { collection ->
                HistoryCollectionCover(
                    storyId = collection.storyId,
                    title = collection.title,
                    imgUrl = collection.imgUrl,
                    totalEndingCnt = collection.totalEndingCnt,
                    userEndingCnt = collection.userEndingCnt,
                    isFinished = collection.isFinished,
                    isAdult = collection.isAdult
                )
            }

            // With a loadSize of 20, a response of 12 items ends paging (nextKey null), while a
            // response of 20 items asks for position + 1 next.
            LoadResult.Page(
                historyEndingCollectionCoverList,
                null,
                if (resp.responseListSize < params.loadSize) null else position + 1
            )
        } catch (e: CancellationException) {
            // Cancellation is rethrown so the load's coroutine is cancelled and the cancellation
            // does not become an error page.
            throw e
        } catch (e: Exception) {
            LoadResult.Error(e)
        }
    }
}
