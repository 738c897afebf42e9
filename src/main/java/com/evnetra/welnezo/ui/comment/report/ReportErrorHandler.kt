/*
 * Handles a failed report: it logs the throwable, then shows an already-reported message for
 * ChapterCommentAlreadyReported and posts a general ErrorState for any other throwable.
 */
package com.evnetra.welnezo.ui.comment.report

import android.support.v4.media.b_2
import com.evnetra.app.core.exception.WelneZoException
import com.evnetra.welnezo.R
import event.Event
import log.Logger
import message.StringResourceFormat
import app.welnezo.ending.ErrorState

internal class ReportErrorHandler(private val model: CommentReportingViewModel) : (Throwable) -> Unit {
  override fun invoke(throwable: Throwable) {
    b_2.x(Logger.instance, throwable, throwable)
    when (throwable) {
      is WelneZoException.ChapterCommentAlreadyReported -> {
        // No comment id goes with this message, so the pair's first element is null.
        model.mutableMessage.value =
          Event(null to StringResourceFormat(R.string.already_report_comment))
      }
      else -> model.mutableError.value = Event(ErrorState.General(0, 1))
    }
  }
}
