/*
 * Gate for starting an auto-scroll step. It throws AutoScrollStopped unless the state is START,
 * and throws UpdatingIsNotComplete while an update is running or choice statistics are still
 * unshown. Otherwise it sets isUpdating and returns the value built by f_2 and h_2.
 */
package com.evnetra.welnezo.ui.chat

import com.facebook.f_2
import com.evnetra.welnezo.state.AutoScrollState
import functions.Supplier
import io.reactivex.rxjava3.internal.operators.observable.h_2

class AutoScrollStartSupplier(val viewModel: BaseChatViewModel) : Supplier {
	override fun get(): Any {
		if (viewModel.autoScrollState.value != AutoScrollState.START) throw ChatException.AutoScrollStopped()
		val statistics = viewModel.choiceStatistics.value
		// Null statistics count as no new item, and statistics already shown do not block.
		val hasNewItem = statistics != null && !statistics.alreadyShow
		if (viewModel.isUpdating.get() || hasNewItem) throw ChatException.UpdatingIsNotComplete()
		viewModel.isUpdating.set(true)
		return h_2<String>(f_2(viewModel, 4))
	}
}
