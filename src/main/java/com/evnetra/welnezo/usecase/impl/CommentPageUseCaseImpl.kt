/*
 * Fetches the story properties for a story id and turns them into a PropertiesEntity stream
 * through a mapper.
 */
package com.evnetra.welnezo.usecase.impl

import com.evnetra.welnezo.data.source.remote.StoryApiService
import app.request2.StoryChapterRequests
import app.graphql.adapter2.PropertiesDto
import com.evnetra.welnezo.usecase.entities.PropertiesEntity
import mappers.CommentPageMapper
import io.reactivex.rxjava3.core.Observable

class CommentPageUseCaseImpl(
    val apiService: StoryApiService,
    val pageMapper: CommentPageMapper
) : StoryChapterRequests {
    /**
     * The properties are built by PropertiesMapper, which receives this use case and the original
     * params.
     */
    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(params: StoryChapterRequests.Param): Observable<PropertiesEntity> {
        // The response is cast to pairs of a property list and a string-keyed map, which is the
        // input shape PropertiesMapper is given.
        return (apiService.getStoryProperties(params.storyId) as Observable<Pair<List<PropertiesDto.Property>, Map<String, Any>>>)
            .map(PropertiesMapper(this, params))
    }
}
