/*
 * An RxJava Action, built with a view model and an integer kind, that turns off the loading state
 * of the view model that kind names when it runs. The kind selects both the cast target and the
 * LiveData to reset, so a mismatched pair throws ClassCastException at run time. Kinds 1 and 2
 * also close a named task on their view model before clearing loading.
 */
package com.evnetra.welnezo

import androidx.lifecycle.ViewModel
import com.evnetra.welnezo.ui.chat.ChatViewModel
import com.evnetra.welnezo.ui.chat.InstantTestViewModel
import com.evnetra.welnezo.ui.comment.common.CommonCommentsViewModel
import com.evnetra.welnezo.ui.details.DetailsViewModel
import com.evnetra.welnezo.ui.emailverify.EmailVerifyViewModel
import com.evnetra.welnezo.ui.property.PropertyValueViewModel
import com.evnetra.welnezo.ui.store.StoreViewModel
import com.evnetra.welnezo.webview.BaseSpWebViewViewModel
import event.Event2
import io.reactivex.rxjava3.functions.Action

class ResetLoadingStateRunnable(
    private val viewModel: ViewModel,
    private val kind: Int
) : Action {

    override fun run() {
        // Kinds 3 and 4 use postValue and can run on any thread, while every other branch uses
        // setValue and must run on the main thread. Any kind outside 0 to 7, including negatives,
        // goes to the BaseSpWebViewViewModel branch.
        when (kind) {
            0 -> {
                (viewModel as MainViewModel).loadingEvents.setValue(Event2(false))
            }
            1 -> {
                val chatViewModel = viewModel as ChatViewModel
                // The task is finished before the false loading event is sent, so it is closed
                // even if dispatching that event to observers fails.
                chatViewModel.finishTask("loadEpisode")
                chatViewModel.loadingEvents.setValue(Event2<Boolean>(false))
            }
            2 -> {
                val instantTestViewModel = viewModel as InstantTestViewModel
                instantTestViewModel.finishTask("getStoryMetaUseCase")
                instantTestViewModel.loadingEvents.setValue(Event2<Boolean>(false))
            }
            3 -> {
                (viewModel as CommonCommentsViewModel).loadingTrigger.postValue(Event2(false))
            }
            4 -> {
                (viewModel as DetailsViewModel).loadingEvents.postValue(Event2(false))
            }
            5 -> {
                (viewModel as EmailVerifyViewModel).loadingEvent.setValue(Event2(false))
            }
            6 -> {
                (viewModel as PropertyValueViewModel).loadingEvents.setValue(Event2(false))
            }
            7 -> {
                (viewModel as StoreViewModel).loadingEvents.setValue(Event2(false))
            }
            else -> {
                (viewModel as BaseSpWebViewViewModel).loadingEvents.setValue(Event2(false))
            }
        }
    }
}
