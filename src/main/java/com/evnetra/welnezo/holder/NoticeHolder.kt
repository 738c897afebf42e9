/*
 * Shows one expandable notice row in a RecyclerView, with a title, a date, body text that is
 * visible only while the notice is expanded, and an arrow turned to 180 degrees when open. The
 * diff callback matches rows by id. When the expanded flag differs, it sends the PAYLOAD_EXPANDED
 * string, so bindPayloads animates the arrow and toggles the body instead of rebinding everything.
 * A tap on the title background goes to the holder event, which must implement NoticeListener.
 */
package com.evnetra.welnezo.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.evnetra.app.ui.list.adapter.AutoBindViewHolder
import com.evnetra.welnezo.R
import com.evnetra.welnezo.model.Notice
import app.ui.binding.NoticeItemBinding
import event.HolderEvent
import androidx.viewbinding.ViewBindings

class NoticeHolder(view: View, holderEvent: HolderEvent) : AutoBindViewHolder(view, holderEvent) {

    /**
     * Each child view is looked up once, when the holder is built. A layout that lacks any of
     * these ids fails right away with a NullPointerException naming the resource, not later during
     * binding.
     */
    private val binding = NoticeItemBinding(
        view as ConstraintLayout,
        ViewBindings.findChildViewById<ImageView>(view, R.id.img_notice_arrow)
            ?: throw missingViewException(view, R.id.img_notice_arrow),
        ViewBindings.findChildViewById<TextView>(view, R.id.text_notice_content)
            ?: throw missingViewException(view, R.id.text_notice_content),
        ViewBindings.findChildViewById<TextView>(view, R.id.text_notice_created_at)
            ?: throw missingViewException(view, R.id.text_notice_created_at),
        ViewBindings.findChildViewById<TextView>(view, R.id.text_notice_title)
            ?: throw missingViewException(view, R.id.text_notice_title),
        ViewBindings.findChildViewById<View>(view, R.id.view_notice_divider)
            ?: throw missingViewException(view, R.id.view_notice_divider),
        ViewBindings.findChildViewById<View>(view, R.id.view_notice_title_background)
            ?: throw missingViewException(view, R.id.view_notice_title_background)
    )

    override fun bind(notice: Any) {
        // Throws ClassCastException if the adapter gives this holder anything other than a Notice.
        notice as Notice
        bindNotice(notice)
    }

    override fun bindPayloads(notice: Any, payloads: List<Any>) {
        notice as Notice
        // The light path runs only when PAYLOAD_EXPANDED is in the list. Any other payload list
        // falls back to a full rebind through bindNotice.
        if (payloads.contains(PAYLOAD_EXPANDED)) {
            val isExpanded = notice.isExpanded
            // The arrow animates from its current angle, for example from 0 to 180 when opening
            // and back to 0 when closing. The body's visibility below changes at once, with no
            // animation.
            val end = if (isExpanded) 180f else 0f

            binding.imgNoticeArrow.animate()
                .rotation(end)
                .start()

            binding.textNoticeContent.visibility =
                if (isExpanded) View.VISIBLE else View.GONE

            // The listener is set again so that a tap reports this newer Notice instance, not the
            // one captured at the earlier full bind.
            binding.viewNoticeTitleBackground.setOnClickListener {
                (holderEvent as NoticeHolder.NoticeListener).run {
                    onNoticeClick(notice)
                }
            }
        } else {
            bindNotice(notice)
        }
    }

    private fun bindNotice(notice: Notice) {
        binding.let { binding ->
            binding.textNoticeTitle.text = notice.title
            binding.textNoticeContent.text = notice.content
            binding.textNoticeCreatedAt.text = notice.createdAt

            // The cast runs only at click time, so a holder event that is not a NoticeListener
            // throws only when the row is tapped.
            binding.viewNoticeTitleBackground.setOnClickListener {
                (holderEvent as NoticeHolder.NoticeListener).run {
                    onNoticeClick(notice)
                }
            }

            binding.textNoticeContent.visibility =
                if (notice.isExpanded) View.VISIBLE else View.GONE

            // The rotation is set directly rather than animated, so a recycled row shows the right
            // arrow angle at once.
            binding.imgNoticeArrow.rotation = if (notice.isExpanded) 180f else 0f
        }
    }

    interface NoticeListener : HolderEvent {

        fun onNoticeClick(notice: Notice)
    }

    companion object {

        private const val PAYLOAD_EXPANDED = "PAYLOAD_EXPANDED"

        val diffCallback = NoticeDiffCallback()

        /**
         * The recycled view pool argument is ignored. The row is inflated with attachToRoot false
         * because RecyclerView attaches it itself.
         */
        val CREATOR: (ViewGroup, HolderEvent, RecyclerView.RecycledViewPool) -> NoticeHolder =
            { parent, holderEvent, _ ->
                NoticeHolder(
                    LayoutInflater.from(parent.context).inflate(R.layout.notice_item, parent, false),
                    holderEvent
                )
            }

        // Exception raised when a required child view is absent from the inflated layout
        private fun missingViewException(view: View, id: Int) =
            NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    class NoticeDiffCallback : DiffUtil.ItemCallback<Notice>() {

        override fun areItemsTheSame(oldItem: Notice, newItem: Notice): Boolean {
            // Identity is the id alone, so a notice whose expanded flag flips stays the same row
            // and is updated in place.
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: Notice, newItem: Notice): Boolean {
            // Relies on Notice's equals, so any field difference counts as a content change.
            return oldItem == newItem
        }

        override fun getChangePayload(oldItem: Notice, newItem: Notice): Any? {
            // Only the expanded flag is compared here. For example, old false and new true gives
            // PAYLOAD_EXPANDED, while a change only to the title gives null.
            return if (oldItem.isExpanded != newItem.isExpanded) PAYLOAD_EXPANDED
            else null
        }
    }
}
