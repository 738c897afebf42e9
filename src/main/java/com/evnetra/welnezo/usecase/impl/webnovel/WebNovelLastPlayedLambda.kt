/*
 * Works out which chapter a user should resume and whether there are chapters they can buy. The
 * last played chapter from the DTO is preferred; when it is missing, one request for page 1 with
 * page size 1 supplies the story's first chapter instead. Purchase info is attached only when the
 * purchasable count is positive.
 */
package com.evnetra.welnezo.usecase.impl.webnovel

import app.graphql.adapter2.UserInfoDto
import app.graphql.adapter2.WebNovelChapterDto
import app.request2.StoryIdQuery
import app.webnovel.WebNovelLastPlayed
import chapter.mapper.ChapterEntityMapper
import com.evnetra.welnezo.data.dto.WebNovelLastPlayedInfoDto
import com.evnetra.welnezo.data.source.remote.StoryApiService
import com.evnetra.welnezo.usecase.entities.NeedPurchaseChaptersEntity
import kotlinx.coroutines.flow.firstOrNull

internal class WebNovelLastPlayedLambda(
    private val apiService: StoryApiService,
    private val chapterMapper: ChapterEntityMapper,
    private val args: StoryIdQuery.Param
) : suspend (WebNovelLastPlayedInfoDto, UserInfoDto) -> WebNovelLastPlayed {

    /**
     * The cast treats the first emission of the chapter flow as a nullable list of nullable
     * chapter DTOs.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(
        webNovelLastPlayedInfoDto: WebNovelLastPlayedInfoDto,
        user: UserInfoDto
    ): WebNovelLastPlayed {
        // A null anywhere from the last-play info down to the chapter DTO falls through to the
        // fallback below; no image URL is passed in either branch.
        val chapterEntity = webNovelLastPlayedInfoDto.webNovelLastPlayInfoDto?.let {
            it.lastPlay?.currentPlayingChapter?.chapter?.webNovelChapterDto?.let { lastPlayedDto ->
                chapterMapper.toChapterEntity(
                    lastPlayedDto,
                    null,
                    user.isPremium,
                    user.activatedSkipAds
                )
            }
        } ?: run {
            // Fall back to the first chapter of the story
            (apiService.getWebNovelChapters(args.storyId, 1, 1).firstOrNull() as List<WebNovelChapterDto?>?)?.firstOrNull()?.let {
                // If the flow emits nothing, or a list that is empty or starts with null, the
                // chapter stays null.
                chapterMapper.toChapterEntity(
                    it,
                    null,
                    user.isPremium,
                    user.activatedSkipAds
                )
            }
        }


        val enabledPurchasedChapter = webNovelLastPlayedInfoDto.enabledPurchasedChapter
        // A null count returns early with no purchase entity, but the resolved chapter is still
        // returned.
        val chapterCount = enabledPurchasedChapter.chapterCount ?: return WebNovelLastPlayed(chapterEntity, needPurchaseChapter = null)
        // A count of 0 or less also gives no purchase entity; a count of 3 gives one with count 3
        // plus the DTO's coin amount and adult flag.
        val hasPurchasedChapter = chapterCount > 0
        return WebNovelLastPlayed(
            chapterEntity,
            if (hasPurchasedChapter.not()) null else
                NeedPurchaseChaptersEntity(
                    count = chapterCount,
                    coin = enabledPurchasedChapter.coinAmount,
                    hasAdultChapter = enabledPurchasedChapter.hasAdultChapter
            )
        )
    }
}
