package com.evnetra.welnezo.usecase

import com.evnetra.welnezo.usecase.entities.ItemMarkEntity
import kotlinx.coroutines.flow.Flow

/**
 * The user's item marks not yet read, from the local database, as they change.
 */
interface ItemMarkUseCase {
    data class ItemMarkParams(val userId: Int)

    fun execute(param: ItemMarkParams): Flow<List<ItemMarkEntity>>
}
