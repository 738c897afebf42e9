/*
 * Marks the save-prop request as done under savePropUseCase_ plus the id, so id 7 gives
 * savePropUseCase_7.
 */
package com.evnetra.welnezo.ui.chat

import domain.SavePropUseCase
import io.reactivex.rxjava3.functions.Action

class SavePropAction(
	val viewModel: ChatViewModel,
	val param: SavePropUseCase.Param,
) : Action {
	override fun run() {
		viewModel.onRequestFinished("savePropUseCase_${param.id}")
	}
}
