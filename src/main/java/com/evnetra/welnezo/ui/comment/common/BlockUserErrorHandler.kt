/*
 * Error callback for a block-user request: logs the throwable to Timber and Crashlytics, then
 * sends a generic NormalError event through the comments view model's errorState.
 */
package com.evnetra.welnezo.ui.comment.common

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.evnetra.welnezo.usecase.entities.CommonCommentEntity
import event.Event2
import app.welnezo.ending.ErrorState
import timber.log.Timber

internal class BlockUserErrorHandler(
    private val viewModel: CommonCommentsViewModel<CommonCommentEntity>
) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        Timber.e(error)
        FirebaseCrashlytics.getInstance().recordException(error)
        viewModel.errorState.setValue(Event2(ErrorState.NormalError(null)))
    }
}
