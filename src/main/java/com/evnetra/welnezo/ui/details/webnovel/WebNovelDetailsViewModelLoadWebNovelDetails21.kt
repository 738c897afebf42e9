/*
 * Error handler for the detail-loading flow. A network exception publishes the request param on
 * webNovelParamEvent. Any other error posts FinishError to storeEvent and records the throwable in
 * Crashlytics. In both cases nothing is emitted to the collector.
 */
package com.evnetra.welnezo.ui.details.webnovel

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.evnetra.app.core.exception.WelneZoException
import app.request2.WebNovelParams
import app.webnovel.WebNovelDetail
import kotlinx.coroutines.flow.FlowCollector
import event.Event
import app.welnezo.ending.ErrorState

class WebNovelDetailsViewModelLoadWebNovelDetails21(val viewModel: WebNovelDetailsViewModel, val param: WebNovelParams.WebNovelParam): suspend (FlowCollector<WebNovelDetail>, kotlin.Throwable) -> kotlin.Unit{

    override suspend fun invoke(collector: FlowCollector<WebNovelDetail>, e: Throwable) {
        if (e is WelneZoException.NetworkException) {
            viewModel.webNovelParamEvent.j(Event(param))
        } else {
            viewModel.storeEvent.k(Event(ErrorState.FinishError(null)))
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }
}
