/*
 * Sets isUpdating without any auto-scroll checks, then returns the value built by f_2 and h_2.
 */
package com.evnetra.welnezo.ui.chat

import com.facebook.f_2
import functions.Supplier
import io.reactivex.rxjava3.internal.operators.observable.h_2

class UpdatingStartSupplier(val viewModel: BaseChatViewModel) : Supplier {
	override fun get(): Any {
		viewModel.isUpdating.set(true)
		return h_2<String>(f_2(viewModel, 4))
	}
}
