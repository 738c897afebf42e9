/*
 * Inserts one achievement mark into the local database and then emits Unit. If the insert throws,
 * the exception propagates and nothing is emitted.
 */
package com.evnetra.welnezo.usecase.impl

import com.evnetra.welnezo.data.dto.AchievementMarkDto
import kotlinx.coroutines.flow.FlowCollector

class PostAchievementMarkInvokeFlow(
    private val useCase: PostAchievementMarkUseCaseImpl,
    private val dto: AchievementMarkDto,
) {

    suspend operator fun invoke(collector: FlowCollector<Unit>) {
        val dao = useCase.databaseService.database.achievementMarkDao()
        dao.insertAchievementMark(dto)
        collector.emit(Unit)
    }
}
