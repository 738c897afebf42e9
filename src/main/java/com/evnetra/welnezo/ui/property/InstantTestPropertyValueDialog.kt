package com.evnetra.welnezo.ui.property

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import com.evnetra.welnezo.ui.comment.common.ResetLoadingRunnable
import analytics.ScreenTracker
import io.reactivex.rxjava3.internal.operators.observable.ObservableDoFinally
import io.reactivex.rxjava3.internal.operators.observable.k_2
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import ui.base.BaseViewModel

class InstantTestPropertyValueDialog : HiltInstantTestPropertyValueDialog() {

    private val viewModel: InstantTestPropertyValueViewModel by viewModels()

    override fun getViewModel(): BaseViewModel {
        return viewModel
    }

    override fun observeViewModel() {
        val schedulerProvider = viewModel.schedulerProvider
        // Work runs on the io scheduler, and results arrive on the ui scheduler, where LiveData
        // values can be set directly.
        val observeOn = viewModel.compositionContext.f(Unit)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
        // The doFinally runnable runs on completion, error or disposal, and the subscription joins
        // the view model's disposables so it ends with them.
        k_2(ObservableDoFinally(observeOn, ResetLoadingRunnable(viewModel, 3)), PropertyValueLoadTransform)
                .subscribeBy(onError = LoadErrorHandler(viewModel), onNext = LoadSuccessHandler(viewModel))
                .addTo(viewModel.disposables)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ScreenTracker.trackFragment(this, "")
    }
}
