/*
 * Loads instant test properties for the base property dialog by running the view model's use case
 * and routing the results into its LiveData.
 */
package com.evnetra.welnezo.ui.property

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import event.Event
import analytics.ScreenTracker
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import ui.base.BaseViewModel

class InstantTestPropertyValueDialog : HiltInstantTestPropertyValueDialog<InstantTestPropertyValueViewModel>() {

    private val viewModel: InstantTestPropertyValueViewModel by viewModels()

    override fun getViewModel(): BaseViewModel {
        return viewModel
    }

    override fun observeViewModel() {
        val schedulerProvider = viewModel.schedulerProvider
        // Work runs on secondaryFlow and results return on primaryFlow, where the handlers set
        // LiveData values. doFinally posts loading false after completion, error or disposal, and
        // the subscription is kept in the view model's disposables.
        viewModel.compositionContext.execute(Unit)
                .map(PropertiesEntityMapper)
                .subscribeOn(schedulerProvider.secondaryFlow)
                .observeOn(schedulerProvider.primaryFlow)
                .doFinally { viewModel.loadingEvents.value = Event(false) }
                .subscribeBy(onError = LoadErrorHandler(viewModel), onNext = LoadSuccessHandler(viewModel))
                .addTo(viewModel.disposables)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Reports the screen after the base view setup.
        ScreenTracker.trackFragment(this, "")
    }
}
