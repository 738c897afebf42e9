/*
 * Shows a full-screen dialog where the user picks a reason and reports one comment, tying a reason
 * list, a submit button and view-model LiveData together. The caller sets commentId and
 * reportCallback before the view is created. onViewCreated then asks the view model to load
 * reasons for that id. The button calls onReportToAdmin. The view model's events drive the rest:
 * loading toggles progress, error re-enables the button, message goes to reportCallback, and
 * reportResult is logged to Firebase Analytics.
 */
package com.evnetra.welnezo.ui.comment.report

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import cj.hideProgress
import cj.showMessage
import cj.showProgress
import com.google.firebase.analytics.FirebaseAnalytics
import com.evnetra.app.ui.list.adapter.IntervalItemDecoration
import com.evnetra.welnezo.R
import com.evnetra.welnezo.usecase.entities.CommentReportingReasonEntity
import analytics.ScreenTracker
import com.evnetra.app.architecture.base.compose.BaseDialogFragment
import fh.ReasonClickHandler
import fh.ReasonsObserver
import androidx.appcompat.app.AppCompatDialog
import com.evnetra.app.ui.list.adapter.AdapterBuilder
import event.EventObserver
import com.evnetra.welnezo.ui.comment.common.DismissListener
import sa.build
import com.evnetra.app.core.utils.dpToPx
import sa.toEventName
import app.ui.binding.CommentReportDialogBinding

class CommentReportingDialog : BaseDialogFragment() {

    /**
     * Scoped to this fragment by viewModels, so the same instance is shared by the click handler,
     * the button and every observer below.
     */
    private val viewModel by viewModels<CommentReportingViewModel>()
    private val reasonClickHandler by lazy { ReasonClickHandler(viewModel) }
    /**
     * Built lazily on first access in onViewCreated. It binds CommentReportingReasonEntity items
     * to CommentReportingReasonHolder, using its diff callback and the view-model-backed click
     * handler.
     */
    private val reasonAdapter by lazy {
        AdapterBuilder().apply {
            register(
                CommentReportingReasonEntity::class,
                CommentReportingReasonHolder.DIFF_CALLBACK,
                reasonClickHandler,
                CommentReportingReasonHolder.CREATOR
            )
        }.build()
    }

    /**
     * Assigned in onCreateView; later code dereferences it with !!, so it relies on onCreateView
     * having run first.
     */
    var binding: CommentReportDialogBinding? = null
    /**
     * Must be set before the view is created; when null, load is never called.
     */
    var commentId: Int? = null
    /**
     * Called with this fragment, the message resolved against the current context, and the report
     * id. When null, message events are dropped.
     */
    var reportCallback: ((fragment: DialogFragment?, message: String, reportId: Int?) -> Unit)? =
        null

    final override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Back press dismisses through DismissOnBackDialog even though the dialog is made
        // non-cancelable below.
        return DismissOnBackDialog(context, theme)
            .apply {
                // Android requires window features to be requested before content is added, hence
                // this comes first.
                window?.requestFeature(Window.FEATURE_NO_TITLE)
                window?.setGravity(Gravity.CENTER)
                window?.setBackgroundDrawableResource(android.R.color.transparent)
                window?.setDimAmount(1f)
                window?.setLayout(
                    WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.MATCH_PARENT
                )
                setCancelable(false)
                setCanceledOnTouchOutside(false)
                setOnDismissListener(DismissListener(this@CommentReportingDialog))
            }
    }

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.comment_report_to_admin, container, false).also {
            binding = CommentReportDialogBinding.bind(it)
        }
    }

    override fun onStart() {
        super.onStart()
        // Applied again on each start so the window stays full-screen once the dialog is shown
        // with its content.
        dialog?.window?.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.MATCH_PARENT
        )
    }

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ScreenTracker.trackFragment(this, "")
        binding!!.toolbar.setBackButton(true) {
            dismiss()
        }
        binding!!.recycler.adapter = reasonAdapter
        // 26dp is converted to pixels for the current screen density before being passed in.
        binding!!.recycler.addItemDecoration(
            IntervalItemDecoration(
                0,
                dpToPx(26f, requireContext()),
                0
            )
        )
        binding!!.button.setOnClickListener {
            viewModel.onReportToAdmin()
            // Disabled right after the request so a second tap cannot send another report. It is
            // enabled again only when the request fails.
            binding!!.button.isEnabled = false
        }

        viewModel.also {
            it.reasons.observe(viewLifecycleOwner, ReasonsObserver(this))
            // true shows the progress indicator, false hides it.
            it.loading.observe(viewLifecycleOwner, EventObserver {
                if (it) {
                    showProgress()
                } else {
                    hideProgress()
                }
            })
            it.error.observe(viewLifecycleOwner, EventObserver {
                showMessage(R.string.error_normal)
                // Only error events re-enable the button, so a successful report leaves it
                // disabled.
                binding!!.button.isEnabled = true
            })
            it.message.observe(viewLifecycleOwner, EventObserver { (reportId, message) ->
                reportCallback?.invoke(this, message.message(requireContext()), reportId)
            })
            // For example, a reply with ccId 42 in chapter index 3 gives type "reply", chapter "3"
            // and comment_id "42"; every value is sent as a string.
            it.reportResult.observe(viewLifecycleOwner, EventObserver { (reportId, comment) ->
                val params = arrayOf(
                    "report_id" to reportId.toString(),
                    "story" to comment.story.name,
                    "chapter" to comment.chapter.chapterIndex.toString(),
                    "type" to if (comment.isReply) "reply" else "comment",
                    "comment_id" to comment.ccId.toString(),
                )
                val analytics = FirebaseAnalytics.getInstance(requireContext())
                val eventName = toEventName("complete_report_comment")
                val bundle = Bundle()
                params.forEach { (key, value) ->
                    bundle.putString(key, value)
                }
                analytics.logEvent(eventName, bundle)
            })
        }

        // Inside run, this is the non-null id.
        commentId?.run {
            viewModel.load(this)
        }
    }

    /**
     * Overrides the default back handling, which respects setCancelable(false), so back still
     * closes the dialog.
     */
    class DismissOnBackDialog(context: Context?, theme: Int) : AppCompatDialog(context, theme) {
        override fun onBackPressed() {
            dismiss()
        }
    }
}
