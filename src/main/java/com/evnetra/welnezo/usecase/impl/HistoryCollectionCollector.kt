/*
 * Converts each history collection DTO from upstream into a HistoryCollectionEntity, building one
 * CollectionCoverEntity per collection, and emits it downstream, and responseListSize is passed
 * through unchanged.
 */
package com.evnetra.welnezo.usecase.impl

import com.evnetra.welnezo.data.dto.HistoryCollectionDto
import kotlinx.coroutines.flow.FlowCollector
import app.home.model.CollectionCoverEntity
import app.home.model.HistoryCollectionEntity

class HistoryCollectionCollector<T>(
    val upstream: FlowCollector<HistoryCollectionEntity>,
    val viewModel: HistoryCollectionUseCaseImpl,
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        val localVal = value as HistoryCollectionDto
        return upstream.emit(
            HistoryCollectionEntity(
                collections = localVal.collections.map {
                    CollectionCoverEntity(
                        storyId = it.storyId,
                        isFinished = it.isFinished,
                        title = it.name,
                        imgUrl = it.mainImageFile?.link,
                        totalEndingCnt = it.endingInfo.numTotalEnding,
                        userEndingCnt = it.endingInfo.endings.count { it.userHasEnding != null },
                        isAdult = it.isAdult
                    )
                },
                responseListSize = localVal.responseListSize
            )
        )
    }

}
