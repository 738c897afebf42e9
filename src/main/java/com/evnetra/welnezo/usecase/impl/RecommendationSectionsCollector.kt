/*
 * Converts each upstream list of recommendation section DTOs into section entities, keeping title
 * and subtitle and mapping each section's vertical cover DTOs through the use case's mapper, then
 * emits the converted list downstream as one value.
 */
package com.evnetra.welnezo.usecase.impl

import com.evnetra.welnezo.usecase.entities.RecommendationSectionEntity
import com.evnetra.welnezo.data.dto.RecommendationSectionDto
import app.mapper.StoryCoverMapper
import kotlinx.coroutines.flow.FlowCollector

internal class RecommendationSectionsCollector(
    private val downstream: FlowCollector<List<RecommendationSectionEntity>>,
    private val useCase: RecommendationSectionsUseCaseImpl
) : FlowCollector<List<RecommendationSectionDto>> {
    /**
     * An empty section list still emits an empty list, and any exception from the mapper
     * propagates back to the upstream emit call.
     */
    override suspend fun emit(recSectionResults: List<RecommendationSectionDto>) {
        downstream.emit(
            recSectionResults.map { sectionItem ->
                with(sectionItem) {
                    // Sections keep their order, and covers become vertical entities.
                    RecommendationSectionEntity(
                        title = title,
                        subtitle = subtitle,
                        // 섹션 매퍼가 가진 스토리 커버 매퍼로 세로 커버 변환
                        stories = storyVerticalCoverDtos.map {
                            with(useCase.mapper) { it.asEntity() }
                        }
                    )
                }
            }
        )
    }

}
