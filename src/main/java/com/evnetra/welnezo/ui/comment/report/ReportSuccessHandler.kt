/*
 * Handles a successful report. It posts a report-received message first, then posts the response
 * entity together with the reason type as the report result.
 */
package com.evnetra.welnezo.ui.comment.report

import com.evnetra.welnezo.R
import com.evnetra.welnezo.usecase.entities.ResponseCommentEntity
import event.Event
import message.StringResourceFormat

internal class ReportSuccessHandler(private val model: CommentReportingViewModel) :
  (Pair<ResponseCommentEntity, Int>) -> Unit {
  override fun invoke(data: Pair<ResponseCommentEntity, Int>) {
    val entity = data.first
    val reasonType = data.second

    // ccId is attached only when isRealtimeUpdate is exactly true; false or null gives null.
    model.mutableMessage.value =
      Event(
        (if (entity.isRealtimeUpdate == true) entity.ccId else null) to
          StringResourceFormat(R.string.report_received)
      )
    model.mutableReportResult.value = Event(entity to reasonType)
  }
}
