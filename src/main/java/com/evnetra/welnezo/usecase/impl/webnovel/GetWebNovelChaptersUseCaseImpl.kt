package com.evnetra.welnezo.usecase.impl.webnovel

import chapter.mapper.ChapterEntityMapper
import com.evnetra.welnezo.data.source.remote.StoryApiService
import app.graphql.adapter2.WebNovelChapterDto
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import app.request2.ImageParams

class GetWebNovelChaptersUseCaseImpl(
    private val apiService: StoryApiService,
    private val chapterMapper: ChapterEntityMapper,
) : ImageParams {
    /**
     * A new login-user emission cancels the pending page request and remaps with the current
     * premium and skip-ads flags.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(args: ImageParams.Param) = apiService
        .observeLoginUser(true)
        .flatMapLatest { user ->
            (apiService.getWebNovelChapters(args.storyId, args.page, args.pageSize) as Flow<List<WebNovelChapterDto?>>).map { chapters ->
                chapters.filterNotNull().map {
                    // Null chapters are dropped first, so a page can be shorter than limit.
                    chapterMapper.toChapterEntity(
                        it,
                        null,
                        user.isPremium,
                        user.activatedSkipAds,
                    )
                }
            }
        }
}
