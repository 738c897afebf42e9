/*
 * Turns each list of SearchSourceDto from upstream into a list of SearchSourceEntity with the same
 * size and order, then emits it to the wrapped downstream collector.
 */
package com.evnetra.welnezo.usecase.impl

import app.graphql.adapter2.SearchSourceDto
import com.evnetra.welnezo.usecase.entities.SearchSourceEntity
import kotlinx.coroutines.flow.FlowCollector
import util.toPlayTypeEntity

class SearchResultMappingCollector<T>(
    private val downstream: FlowCollector<List<SearchSourceEntity>>,
    private val mapper: GetSearchResultUseCaseImpl
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // 입력 타입이 List<SearchSourceDto>임을 보장
        @Suppress("UNCHECKED_CAST")
        val dtoList = value as List<SearchSourceDto>

        // At runtime the cast checks only that the value is a List, so a wrong element type fails
        // here when map reads a dto. A null mainImageFile yields a null imgUrl.
        val entities = dtoList.map { dto ->
            SearchSourceEntity(
                id = dto.storyId,
                imgUrl = dto.mainImageFile?.link,
                playTypeEntity = dto.playType.toPlayTypeEntity(),
                isAdult = dto.isAdult
            )
        }

        downstream.emit(entities)
    }
}
