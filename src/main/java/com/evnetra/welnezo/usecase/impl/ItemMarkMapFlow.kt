/*
 * Adapts a flow of item mark DTO lists into a flow of entity lists. Each upstream emission becomes
 * one emitted list with itemKey, storyId and read copied per element.
 */
package com.evnetra.welnezo.usecase.impl

import com.evnetra.welnezo.data.dto.ItemMarkDto
import com.evnetra.welnezo.usecase.entities.ItemMarkEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ItemMarkMapFlow(private val upstream: Flow<List<ItemMarkDto>>) : Flow<List<ItemMarkEntity>> {
    override suspend fun collect(collector: FlowCollector<List<ItemMarkEntity>>) {
        // Nothing runs until collect is called, and each collector starts its own upstream
        // collection.
        upstream.collect { value ->
            collector.emit(value.map { dto -> ItemMarkEntity(dto.itemKey, dto.storyId, dto.read) })
        }
    }
}
