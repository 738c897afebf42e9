/*
 * Loads notifications page by page for the Pager. Each load runs the page query, takes its first
 * result, maps it to Notification items and works out the next page key. Only forward paging is
 * supported.
 */
package com.evnetra.welnezo.ui.notification.paging

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.request2.PageQuery
import com.evnetra.app.core.exception.WelneZoException
import com.evnetra.welnezo.model.Notification
import kotlinx.coroutines.flow.first
import kotlin.coroutines.cancellation.CancellationException

class NotificationPagingSource(
    private val getNotificationsUseCaseFlow: PageQuery,
    private val notificationMapper: NotificationMapper
) : PagingSource<Int, Notification>() {
    /**
     * Always null, so a refresh starts from page 1: prevKey is always null, so earlier pages are
     * never loaded back.
     */
    override fun getRefreshKey(state: PagingState<Int, Notification>): Int? = null

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Notification> {
        // A null key means the first load, so it starts at page 1.
        val page = params.key ?: 1
        return try {
            // A null result is turned into an exception, so the caller gets an error page, not an
            // empty one.
            val response = getNotificationsUseCaseFlow.execute(
                PageQuery.Param(params.loadSize, page)
            ).first() ?: throw WelneZoException.UnHandlingApiException("")

            // loadSize / 20 counts how many 20-item pages one load covers. A first load of 60 from
            // page 1 gives next key 4, and a later load of 20 adds 1. A short page, such as 12 of
            // 20, ends paging.
            LoadResult.Page(
                data = notificationMapper.toArrayList(response),
                prevKey = null,
                // a full page means more notifications may follow
                nextKey = if (response.size != params.loadSize) null else (page + (params.loadSize / 20))
            )
        } catch (e: CancellationException) {
            // Cancellation is rethrown so coroutine cancellation keeps working and is not shown as
            // a load error.
            throw e
        } catch (e: Exception) {
            // Any other failure becomes an error state that the load-state row can show.
            LoadResult.Error(throwable = e)
        }
    }

}
