/*
 * Adapts an upstream flow of recommendation section DTO lists into a flow of entity lists, and
 * each collect starts its own upstream collection wrapped in a new RecommendationSectionsCollector
 * sharing the use case.
 */
package com.evnetra.welnezo.usecase.impl

import com.evnetra.welnezo.usecase.entities.RecommendationSectionEntity
import com.evnetra.welnezo.data.dto.RecommendationSectionDto
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class RecommendationSectionsFlow(
    private val upstream: Flow<List<RecommendationSectionDto>>,
    private val useCase: RecommendationSectionsUseCaseImpl
) : Flow<List<RecommendationSectionEntity>> {
    override suspend fun collect(collector: FlowCollector<List<RecommendationSectionEntity>>) {
        upstream.collect(RecommendationSectionsCollector(
            collector,
            useCase
        ))
    }
}
