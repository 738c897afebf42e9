/*
 * Publishes a loaded list of reporting reasons to mutableReasons, replacing any list set before.
 */
package com.evnetra.welnezo.ui.comment.report

import com.evnetra.welnezo.usecase.entities.CommentReportingReasonEntity

internal class LoadSuccessHandler(private val model: CommentReportingViewModel) :
  (List<CommentReportingReasonEntity>) -> Unit {
  override fun invoke(data: List<CommentReportingReasonEntity>) {
    model.mutableReasons.value = data
  }
}
