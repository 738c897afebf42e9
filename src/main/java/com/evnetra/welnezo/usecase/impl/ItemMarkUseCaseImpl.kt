package com.evnetra.welnezo.usecase.impl

import com.evnetra.welnezo.data.source.local.LocalDatabase
import com.evnetra.welnezo.usecase.entities.ItemMarkEntity
import kotlinx.coroutines.flow.Flow
import com.evnetra.welnezo.usecase.ItemMarkUseCase

class ItemMarkUseCaseImpl(val databaseService: LocalDatabase) : ItemMarkUseCase {
    override fun execute(param: ItemMarkUseCase.ItemMarkParams): Flow<List<ItemMarkEntity>> {

        // Wraps the DAO observation of the user's unread marks, each list mapped to entities.
        return ItemMarkMapFlow(
            databaseService.database.itemMarkDao().observeItemMarks(param.userId)
        )
    }
}
