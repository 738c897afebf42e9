/*
 * Runs the report-comment use case for a user id on the view model's schedulers, raising the
 * loading trigger first and routing results to BlockUserOnNext and BlockUserOnError; the
 * subscription joins the view model's disposables.
 */
package com.evnetra.welnezo.ui.comment.common

import com.evnetra.welnezo.ResetLoadingStateRunnable
import event.Event2
import io.reactivex.rxjava3.internal.operators.observable.ObservableDoFinally
import io.reactivex.rxjava3.kotlin.a
import app.request2.UserIdParams
import util.disposedBy

class BlockUserAction(
    private val fragment: CommonCommentsFragment<*, *, *, *>
) : Function1<Int, Unit> {
    override fun invoke(userId: Int) {
        val viewModel = fragment.viewModel
        viewModel.loadingTrigger.setValue(Event2(true))
        val params = UserIdParams.UserIdParam(userId)
        val schedulerProvider = viewModel.schedulerProvider
        // ObservableDoFinally runs this runnable after completion, error or disposal, so every
        // outcome reaches it.
        ObservableDoFinally(
            viewModel.reportCommentUseCase.execute(params),
            ResetLoadingStateRunnable(viewModel, 3)
        )
            .k(schedulerProvider.subscribeScheduler())
            .i(schedulerProvider.observeScheduler())
            .a(
                onNext = BlockUserOnNext(viewModel),
                onError = BlockUserOnError(viewModel)
            )
            .disposedBy(viewModel.disposables)
    }
}
