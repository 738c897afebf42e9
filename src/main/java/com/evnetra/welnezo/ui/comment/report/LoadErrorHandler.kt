/*
 * Handles a failed reason load: it logs the throwable, then posts a general ErrorState event to
 * the view model's mutableError.
 */
package com.evnetra.welnezo.ui.comment.report

import android.support.v4.media.b_2
import event.Event
import log.Logger
import app.welnezo.ending.ErrorState

internal class LoadErrorHandler(private val model: CommentReportingViewModel) : (Throwable) -> Unit {
  override fun invoke(throwable: Throwable) {
    b_2.x(Logger.instance, throwable, throwable)
    model.mutableError.value = Event(ErrorState.General(0, 1))
  }
}
