/*
 * Loads the instant-test items once through the view model's use case and hands them to the base
 * dialog's grid. The request runs on the secondary scheduler and delivers its results on the
 * primary one. Each result is mapped to story items and posted as a loaded list. A failure posts
 * FinishError instead, which makes the base dialog show a toast and close.
 */
package com.evnetra.welnezo.ui.item

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import analytics.ScreenTracker
import event.Event
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import app.welnezo.ending.ErrorState
import app.welnezo.ending.StoryListState
import ui.base.BaseViewModel

class InstantTestItemsDialog : ItemsHiltBase<InstantTestItemsViewModel>() {
    private val viewModel: InstantTestItemsViewModel by viewModels()

    /**
     * The loading flag is set before subscribing. doFinally clears it on success, error or
     * disposal. The subscription is added to disposables so it ends with the view model.
     */
    override fun observeViewModel() {
        viewModel.run {
            loadingEvents.value = Event(true)
            itemsUseCase.execute(Unit)
                .subscribeOn(schedulerProvider.secondaryFlow)
                .observeOn(schedulerProvider.primaryFlow)
                .doFinally { loadingEvents.value = Event(false) }
                .map(StoryItemMapper)
                .subscribeBy(
                    onError = { stateLiveData.value = Event(ErrorState.FinishError()) },
                    onNext = {
                        itemsLiveData.value = StoryListState.StoryListLoaded(it)
                    }
                )
                .addTo(disposables)
        }
    }

    override fun onItemsLoaded() {}

    override fun getViewModel(): BaseViewModel = viewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ScreenTracker.trackFragment(this, "")
    }

}
