package com.evnetra.welnezo.usecase.impl.webnovel

import chapter.mapper.ChapterEntityMapper
import com.evnetra.welnezo.data.source.remote.StoryApiService
import com.evnetra.welnezo.data.dto.WebNovelLastPlayedInfoDto
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import app.request2.StoryIdQuery

class GetWebNovelLastPlayedUseCaseImpl(
    private val apiService: StoryApiService,
    private val chapterMapper: ChapterEntityMapper,
) : StoryIdQuery {
    /**
     * Emits only after both sources have produced a value; a later user emission remaps with the
     * new premium flag.
     */
    @Suppress("UNCHECKED_CAST")
    fun invoke(args: StoryIdQuery.Param) = combine(
        apiService.getWebNovelLastPlayed(args.storyId) as Flow<WebNovelLastPlayedInfoDto>,
        apiService.observeLoginUser(true),
    ) { lastPlayed, user ->
        chapterMapper.getWebNovelLastPlayed(
            lastPlayed = lastPlayed,
            isPremium = user.isPremium,
        )
    }
}
