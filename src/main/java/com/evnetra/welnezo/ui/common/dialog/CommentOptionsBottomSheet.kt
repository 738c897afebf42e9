package com.evnetra.welnezo.ui.common.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.OptionBottomDialogBinding
import app.ui.text.ResourceText
import app.ui.text.TextResource
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.evnetra.welnezo.R
import views.ViewLookup

/**
 * Bottom sheet of actions for a comment or a challenge story. Set options before the view is
 * created; if it is null, only Cancel gets a listener.
 */
class CommentOptionsBottomSheet : BottomSheetDialogFragment() {
    companion object {
        const val DEFAULT_FLAGS = 0
    }

    private var binding:OptionBottomDialogBinding? = null
    sealed class OptionsInfo {
        data class CommentInfo(
            val mine:Boolean,
            val ccId:Int,
            val comment:String,
            val isHidden:Boolean,
            val showOnlyBlock:Boolean,
            val onModify: () -> Unit,
            val onDelete: () -> Unit,
            val onBlockUser: () -> Unit,
            val onReportToAdmin: () -> Unit
        ):OptionsInfo()
        data class ChallengeStoryInfo(
            val onReport: () -> Unit
        ):OptionsInfo()
    }
    var options:OptionsInfo? = null
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated with no parent, so the root's own layout params are not applied.
        val view = layoutInflater.inflate(R.layout.option_bottom_dialog, null, false)
        val layout = view as ConstraintLayout
        // id of the view being looked up, reported if it is missing
        var id = R.id.text_block_user
        val blockUser = ViewLookup.findById(R.id.text_block_user, view) as TextView?
        if (blockUser != null) {
            id = R.id.text_cancel
            val cancel = ViewLookup.findById(R.id.text_cancel, view) as TextView?
            if (cancel != null) {
                id = R.id.text_delete
                val delete = ViewLookup.findById(R.id.text_delete, view) as TextView?
                if (delete != null) {
                    id = R.id.text_modify
                    val modify = ViewLookup.findById(R.id.text_modify, view) as TextView?
                    if (modify != null) {
                        id = R.id.text_report_to_admin
                        val reportToAdmin = ViewLookup.findById(R.id.text_report_to_admin, view) as TextView?
                        if (reportToAdmin != null) {
                            id = R.id.view_line
                            val viewLine: View? = ViewLookup.findById(R.id.view_line, view)
                            if (viewLine != null) {
                                binding = OptionBottomDialogBinding(layout, blockUser, cancel, delete, modify, reportToAdmin, viewLine)
                                return layout
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.textCancel.setOnClickListener {
            dismiss()
        }
        // Each variant decides which rows show and what they call.
        when (val op = options) {
            is OptionsInfo.CommentInfo -> {
                val modify = binding!!.textModify
                val delete = binding!!.textDelete
                val block = binding!!.textBlockUser
                val report = binding!!.textReportToAdmin
                // Own comment: delete is always offered, modify only if the comment is not hidden,
                // and block and report are removed.
                if (op.mine) {
                    modify.visibility = if (op.isHidden) View.GONE else View.VISIBLE
                    delete.visibility = View.VISIBLE
                    report.visibility = View.GONE
                    block.visibility = View.GONE
                } else {
                    modify.visibility = View.GONE
                    delete.visibility = View.GONE
                    if (op.isHidden || op.showOnlyBlock) {
                        report.visibility = View.GONE
                    } else {
                        report.visibility = View.VISIBLE
                    }
                    block.text = getString(R.string.common_popup_label_block_report_user)
                    block.visibility = View.VISIBLE
                }
                // Each action runs its callback and then closes the sheet. Listeners are attached
                // even to rows that are GONE.
                modify.setOnClickListener {
                    op.onModify()
                    dismiss()
                }
                delete.setOnClickListener {
                    op.onDelete()
                    dismiss()
                }
                block.setOnClickListener {
                    op.onBlockUser()
                    dismiss()
                }
                report.setOnClickListener {
                    op.onReportToAdmin()
                    dismiss()
                }
            }
            is OptionsInfo.ChallengeStoryInfo -> {
                val label: TextResource = ResourceText(R.string.ugc_screen_button_report_story)
                binding!!.textReportToAdmin.apply {
                    this.text = label.resolve(requireContext())
                    setOnClickListener {
                        op.onReport()
                    }
                }
            }
            else -> {}
        }
    }
}
