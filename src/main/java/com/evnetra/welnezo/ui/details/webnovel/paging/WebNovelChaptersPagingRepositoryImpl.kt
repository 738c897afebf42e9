/*
 * Exposes one story's chapters as a Flow of PagingData by giving the Pager a factory that builds a
 * fresh WebNovelChaptersPagingSource from the use case, mapper, storyId and imageUrl. The Pager
 * invokes that factory for every new generation, so each refresh gets a new source.
 */
package com.evnetra.welnezo.ui.details.webnovel.paging

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import com.evnetra.welnezo.model.details.webnovel.WebNovelChapter
import com.evnetra.welnezo.usecase.impl.webnovel.GetWebNovelChaptersUseCaseImpl
import kotlinx.coroutines.flow.Flow
import novelmappers.WebNovelChapterMapper

class WebNovelChaptersPagingRepositoryImpl(
    private val webNovelChaptersUseCase: GetWebNovelChaptersUseCaseImpl,
    private val webNovelChapterMapper: WebNovelChapterMapper,
) : WebNovelChaptersPagingRepository {
    fun loadWebNovelChapters(storyId: Int, imageUrl: String): Flow<PagingData<WebNovelChapter>> {
        // pageSize 20 matches the divisor 20 in the source's nextKey, so one page of 20 items
        // advances the key by one; the default initial load of 60 advances it by three.
        return Pager(
            config = PagingConfig(pageSize = 20, enablePlaceholders = false),
            pagingSourceFactory = {
                WebNovelChaptersPagingSource(
                    getWebNovelChaptersUseCase = webNovelChaptersUseCase,
                    webNovelChapterMapper = webNovelChapterMapper,
                    storyId = storyId,
                    imageUrl = imageUrl,
                )
            },
        ).flow
    }
}
