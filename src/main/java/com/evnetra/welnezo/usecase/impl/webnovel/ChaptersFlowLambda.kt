/*
 * Fetches one page of a story's web novel chapters and maps them to entities for a given user. The
 * class is itself a suspend function of the user, so story and page arguments are fixed at
 * construction.
 */
package com.evnetra.welnezo.usecase.impl.webnovel

import app.graphql.adapter2.UserInfoDto
import app.request2.ImageParams
import chapter.mapper.ChapterEntityMapper
import com.evnetra.welnezo.data.source.remote.StoryApiService
import com.evnetra.welnezo.usecase.entities.webnovel.WebNovelChapterEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

private class ChaptersFlowLambda(
    private val apiService: StoryApiService,
    private val chapterMapper: ChapterEntityMapper,
    private val args: ImageParams.Param
) : suspend (UserInfoDto) -> Flow<List<WebNovelChapterEntity>> {

    /**
     * The flow's map converts every emitted list, stamping each chapter with the same image URL
     * and the user's premium and skip-ads flags.
     */
    override suspend fun invoke(user: UserInfoDto) =
        apiService.getWebNovelChapters(args.storyId, args.pageSize, args.page)
            .map { listDto ->
                listDto.map { dto ->
                    chapterMapper.toChapterEntity(
                        dto,
                        args.imageUrl,
                        user.isPremium,
                        user.activatedSkipAds
                    )
                }
            }
}
