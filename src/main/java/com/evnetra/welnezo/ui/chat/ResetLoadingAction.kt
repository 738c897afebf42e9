/*
 * Action that sends Event(false) to the loadingEvents of one of several view models. The index
 * picks the cast: 0 chat, 1 achievement, 2 collection, 3 ending collection, 4 free pass purchase,
 * 5 instant test items, 6 notice, and any other value store.
 */
package com.evnetra.welnezo.ui.chat

import ui.base.DisposableViewModel
import com.evnetra.welnezo.ui.collection.AchievementViewModel
import com.evnetra.welnezo.ui.collection.CollectionViewModel
import com.evnetra.welnezo.ui.collection.EndingCollectionViewModel
import com.evnetra.welnezo.ui.freepass.FreePassStoryPurchaseViewModel
import com.evnetra.welnezo.ui.item.InstantTestItemsViewModel
import com.evnetra.welnezo.ui.notice.NoticeViewModel
import com.evnetra.welnezo.ui.store.StoreViewModel
import event.Event
import io.reactivex.rxjava3.functions.Action

class ResetLoadingAction(
	val viewModel: DisposableViewModel,
	val index: Int,
) : Action {
	override fun run() {
		when (index) {
			// Indices 0 and 4 use postValue, so they may run off the main thread, while the others
			// use setValue. If the view model does not match its index, a ClassCastException is
			// thrown.
			0 -> (viewModel as BaseChatViewModel).loadingEvents.postValue(Event(false))
			1 -> (viewModel as AchievementViewModel).loadingEvents.setValue(Event(false))
			2 -> (viewModel as CollectionViewModel).loadingEvents.setValue(Event(false))
			3 -> (viewModel as EndingCollectionViewModel).loadingEvents.setValue(Event(false))
			4 -> (viewModel as FreePassStoryPurchaseViewModel).loadingEvents.postValue(Event(false))
			5 -> (viewModel as InstantTestItemsViewModel).loadingEvents.setValue(Event(false))
			6 -> (viewModel as NoticeViewModel).loadingEvents.setValue(Event(false))
			else -> (viewModel as StoreViewModel).loadingEvents.setValue(Event(false))
		}
	}
}
