/*
 * Turns a list of inventory item DTOs into story item entities one for one, in the same order,
 * using the asEntity extension from the use case's mapper. An empty list gives an empty list.
 */
package com.evnetra.welnezo.usecase.impl

import com.evnetra.welnezo.data.dto.InventoryItemDto
import com.evnetra.welnezo.usecase.entities.StoryItemEntity
import io.reactivex.rxjava3.functions.Function

class InventoryItemsMapper(
    private val useCase: GetInventoryItemsUseCaseImpl,
) : Function<List<InventoryItemDto>, List<StoryItemEntity>> {
    override fun apply(list: List<InventoryItemDto>): List<StoryItemEntity> {
        return with(useCase.mapper) {
            list.map { dto ->
                dto.asEntity()
            }
        }
    }
}
