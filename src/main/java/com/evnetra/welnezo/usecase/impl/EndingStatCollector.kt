/*
 * Maps each ending stats DTO to one EndingStatEntities. It first builds one Full entry per ending
 * that has stats, carrying the story, chapter and percentage. It then copies ending details from
 * endingInfo onto the entry with the same ending id; if two entries share an id, only the first
 * one gets the details. Info entries that have no stat entry are skipped. Stat entries that have
 * no info keep the values Full was built with.
 */
package com.evnetra.welnezo.usecase.impl

import com.evnetra.welnezo.data.dto.EndingStatsInfoDto
import com.evnetra.welnezo.usecase.entities.EndingStatEntities
import com.evnetra.welnezo.usecase.entities.EndingStatEntity
import kotlinx.coroutines.flow.FlowCollector

/**
 * Class implement FlowCollector use for collect value from source flow
 */
internal class EndingStatCollector(
    private val downstream: FlowCollector<EndingStatEntities>,
    private val mapper: EndingStatUseCaseImpl
) : FlowCollector<EndingStatsInfoDto> {

    override suspend fun emit(value: EndingStatsInfoDto) {
        downstream.emit(
            EndingStatEntities(
                storyId = value.storyId,
                chapterName = value.chapterName,
                endings = value.endingStatsDto.endingWithStats.map { ending ->
                    EndingStatEntity.Full(
                        storyName = value.storyName,
                        chapterIndex = value.chapterIndex,
                        chapterName = value.chapterName,
                        endingId = ending.ending.endingId,
                        percentage = ending.percentage.toFloat()
                    )
                }.toMutableList().apply {
                    // Merge each ending's details into its matching stat entry, if any
                    value.endingStatsDto.endingInfo.endings.forEach { endingInfoDto ->
                        val full = firstOrNull { it.endingId == endingInfoDto.ending.endingId } ?: return@forEach
                        val endingDto = endingInfoDto.ending
                        val userHasEnding = endingInfoDto.userHasEnding
                        // A user-held ending gets the custom name (empty if none), the image link
                        // (empty if absent), the creation time, share key and final flag, and is
                        // marked as the user's. Otherwise only the display name is copied.
                        if (userHasEnding != null) {
                            full.endingName = userHasEnding.customName ?: ""
                            full.isUserEnding = true
                            full.imageUrl = endingDto.imageFile?.link ?: ""
                            full.createdAt = endingInfoDto.userHasEnding?.createdAt
                            full.shareKey = endingDto.shareKey
                            full.isFinal = endingDto.isFinal
                        } else {
                            full.endingName = endingDto.displayName
                        }
                    }
                }
            )
        )
    }
}
