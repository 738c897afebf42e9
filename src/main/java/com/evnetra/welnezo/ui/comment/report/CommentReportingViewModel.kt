/*
 * Holds the comment-reporting screen's state as LiveData: the reason list, the selected id,
 * messages and the report result. The mutable holders for reasons, messages and results are
 * public, so the load and report handler classes can write to them, while observers read the
 * read-only views. setValue must run on the main thread.
 */
package com.evnetra.welnezo.ui.comment.report

import androidx.appcompat.widget.x_2
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.evnetra.welnezo.usecase.entities.CommentReportingReasonEntity
import com.evnetra.welnezo.usecase.entities.ResponseCommentEntity
import event.Event
import message.ErrorMessage
import com.evnetra.welnezo.utils.SchedulerProvider
import usecase.CommentUseCase
import ui.base.BaseViewModel

class CommentReportingViewModel(
  private val schedulerProvider: SchedulerProvider,
  private val dataSource: x_2,
  private val useCase: CommentUseCase
) : BaseViewModel() {
  val mutableReasons = MutableLiveData<List<CommentReportingReasonEntity>>()
  val reasons: LiveData<List<CommentReportingReasonEntity>> = mutableReasons

  private val mutableSelectedId = MutableLiveData<Int>()
  val selectedId: LiveData<Int> = mutableSelectedId

  /**
   * The Int? half is a comment id or null; the report handlers put ccId or null there.
   */
  val mutableMessage = MutableLiveData<Event<Pair<Int?, ErrorMessage>>>()
  val message: LiveData<Event<Pair<Int?, ErrorMessage>>> = mutableMessage

  val mutableReportResult =
    MutableLiveData<Event<Pair<ResponseCommentEntity, Int?>>>()
  val reportResult: LiveData<Event<Pair<ResponseCommentEntity, Int?>>> = mutableReportResult

  private val inputReasons = mutableMapOf<Int, String?>()
}
