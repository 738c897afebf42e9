/*
 * An RxJava Action that clears the loading state of one of several view models when run, chosen by
 * the integer kind given at construction. Each branch casts the held ViewModel to one expected
 * type, so the caller must pair each kind with its matching view model, or run throws
 * ClassCastException.
 */
package com.evnetra.welnezo

import androidx.lifecycle.ViewModel
import com.evnetra.welnezo.ui.adpass.AdPassViewModel
import com.evnetra.welnezo.ui.chat.BaseChatViewModel
import com.evnetra.welnezo.ui.collection.CollectionViewModel
import com.evnetra.welnezo.ui.comment.common.CommonCommentsViewModel
import com.evnetra.welnezo.ui.comment.reply.RepliesViewModel
import com.evnetra.welnezo.ui.item.ItemsViewModel
import com.evnetra.welnezo.ui.store.StoreViewModel
import event.Event2
import io.reactivex.rxjava3.functions.Action

/**
 * Any kind above 6, or any negative kind, falls through to the StoreViewModel branch.
 */
class ResetLoadingRunnable(private val viewModel: ViewModel, private val kind: Int) : Action {
    override fun run() {
        // Kinds 0, 1, 3, 6 and the fallback use setValue, which LiveData permits only on the main
        // thread; kinds 4 and 5 use postValue, which works from any thread.
        when (kind) {
            0 -> {
                (viewModel as MainViewModel).loadingEvents.setValue(Event2(false))
                return
            }
            1 -> {
                (viewModel as AdPassViewModel).loadingEvents.setValue(Event2(false))
                return
            }
            // Kind 2 sends no loading event and instead finishes the chat view model's task named
            // "nextChat".
            2 -> {
                (viewModel as BaseChatViewModel).finishTask("nextChat")
                return
            }
            3 -> {
                (viewModel as CollectionViewModel).loadingEvents.setValue(Event2(false))
                return
            }
            4 -> {
                (viewModel as CommonCommentsViewModel).loadingTrigger.postValue(Event2(false))
                return
            }
            5 -> {
                (viewModel as RepliesViewModel).loadingTrigger.postValue(Event2(false))
                return
            }
            6 -> {
                (viewModel as ItemsViewModel).loadingEvents.setValue(Event2(false))
                return
            }
            else -> {
                (viewModel as StoreViewModel).loadingEvents.setValue(Event2(false))
            }
        }
    }
}
