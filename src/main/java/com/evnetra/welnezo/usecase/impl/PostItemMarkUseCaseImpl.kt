package com.evnetra.welnezo.usecase.impl

import co.ab180.dependencies.com.google.gson.a_2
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

    override operator fun invoke(
        param: ItemMarkParams.Param
    ) : Flow<Unit> {
        // The dto, including updateDate, is built when invoke runs, not on collection. Collecting
        // twice writes the same values.
        val dto = ItemMarkDto(
            itemKey= param.item.itemKey,
            userId = param.userId,
            storyId = param.item.storyId,
            marked = param.item.read,
            updateDate = a_2.c(),
        )
        // Cold flow: nothing is written until collected. flowOn moves the database write onto IO.
        return flow {
            databaseService.postItemMark(dto)
            // Unit is emitted only after postItemMark returns. If it throws, nothing is emitted
            // and the error reaches the collector.
            emit(Unit)
        }.flowOn(Dispatchers.IO)
    }
}
