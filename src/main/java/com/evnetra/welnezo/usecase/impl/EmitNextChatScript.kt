/*
 * Decides whether one script entry plays next and, if it does, fills its bracket placeholders from
 * the current play data and character names before emitting it.
 */
package com.evnetra.welnezo.usecase.impl

import com.evnetra.welnezo.usecase.entities.ScriptEntity
import app.request2.ScriptParams
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<ScriptEntity?>.emitNextChat(
  useCase: InstantTestNextChatUseCaseImpl,
  args: ScriptParams.Param,
) {
  val playData = useCase.instantTestService.getPlayData()
  val pair = useCase.instantTestService.mainCharacterName.orEmpty()
  val vars = useCase.instantTestService.otherNames
  val link = args.entity
  // A script without an execute condition always runs
  val condition = link.executeCondition
  // A false condition still emits, but emits null, so each call yields exactly one value, and
  // replacement runs only for an entry that passes.
  val next = (if (condition.isNullOrBlank() || useCase.jsCalculator.evaluateBoolean(condition, playData)) link else null)
    ?.let {
      useCase.scriptMapper.replaceBrackets(
        scriptEntity = it,
        name = pair,
        map = vars,
        props = playData.props,
        items = playData.items,
      )
    }
  emit(next)
}
