package com.evnetra.welnezo.usecase.impl

import com.evnetra.welnezo.data.source.remote.StoryApiService
import app.request2.GenrePlayParams
import app.mapper.StoryCoverMapper
import util.CommonUtils2

class MainTabGenreSectionUseCaseImpl(
    val apiService: StoryApiService,
    val genreMapper: StoryCoverMapper
) : GenrePlayParams {
    suspend operator fun invoke(params: GenrePlayParams.Param): List<StoryCardEntity.VerticalCover> {
        val genreId = params.genreId
        val playType = CommonUtils2.toWelneZoType(params.playType)
        // Each story maps one-to-one to a vertical cover, so order and count follow the response.
        // An empty response gives an empty list.
        return apiService.getStoryBySlug(genreId, playType).map {
            with(genreMapper) { it.asEntity() }
        }
    }
}
