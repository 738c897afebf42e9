/*
 * Builds one story's ending collection: the endings response is mapped to DTOs by
 * EndingCollectionDtoMapper, then to an entity along with play data, locale and string resources.
 */
package com.evnetra.welnezo.usecase.impl

import app.graphql.operation.EndingCollectionQuery
import com.apollographql.apollo3.api.ApolloResponse
import com.evnetra.welnezo.data.dto.PlayData
import com.evnetra.welnezo.usecase.entities.EndingCollectionEntity
import io.reactivex.rxjava3.core.Observable
import app.mapper.EndingDetailMapper
import app.request2.StoryKeyParams
import com.evnetra.welnezo.data.source.remote.StoryApiService
import com.evnetra.welnezo.data.source.remote.EndingCollectionDtoMapper

class FetchPlayDataUseCaseImpl internal constructor(
    private val apiService: StoryApiService,
    internal val entityMapper: EndingDetailMapper
) : StoryKeyParams {
    override fun execute(args: StoryKeyParams.Param): Observable<EndingCollectionEntity> {
        val storyId = args.storyId

        // These three values are read once, when execute runs, not on subscription or per
        // emission, so every emission reuses them.
        val playData = apiService.getCurrentPlayData()
        val locale = apiService.getDefaultLocale()
        val stringResources = apiService.getStringResources()
        // Null string resources become their empty value and null play data becomes a default
        // PlayData, so the entity mapper never receives null for either.
        @Suppress("UNCHECKED_CAST")
        return (apiService.getStoryEndings(storyId) as Observable<ApolloResponse<EndingCollectionQuery.Data>>)
            .map(EndingCollectionDtoMapper)
            .map(EndingCollectionEntityMapper(this, locale, stringResources.orEmpty(), playData ?: PlayData()))
    }
}
