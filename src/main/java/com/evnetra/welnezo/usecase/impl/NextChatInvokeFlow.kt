/*
 * Decides whether one script entity should be shown and emits it to a flow collector. Play data,
 * the default locale and string resources are loaded from the API service first. The entity's
 * execute condition is then checked against the play data, and an entity that passes goes to the
 * mapper's replaceBrackets together with those values before it is emitted.
 */
package com.evnetra.welnezo.usecase.impl

import com.evnetra.welnezo.data.dto.PlayData
import com.evnetra.welnezo.usecase.entities.ScriptEntity
import kotlinx.coroutines.flow.FlowCollector
import app.request2.SaveEntityParams

class NextChatInvokeFlow(
    private val useCase: NextChatUseCaseImpl,
    private val args: SaveEntityParams.Param,
) {

    suspend operator fun invoke(collector: FlowCollector<ScriptEntity?>) {
        // When there is no current play data, a default PlayData is used, so the condition check
        // and bracket replacement still get props and items.
        val data: PlayData = useCase.apiService.getCurrentPlayData() ?: PlayData()
        val defaultLocale = useCase.apiService.getDefaultLocale()
        val stringResources = useCase.apiService.getStringResources()
        val entity =
            args.entity.executeCondition.let {
                // A null or blank condition puts no limit on the entity, so it is used unchanged.
                if (it.isNullOrBlank()) {
                    args.entity
                } else {
                    val result =
                        useCase.jsCalculator.evaluateBoolean(
                            it,
                            data,
                        )
                    if (result) {
                        args.entity
                    } else {
                        null
                    }
                }
            }?.let {
                useCase.mapper.replaceBrackets(
                    it,
                    defaultLocale,
                    stringResources,
                    data.props,
                    data.items,
                )
            }
        // Emits null when the entity's execute condition is not met
        collector.emit(entity)
    }
}
