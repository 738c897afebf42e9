/*
 * Sends a note for a story through the API service and maps each emitted badge DTO list to
 * achievement entities with ListUnwrapMapper, which uses this use case's mapper.
 */
package com.evnetra.welnezo.usecase.impl

import com.evnetra.welnezo.data.source.remote.StoryApiService
import io.reactivex.rxjava3.internal.operators.observable.ObservableMap
import app.mapper.AchievementMapper
import io.reactivex.rxjava3.core.Observable
import app.graphql.adapter2.BadgeDto
import com.evnetra.welnezo.usecase.StoryNoteParams

class ApiListUseCaseImpl(
    val apiService: StoryApiService,
    val mapper: AchievementMapper,
) : StoryNoteParams {
    override fun execute(param: StoryNoteParams.Param): Observable<*> {
        // The cast checks only the Observable itself, so a wrongly typed element fails later,
        // inside the mapper.
        @Suppress("UNCHECKED_CAST")
        return ObservableMap(
            apiService.updateStoryNote(
                param.storyId,
                param.note
            ) as Observable<List<BadgeDto>>, ListUnwrapMapper(this)
        )
    }
}
