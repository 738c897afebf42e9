package com.evnetra.welnezo.usecase.impl

import com.evnetra.welnezo.data.source.local.LocalDatabase
import kotlinx.coroutines.flow.Flow
import com.evnetra.welnezo.usecase.ItemMarkUseCase

class ItemMarkUseCaseImpl(val databaseService: LocalDatabase) : ItemMarkUseCase {
    override fun execute(param: ItemMarkUseCase.ItemMarkParams): Flow<ItemMarkResponse?> {

        // Wraps the DAO observation for param.key; the returned Flow may emit null.
        return GetItemMarkUseCaseImplInvoke(
            databaseService.database.itemMarkDao().observeItemMark(param.key)
        )
    }
}
