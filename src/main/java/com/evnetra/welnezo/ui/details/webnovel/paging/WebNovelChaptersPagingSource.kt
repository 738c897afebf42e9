/*
 * Loads forward-only chapter pages for one story. Each call asks the injected use case for a page,
 * takes its first emission, maps the entities to WebNovelChapter and computes the next key. Keys
 * are 1-based page numbers counted in units of 20 items.
 */
package com.evnetra.welnezo.ui.details.webnovel.paging

import androidx.paging.PagingSource
import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import androidx.paging.PagingState
import com.evnetra.app.core.exception.WelneZoException
import com.evnetra.welnezo.model.details.webnovel.WebNovelChapter
import kotlinx.coroutines.flow.firstOrNull
import kotlin.coroutines.cancellation.CancellationException
import app.request2.ImageParams
import novelmappers.WebNovelChapterMapper

class WebNovelChaptersPagingSource(
    private val getWebNovelChaptersUseCase: ImageParams,
    private val webNovelChapterMapper: WebNovelChapterMapper,
    private val storyId: Int,
    private val imageUrl: String,
) : PagingSource<Int, WebNovelChapter>() {

    // prevKey is always null, so a refresh starts again at page 1; chapters before a later
    // refresh page could not be loaded again.
    override fun getRefreshKey(state: PagingState<Int, WebNovelChapter>): Int? = null

    @Suppress("TooGenericExceptionCaught")
    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, WebNovelChapter> {
        return try {
            val pageIndex = params.key ?: 1
            // Only the first emitted list is used; a flow that completes empty becomes an
            // exception, which the generic catch turns into LoadResult.Error.
            val chapterEntities =
                getWebNovelChaptersUseCase(
                    ImageParams.Param(
                        storyId,
                        params.loadSize,
                        pageIndex,
                        imageUrl,
                    ),
                ).firstOrNull()
                    ?: throw WelneZoException.UnHandlingApiException("")

            val chapters = chapterEntities.map {
                webNovelChapterMapper.map(it)
            }

            // A short page, including an empty one, ends paging. A full page advances the key by
            // loadSize/20, so an initial load of 60 from page 1 yields key 4.
            val nextKey = if (chapterEntities.size < params.loadSize) {
                null
            } else {
                pageIndex + (params.loadSize / 20)
            }

            LoadResult.Page(
                data = chapters,
                prevKey = null,
                nextKey = nextKey,
            )

        } catch (e: CancellationException) {
            // Rethrown so that cancellation stops the coroutine instead of being reported as a
            // load error.
            throw e
        } catch (e: Exception) {
            LoadResult.Error(e)
        }
    }
}
