/*
 * Reports an item-update request as finished.
 */
package com.evnetra.welnezo.ui.chat

import com.evnetra.welnezo.usecase.entities.ScriptEntity
import domain.UpdateStoryItemUseCase
import io.reactivex.rxjava3.functions.Action

class UpdateItemAction(
	val viewModel: BaseChatViewModel,
	val param: Any,
	val index: Int,
) : Action {
	override fun run() {
		// Index 0 expects a ChatViewModel and an UpdateStoryItemUseCase.Param, so id 3 gives
		// updateStoryItemUseCase_3. Any other index expects an InstantTestViewModel and a
		// ScriptEntity.UpdateItem, keyed by sourceLine.
		when (index) {
			0 -> (viewModel as ChatViewModel).onRequestFinished("updateStoryItemUseCase_${(param as UpdateStoryItemUseCase.Param).id}")
			else -> (viewModel as InstantTestViewModel).onRequestFinished("instantTestUpdateItemUseCase_${(param as ScriptEntity.UpdateItem).sourceLine}")
		}
	}
}
