/*
 * Receives each list of reading DTOs from the upstream flow, converts every element and forwards
 * the list downstream, sorted with the most recent lastTime first.
 */
package com.evnetra.welnezo.usecase.impl

import androidx.appcompat.widget.x_2
import com.evnetra.welnezo.data.dto.StoryReadingDto
import com.evnetra.welnezo.usecase.entities.ReadingEntity
import kotlinx.coroutines.flow.FlowCollector
import mapper.ReadingMapper

internal class ReadingFlowMapCollector(
    private val downstream: FlowCollector<List<ReadingEntity>>,
    private val converter: x_2
) : FlowCollector<List<StoryReadingDto>> {

    override suspend fun emit(value: List<StoryReadingDto>) {
        // If converter.c is not a ReadingMapper, the cast throws ClassCastException and that
        // emission fails.
        downstream.emit(value.map { (converter.c as ReadingMapper).toEntity(it) }.sortedWith(compareByDescending { it.lastTime }))
    }

}
