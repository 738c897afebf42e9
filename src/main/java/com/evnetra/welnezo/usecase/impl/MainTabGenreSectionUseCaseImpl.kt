/*
 * Loads the stories of one genre for a play type and maps each returned cover DTO into a vertical
 * cover entity.
 */
package com.evnetra.welnezo.usecase.impl

import com.evnetra.welnezo.data.source.remote.StoryApiService
import app.request2.GenrePlayParams
import app.mapper.StoryCoverMapper
import app.graphql.adapter2.StoryVerticalCoverDto
import com.evnetra.welnezo.usecase.entities.VerticalStoryCoverEntity
import util.toWelneZoType

class MainTabGenreSectionUseCaseImpl(
    val apiService: StoryApiService,
    val genreMapper: StoryCoverMapper
) : GenrePlayParams {
    @Suppress("UNCHECKED_CAST")
    override suspend operator fun invoke(params: GenrePlayParams.Param): List<VerticalStoryCoverEntity> {
        val genreId = params.genreId
        val playType = params.playType.toWelneZoType()
        return (apiService.getStoryBySlug(genreId, playType) as List<StoryVerticalCoverDto>).map {
            // with brings the mapper's asEntity extension into scope. The result keeps the API's
            // order with one entity per DTO, and an empty response gives an empty list.
            with(genreMapper) { it.asEntity() }
        }
    }
}
