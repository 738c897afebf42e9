package com.evnetra.welnezo.usecase

import com.evnetra.welnezo.usecase.impl.ItemMarkResponse
import kotlinx.coroutines.flow.Flow

/**
 * Whether an inventory item is marked as seen, read from the local database as it changes.
 */
interface ItemMarkUseCase {
    data class ItemMarkParams(val key: String)

    fun execute(param: ItemMarkParams): Flow<ItemMarkResponse?>
}
