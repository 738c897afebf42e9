/*
 * Full-screen dialog fragment that lists report reasons for a comment or a story and sends the
 * chosen report through ReportViewModel. The caller must set reportTarget before the view is
 * created. onViewCreated then picks the texts, the button action and which reasons to load from
 * the target's kind. It also wires the viewModel's reasons, loading and message streams to the
 * adapter, the main activity state and toasts. Observers chosen by target kind hand the result
 * message back through the target's onReported callback, and for comments also log analytics.
 * Every dismissal forwards a back press to the host activity.
 */
package com.evnetra.welnezo.ui.common.dialog.report

import com.evnetra.app.ui.list.adapter.AdapterBuilder
import com.evnetra.app.ui.list.adapter.ItemAdapter
import analytics.AnalyticsLogger
import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.Window
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import com.evnetra.app.core.utils.dpToPx
import com.evnetra.welnezo.R
import com.evnetra.welnezo.model.types.PlayType
import com.evnetra.welnezo.usecase.entities.CommentType
import com.evnetra.welnezo.usecase.entities.CommonCommentEntity
import com.evnetra.welnezo.usecase.entities.ReportReasonEntity
import com.evnetra.welnezo.utils.clearMainActivityState
import com.evnetra.welnezo.utils.refreshMainActivity
import com.evnetra.welnezo.utils.showToastResource
import app.ui.binding.ReportDialogBinding
import event.EventObserver
import text.ResourceText
import app.welnezo.ending.ErrorState
import analytics.ScreenTracker

class ReportDialog : BaseReportDialog() {
    /**
     * Only Comment and Story are handled below; a null or other target makes the dialog dismiss
     * itself.
     */
    abstract class ReportTarget {
        /**
         * Reasons load only when ccId is non-null, and comment is used only for analytics.
         * onReported is optional and receives this dialog so the caller can close it.
         */
        data class Comment(
            val ccId: Int? = null,
            val comment: CommonCommentEntity? = null,
            val onReported: ((fragment: DialogFragment, message: String, ccId: Int?) -> Unit)? = null,
            val playType: PlayType = PlayType.Interactive
        ) : ReportTarget()

        /**
         * onReported is required here and gets only the resolved message.
         */
        data class Story(
            val storyId: Int,
            val onReported: (message: String) -> Unit
        ) : ReportTarget()
    }

    val viewModel by viewModels<ReportViewModel>()
    /**
     * Assigned in onCreateView; onViewCreated uses it with !!, so it must not run before
     * onCreateView.
     */
    private var binding: ReportDialogBinding? = null
    /**
     * Must be assigned before onViewCreated runs. It is not saved, so when it is null, as in a
     * dialog recreated after rotation or a process restore, the dialog closes itself.
     */
    var reportTarget: ReportTarget? = null
    /**
     * Built from the same viewModel the report button calls, and handed to each reason row through
     * the adapter.
     */
    private val event by lazy { ReportReasonActions(viewModel) }

    /**
     * Registers ReportReasonEntity as the only item type, with the holder's diff callback and
     * creator.
     */
    private val reasonAdapter by lazy {
        ItemAdapter(AdapterBuilder<ReportReasonEntity>().apply {
            add(
                ReportReasonEntity::class,
                ReportReasonHolder.diffCallback,
                event,
                ReportReasonHolder.CREATOR
            )
        })
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Uses DismissOnBackDialog so a back press still closes it despite setCancelable(false)
        // below.
        val dialog = DismissOnBackDialog(requireContext(), theme)
        // The feature is requested here, while the dialog is still being created and before its
        // content view is set.
        dialog.window?.requestFeature(Window.FEATURE_NO_TITLE)
        dialog.window?.setGravity(Gravity.CENTER)
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        dialog.window?.setDimAmount(1f)
        dialog.window?.setLayout(MATCH_PARENT, MATCH_PARENT)
        // With cancel and outside touch off, the dialog closes only through the toolbar back
        // button, a back press or a FinishError message.
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        // Any dismissal, whether from the toolbar, a FinishError or a back press, also sends a
        // back press to the host activity. When the fragment has no activity, nothing is
        // forwarded.
        dialog.setOnDismissListener { activity?.onBackPressedDispatcher?.onBackPressed() }
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ReportDialogBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onStart() {
        super.onStart()
        // Sets full-screen size again once the dialog has started.
        dialog?.window?.setLayout(MATCH_PARENT, MATCH_PARENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ScreenTracker.trackFragment(this, "")
        binding!!.let { binding ->
            binding.toolbarReport.setOnBackClickListener { dismiss() }

            binding.recyclerReason.apply {
                adapter = reasonAdapter
                setPadding(0, dpToPx(requireContext(), 26f), 0, 0)
            }

            // Copying the property into a local val lets the smart casts below work. A null target
            // dismisses at once.
            when (val reportTarget = reportTarget) {
                is ReportTarget.Comment -> {
                    binding.toolbarReport.title = ResourceText(R.string.comment_screen_button_report_comment).resolve(requireContext())
                    binding.textReportDescription.text = ResourceText(R.string.comment_screen_label_report_info).resolve(requireContext())
                    binding.btnReport.text = ResourceText(R.string.comment_screen_button_report_comment).resolve(requireContext())
                    binding.btnReport.setOnClickListener {
                        viewModel.onReportCommentToAdmin()
                    }

                    // Without a ccId no reasons load, so the list stays empty.
                    reportTarget.ccId?.let { ccId ->
                        viewModel.loadCommentReportReason(ccId)
                    }
                }

                is ReportTarget.Story -> {
                    binding.toolbarReport.title = ResourceText(R.string.ugc_screen_button_report_story).resolve(requireContext())
                    binding.textReportDescription.text = ResourceText(R.string.storyreport_screen_description_info).resolve(requireContext())
                    binding.btnReport.text = ResourceText(R.string.ugc_screen_button_report_story).resolve(requireContext())
                    binding.btnReport.setOnClickListener {
                        viewModel.onReportStoryToAdmin(reportTarget.storyId)
                    }
                    // Loading story reasons needs no id; storyId is used only when the button
                    // sends the report.
                    viewModel.loadStoryReportReason()
                }

                else -> dismiss()
            }
        }

        // Each emission replaces the adapter's whole list.
        viewModel.reasons.observe(viewLifecycleOwner, ::updateReportReason)
        // A loading event of true refreshes the main activity state, and false clears it.
        viewModel.loading.observe(viewLifecycleOwner, EventObserver { isLoading ->
            if (isLoading) {
                refreshMainActivity()
            } else {
                clearMainActivityState()
            }
        })
        // NormalError only shows a toast and leaves the dialog open. FinishError shows a toast and
        // then dismisses, which also forwards a back press. Other states are ignored.
        viewModel.message.observe(viewLifecycleOwner, EventObserver { state ->
            when (state) {
                is ErrorState.NormalError ->
                    showToastResource(state.msg)
                is ErrorState.FinishError -> {
                    showToastResource(state.msg)
                    dismiss()
                }
                else -> {}
            }
        })

        // Registers result observers only for the target's kind: comments get results on toast and
        // reportId, stories on message2.
        when (val reportTarget = reportTarget) {
            is ReportTarget.Comment -> {
                // Each event carries a ccId and a message; the message is resolved before it is
                // passed on. If onReported is null, the result is dropped.
                viewModel.toast.observe(viewLifecycleOwner, EventObserver { (ccId, message) ->
                    reportTarget.onReported?.invoke(this@ReportDialog, message.resolve(requireContext()), ccId)
                })

                // Logs only when a comment entity was given. For example, a ReplyEntity of type
                // STATISTICS logs type "reply" and category "stats".
                viewModel.reportId.observe(viewLifecycleOwner, EventObserver { reportId ->
                    val comment = (this@ReportDialog.reportTarget as? ReportTarget.Comment)?.comment
                    comment?.let {

                        AnalyticsLogger.logEvent(
                            "complete_report_comment",
                            "report_id" to reportId.toString(),
                            "story" to comment.story.name,
                            "chapter" to comment.chapter.chapterIndex,
                            "type" to if (comment is CommonCommentEntity.ReplyEntity) {
                                "reply"
                            } else {
                                "comment"
                            },
                            "comment_id" to comment.ccId.toString(),
                            "category" to when (comment.type) {
                                // Maps USERINPUTCHOICE to "image" and STATISTICS to "stats"; every
                                // other type logs as "text".
                                CommentType.USERINPUTCHOICE -> "image"
                                CommentType.STATISTICS -> "stats"
                                else -> "text"
                            },
                            "content_type" to reportTarget.playType.gaParam
                        )

                    }
                })
            }

            is ReportTarget.Story -> {
                // The story callback gets only the resolved message, with no id.
                viewModel.message2.observe(viewLifecycleOwner, EventObserver { message ->
                    reportTarget.onReported(message.resolve(requireContext()))
                })
            }

            else -> {}
        }
    }

    /**
     * Called for each reasons emission observed in onViewCreated.
     */
    private fun updateReportReason(list: List<ReportReasonEntity>) {
        reasonAdapter.submitList(list)
    }
}
