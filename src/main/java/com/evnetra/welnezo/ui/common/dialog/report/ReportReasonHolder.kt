/*
 * Binds one report reason row in a RecyclerView: its title, an optional description, the radio
 * state, a separator, and a free-text field shown only when the reason allows custom input and is
 * selected. Text edits and row clicks go to the HolderEvent passed in, which the text watcher
 * casts to ReportReasonListener. The companion supplies the holder factory and a DiffUtil callback
 * that matches rows by reasonId and compares whole entities.
 */
package com.evnetra.welnezo.ui.common.dialog.report

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.evnetra.app.ui.list.adapter.AutoBindViewHolder
import com.evnetra.welnezo.R
import com.evnetra.welnezo.holder.LinkBannerClickListener
import com.evnetra.welnezo.usecase.entities.ReportReasonEntity
import app.ui.binding.CommentReportingReasonItemBinding
import event.HolderEvent

class ReportReasonHolder(
    view: View,
    holderEvent: HolderEvent,
) : AutoBindViewHolder(view, holderEvent) {
    private val binding: CommentReportingReasonItemBinding =
        CommentReportingReasonItemBinding.bind(view)
    /**
     * Holds the watcher attached at the last bind, so that a rebind can detach it before it
     * attaches a new one for the new reason.
     */
    private var textWatcher: ReasonTextWatcher? = null

    override fun bind(item: Any) {
        val reason = item as ReportReasonEntity
        binding.textReportingReason.text = reason.title
        reason.description.let { description ->
            if (description.isNullOrBlank()) {
                binding.textReportingReasonDesc.visibility = View.GONE
            } else {
                binding.textReportingReasonDesc.apply {
                    text = reason.description
                    visibility = View.VISIBLE
                }
            }
        }
        binding.imageRadio.isSelected = reason.selected
        binding.viewLine.visibility =
            if (reason.hasUnderSeparator) View.VISIBLE else View.GONE
        binding.editTextReason.apply {
            if (reason.hasCustomReason && reason.selected) {
                visibility = View.VISIBLE
            } else {
                visibility = View.GONE
            }
            // The old watcher is removed before setText, so restoring saved text is not reported
            // back as an edit and a recycled row stops writing under the old reason id.
            textWatcher?.let { removeTextChangedListener(it) }
            // setText runs only when the reason carries saved text; when inputReason is null, the
            // field's current text is left as it is.
            reason.inputReason?.let { inputReason ->
                setText(inputReason)
            }
            addTextChangedListener(ReasonTextWatcher(this@ReportReasonHolder, reason).also { textWatcher = it })
        }
        // Row taps go through LinkBannerClickListener, which is given this holder and the bound
        // reason.
        binding.root.setOnClickListener(LinkBannerClickListener(19, this, reason))
    }

    interface ReportReasonListener : HolderEvent {
        fun onReasonSelected(reasonId: Int)
        fun onReasonInputChanged(reasonId: Int, input: String)
    }

    class ReportReasonDiffCallback : DiffUtil.ItemCallback<ReportReasonEntity>() {
        override fun areItemsTheSame(
            oldItem: ReportReasonEntity,
            newItem: ReportReasonEntity,
        ): Boolean {
            // Two rows are the same item when their reasonId matches, so a toggled selection
            // updates the existing row instead of replacing it.
            return oldItem.reasonId == newItem.reasonId
        }

        override fun areContentsTheSame(
            oldItem: ReportReasonEntity,
            newItem: ReportReasonEntity,
        ): Boolean {
            // Compares with the entity's equality, so a change to selected or to inputReason makes
            // DiffUtil rebind the row.
            return oldItem == newItem
        }
    }

    companion object {
        /**
         * [RecyclerView]에서 [ReportReasonHolder]의 인스턴스를 생성하는 함수
         */
        @JvmField
        val CREATOR: (ViewGroup, HolderEvent, RecyclerView.RecycledViewPool) -> ReportReasonHolder =
            { parent, holderEvent, _ ->
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.comment_reporting_reason_item, parent, false)
                ReportReasonHolder(view, holderEvent)
            }

        /**
         * [RecyclerView.Adapter]에 사용할 [DiffUtil.ItemCallback]
         */
        val diffCallback = ReportReasonDiffCallback()
    }
}
