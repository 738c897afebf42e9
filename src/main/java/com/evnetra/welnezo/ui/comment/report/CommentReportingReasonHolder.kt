/*
 * Binds one comment-reporting reason into a list row: a title, an optional description, a radio
 * image, a custom-reason input and a separator line. The holder finds its child views once, when
 * it is built. bind then fills them from a CommentReportingReasonEntity and sends taps and text
 * edits to ReasonHolderEvents, keyed by reason id. The companion gives the adapter a DiffUtil
 * callback and a factory that inflates the row.
 */
package com.evnetra.welnezo.ui.comment.report

import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.addTextChangedListener
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ProductSubsBinding
import com.evnetra.app.ui.list.adapter.AutoBindViewHolder
import com.evnetra.welnezo.R
import com.evnetra.welnezo.usecase.entities.CommentReportingReasonEntity
import event.HolderEvent
import views.ViewFinder

class CommentReportingReasonHolder(view: View, holderEvent: HolderEvent) :
  AutoBindViewHolder(view, holderEvent) {

  /**
   * Callbacks reached through getUserView; bind passes both of them the item's reasonId as the Int
   * argument.
   */
  interface ReasonHolderEvents : HolderEvent {
    fun onReasonClick(position: Int)
    fun onInputChanged(position: Int, text: String?)
  }

  // Looks up every child view; a missing one fails with its resource name
  private val binding: ProductSubsBinding = run {
    // id is moved ahead before each lookup, so when one fails it still names the view that was
    // absent; for example, if image_radio is missing the exception names image_radio.
    var id = R.id.edit_text_reason
    val editTextReason = ViewFinder.findChildViewById(view, R.id.edit_text_reason) as EditText?
    if (editTextReason != null) {
      id = R.id.image_radio
      val imageRadio = ViewFinder.findChildViewById(view, R.id.image_radio) as ImageView?
      if (imageRadio != null) {
        id = R.id.text_reporting_reason
        val textReportingReason =
          ViewFinder.findChildViewById(view, R.id.text_reporting_reason) as TextView?
        if (textReportingReason != null) {
          id = R.id.text_reporting_reason_desc
          val textReportingReasonDesc =
            ViewFinder.findChildViewById(view, R.id.text_reporting_reason_desc) as TextView?
          if (textReportingReasonDesc != null) {
            id = R.id.view_line
            val viewLine: View? = ViewFinder.findChildViewById(view, R.id.view_line)
            if (viewLine != null) {
              return@run ProductSubsBinding(
                view as ConstraintLayout,
                editTextReason,
                imageRadio,
                textReportingReason,
                textReportingReasonDesc,
                viewLine,
                2
              )
            }
          }
        }
      }
    }
    val resourceName = view.resources.getResourceName(id)
    throw NullPointerException("Missing required view with ID: $resourceName")
  }

  /**
   * Watcher added by the last bind, kept so the next bind can detach it from the reused EditText.
   */
  private var textWatcher: TextWatcher? = null

  override fun bind(item: Any) {
    item as CommentReportingReasonEntity

    binding.apply {
      textReportingReason.text = item.title
      textReportingReasonDesc.run {
        // A null or blank description hides the view with GONE, so it takes no space in the row.
        if (!item.description.isNullOrBlank()) {
          text = item.description
          visibility = View.VISIBLE
        } else {
          visibility = View.GONE
        }
      }
      imageRadio.isSelected = item.selected
      // The input shows only when the reason both allows custom text and is selected.
      editTextReason.visibility =
        if (item.hasCustomReason && item.selected) {
          View.VISIBLE
        } else {
          View.GONE
        }
      viewLine.visibility =
        if (item.hasUnderSeparator) {
          View.VISIBLE
        } else {
          View.GONE
        }

      // Detach the old watcher first; otherwise setText below, and any later typing, would also
      // report to the item this row showed before. A null inputReason leaves the current text as
      // it is.
      textWatcher?.let { editTextReason.removeTextChangedListener(it) }
      item.inputReason?.let { editTextReason.setText(it) }
      textWatcher = editTextReason.addTextChangedListener { text ->
        getUserView<ReasonHolderEvents>()?.run {
          onInputChanged(item.reasonId, text?.toString())
        }
      }

      root.setOnClickListener {
        // Tapping a reason that is already selected sends nothing.
        if (!item.selected) {
          getUserView<ReasonHolderEvents>()?.onReasonClick(item.reasonId)
        }
      }
    }
  }

  companion object {
    val DIFF_CALLBACK = object : DiffUtil.ItemCallback<CommentReportingReasonEntity>() {
      // Rows match by reasonId, and their contents are compared with the entity's equals.
      override fun areItemsTheSame(
        oldItem: CommentReportingReasonEntity,
        newItem: CommentReportingReasonEntity
      ): Boolean = oldItem.reasonId == newItem.reasonId

      override fun areContentsTheSame(
        oldItem: CommentReportingReasonEntity,
        newItem: CommentReportingReasonEntity
      ): Boolean = oldItem == newItem
    }

    /**
     * Inflates with attachToRoot false because RecyclerView attaches the row itself.
     */
    val CREATOR: (ViewGroup, HolderEvent, RecyclerView.RecycledViewPool) -> CommentReportingReasonHolder =
      { parent, userEvent, _ ->
        val view = LayoutInflater.from(parent.context)
          .inflate(R.layout.comment_reporting_reason_item, parent, false)
        CommentReportingReasonHolder(view, userEvent)
      }
  }
}
