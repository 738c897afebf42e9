/*
 * Clears the view model's isUpdating flag whenever a value arrives.
 */
package com.evnetra.welnezo.ui.chat

import io.reactivex.rxjava3.functions.Consumer

class ResetUpdatingConsumer<T : Any>(val viewModel: BaseChatViewModel) : Consumer<T> {
	override fun accept(t: T) {
		viewModel.isUpdating.set(false)
	}
}
