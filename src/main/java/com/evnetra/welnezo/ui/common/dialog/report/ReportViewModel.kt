/*
 * Holds the report dialog's state for both comments and stories. A load call fetches the reasons
 * on secondaryFlow and hands the result to small callback objects, which run on primaryFlow and
 * write into this view model's LiveData. Row events from ReportReasonActions change the selection
 * in that list and store typed text in inputReasons. A report call then sends the selected reason
 * with its stored text; a comment report needs loadCommentReportReason to have run first so that
 * commentId is set. Every subscription goes into one CompositeDisposable, which is disposed when
 * the view model closes.
 */
package com.evnetra.welnezo.ui.common.dialog.report

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import base.BaseViewModel
import com.evnetra.welnezo.usecase.entities.ReportReasonEntity
import com.evnetra.welnezo.usecase.impl.ApiObservableUseCaseImpl
import com.evnetra.welnezo.usecase.impl.FetchNoticeUseCaseImpl
import com.evnetra.welnezo.usecase.impl.GetWelneZoUseCaseImpl
import com.evnetra.welnezo.usecase.impl.StoryDetailUseCaseImpl
import com.evnetra.welnezo.utils.FlowSource
import event.Event2
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import com.evnetra.welnezo.usecase.NoParams
import repository.AchievementDependencies
import repository.ReasonRepository
import repository.ReportRepository
import repository.StoryRepository
import text.TextResource

class ReportViewModel(
    val schedulerProvider: FlowSource,
    commentRepository: StoryDetailUseCaseImpl,
    reportRepository: ApiObservableUseCaseImpl,
    storyRepository: FetchNoticeUseCaseImpl,
    reasonRepository: GetWelneZoUseCaseImpl,
) : BaseViewModel() {
    /**
     * The constructor's implementations are exposed only through these interfaces.
     */
    val commentRepository: AchievementDependencies = commentRepository
    val reportRepository: ReportRepository = reportRepository
    val storyRepository: StoryRepository = storyRepository
    val reasonRepository: ReasonRepository = reasonRepository

    /**
     * The reason list shown by the dialog; the selection lives in each entity's selected flag, and
     * report calls take the selected reason from this list.
     */
    val mutableReasons = MutableLiveData<List<ReportReasonEntity>>()
    val reasons: LiveData<List<ReportReasonEntity>> = mutableReasons

    val mutableSelectedId = MutableLiveData<Int>()
    val selectedId: LiveData<Int> = mutableSelectedId

    /**
     * The first element is a comment id when the chosen reason asks for a realtime update,
     * otherwise null; the second is the text to show.
     */
    val mutableToast = MutableLiveData<Event2<Pair<Int?, TextResource>>>()
    val toast: LiveData<Event2<Pair<Int?, TextResource>>> = mutableToast

    val mutableMessage = MutableLiveData<Event2<TextResource>>()
    val message2: LiveData<Event2<TextResource>> = mutableMessage

    val mutableReportId = MutableLiveData<Event2<Int>>()
    val reportId: LiveData<Event2<Int>> = mutableReportId

    /**
     * Typed text keyed by reasonId, kept apart from the list so it survives reselection; entries
     * remain after switching reasons, but only the selected reason's entry is sent.
     */
    val inputReasons = mutableMapOf<Int, String?>()

    /** The reported comment, kept from loadCommentReportReason for onReportCommentToAdmin. */
    private var commentId: Int? = null

    private val disposables = CompositeDisposable()

    init {
        // Disposes every pending load or report when the view model is closed, so that no callback
        // writes to it afterwards.
        addCloseable { disposables.dispose() }
    }

    fun loadCommentReportReason(ccId: Int) {
        // The id is stored before the request so that onReportCommentToAdmin can report the same
        // comment once the reasons arrive.
        commentId = ccId
        loadingEvent.value = Event2(true)
        // Comment reasons come from reportRepository.execute; the work runs on secondaryFlow, and
        // the callbacks that write the LiveData run on primaryFlow.
        reportRepository.execute(NoParams)
            .subscribeOn(schedulerProvider.secondaryFlow)
            .observeOn(schedulerProvider.primaryFlow)
            .subscribeBy(onError = LoadCommentReportReasonError(this), onNext = LoadCommentReportReasonSuccess(this))
            .addTo(disposables)
    }

    fun loadStoryReportReason() {
        loadingEvent.value = Event2(true)
        reasonRepository.getStoryReportReasons()
            .subscribeOn(schedulerProvider.secondaryFlow)
            .observeOn(schedulerProvider.primaryFlow)
            .subscribeBy(onError = LoadStoryReportReasonError(this), onNext = LoadStoryReportReasonSuccess(this))
            .addTo(disposables)
    }

    /** Reports the comment with the selected reason; nothing is sent while no reason is selected. */
    fun onReportCommentToAdmin() {
        val selected = reasons.value?.find { it.selected } ?: return
        // The call also returns here when no comment has been loaded, for example when
        // loadCommentReportReason was never called.
        val ccId = commentId ?: return
        loadingEvent.value = Event2(true)
        // For example, if text is typed under reason 3 and then reason 5 is selected, reason 5 is
        // sent with inputReasons[5], which is null if nothing was typed there.
        commentRepository.reportComment(ccId, selected.reasonId, inputReasons[selected.reasonId])
            .subscribeOn(schedulerProvider.secondaryFlow)
            .observeOn(schedulerProvider.primaryFlow)
            .subscribeBy(onError = ReportCommentToAdminError(this), onNext = ReportCommentToAdminSuccess(this, selected, ccId))
            .addTo(disposables)
    }

    /** Reports the story with the selected reason; nothing is sent while no reason is selected. */
    fun onReportStoryToAdmin(storyId: Int) {
        val selected = reasons.value?.find { it.selected } ?: return
        loadingEvent.value = Event2(true)
        // Follows the same flow as the comment report, but it uses the storyId argument, so no
        // saved id is needed.
        storyRepository.reportStory(storyId, selected.reasonId, inputReasons[selected.reasonId])
            .subscribeOn(schedulerProvider.secondaryFlow)
            .observeOn(schedulerProvider.primaryFlow)
            .subscribeBy(onError = ReportStoryToAdminError(this), onNext = ReportStoryToAdminSuccess(this))
            .addTo(disposables)
    }
}
