/*
 * Fetches a story's endings and maps the Apollo response in two steps: first to an
 * EndingCollectionDto, then, through an EndingCollectionMapper built around this use case, to a
 * CollectionEntity.
 */
package com.evnetra.welnezo.usecase.impl

import app.graphql.operation.EndingCollectionQuery
import com.apollographql.apollo3.api.ApolloResponse
import com.evnetra.welnezo.data.source.remote.EndingCollectionDtoMapper
import com.evnetra.welnezo.data.source.remote.StoryApiService
import com.evnetra.welnezo.usecase.entities.CollectionEntity
import io.reactivex.rxjava3.core.Observable
import app.request2.StoryIdParams

class ListingUseCaseImpl(
    val apiService: StoryApiService
) : StoryIdParams {
    /**
     * A new EndingCollectionMapper is built for each response, and its result is cast to
     * CollectionEntity.
     */
    @Suppress("UNCHECKED_CAST")
    override fun execute(param: StoryIdParams.Param): Observable<CollectionEntity> {
        // The story's endings response becomes an EndingCollectionDto, then the collection
        // summary (ending counts) the screen shows.
        return (apiService.getStoryEndings(param.storyId) as Observable<ApolloResponse<EndingCollectionQuery.Data>>)
            .map(EndingCollectionDtoMapper)
            .map { EndingCollectionMapper(this).apply(it) as CollectionEntity }
    }
}
