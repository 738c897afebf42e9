/*
 * Builds a cold flow that inserts the given item mark through the database's DAO, then emits Unit
 * once.
 */
package com.evnetra.welnezo.usecase.impl

import com.evnetra.welnezo.data.dto.ItemMarkDto
import com.evnetra.welnezo.data.source.local.LocalDatabase
import kotlinx.coroutines.flow.flow

internal fun postItemMark(
    databaseService: LocalDatabase,
    dto: ItemMarkDto,
) = flow<Unit> {
    databaseService.database.itemMarkDao().insertItemMark(dto)
    emit(Unit)
}
