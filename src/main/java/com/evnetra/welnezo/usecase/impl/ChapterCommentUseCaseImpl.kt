/*
 * Requests a story's stats from the API by the story id in the argument and maps each emission to
 * a StoryMetaEntity through StoryMetaDtoMapper, which receives this use case.
 */
package com.evnetra.welnezo.usecase.impl

import com.evnetra.welnezo.data.source.remote.StoryApiService
import com.evnetra.welnezo.usecase.entities.StoryMetaEntity
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject
import mapper.ChapterCommentMapper
import com.evnetra.welnezo.usecase.ChapterCommentParams

class ChapterCommentUseCaseImpl @Inject constructor(
    private val apiService: StoryApiService,
    val mapper: ChapterCommentMapper
) : ChapterCommentParams {
    override fun invoke(args: ChapterCommentParams.ChapterCommentParam): Observable<StoryMetaEntity> {
        return apiService.getStoryStats(args.storyId)
            .map(StoryMetaDtoMapper(this))
    }
}
