/*
 * Maps each emitted pair of story cover DTOs and nullable count to a pair of horizontal cover
 * entities with the same count, then forwards it downstream.
 */
package com.evnetra.welnezo.usecase.impl

import com.evnetra.welnezo.usecase.entities.HorizontalStoryCoverEntity
import app.graphql.adapter2.StoryHorizontalCoverDto
import kotlinx.coroutines.flow.FlowCollector

internal class MoreWebContestWinnerStoryCoverCollector(
    private val downstream : FlowCollector<Pair<List<HorizontalStoryCoverEntity>, Int?>>,
    private val useCase: GetMoreWebContestWinnerStoryCoverUseCaseImpl
) : FlowCollector<Pair<List<StoryHorizontalCoverDto>, Int?>> {

    override suspend fun emit(storyHorizontalCoverResults: Pair<List<StoryHorizontalCoverDto>, Int?>) {
        val emittedValue = with(storyHorizontalCoverResults) {
            val (coversList, count) = this

            coversList.map {
                // The use case's mapper is put in scope so its asEntity extension applies, one
                // entity per DTO in list order.
                with(useCase.mapper) { it.asEntity() }
            } to count
        }

        downstream.emit(emittedValue)
    }

}
