/*
 * Fills the bracket placeholders of a choice entry from the current play data and character names,
 * then emits it as a choice.
 */
package com.evnetra.welnezo.usecase.impl

import com.evnetra.welnezo.usecase.entities.ScriptEntity
import app.request2.ChoiceQuery
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<ScriptEntity.Choice>.emitProcChoice(
  useCase: InstantTestProcChoiceUseCaseImpl,
  args: ChoiceQuery.Param,
) {
  val playData = useCase.instantTestService.getPlayData()
  val pair = useCase.instantTestService.mainCharacterName.orEmpty()
  val vars = useCase.instantTestService.otherNames
  // The cast requires the mapper to return a Choice for a Choice input, or this throws
  // ClassCastException.
  emit(
    useCase
      .mapper
      .replaceBrackets(
        scriptEntity = args.entity,
        name = pair,
        map = vars,
        props = playData.props,
        items = playData.items,
      ) as ScriptEntity.Choice,
  )
}
