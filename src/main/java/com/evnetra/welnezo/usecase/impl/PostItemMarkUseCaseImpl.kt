package com.evnetra.welnezo.usecase.impl

import app.request2.ItemMarkParams
import com.evnetra.welnezo.data.dto.ItemMarkDto
import com.evnetra.welnezo.data.source.local.LocalDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class PostItemMarkUseCaseImpl (
    private val databaseService: LocalDatabase,
) : ItemMarkParams {

    operator fun invoke(
        param: ItemMarkParams.Param
    ) : Flow<Unit> {
        // The dto, including updatedAt, is built when invoke runs, not on collection. Collecting
        // twice writes the same values.
        val dto = ItemMarkDto(
            itemKey= param.entity.itemKey,
            userId = param.userId,
            storyId = param.entity.storyId,
            read = param.entity.read,
            updatedAt = System.currentTimeMillis(),
        )
        // Cold flow: nothing is written until collected. flowOn moves the database write onto IO.
        return flow {
            databaseService.database.itemMarkDao().insertItemMark(dto)
            // Unit is emitted only after insertItemMark returns. If it throws, nothing is emitted
            // and the error reaches the collector.
            emit(Unit)
        }.flowOn(Dispatchers.IO)
    }
}
