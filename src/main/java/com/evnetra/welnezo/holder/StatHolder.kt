/*
 * Shows one Stat.Ending row. The constructor resolves three child views into a
 * LoginSuggestionBinding. bind writes the ending name and the percentage, both as text and as a
 * progress fraction, and colors the row by whether it is the current ending. CREATOR inflates
 * stat_item for the adapter, and DIFF_CALLBACK matches rows by id and compares their contents by
 * equals.
 */
package com.evnetra.welnezo.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.evnetra.app.core.views.common.PercentProgressView
import com.evnetra.app.ui.list.adapter.AutoBindViewHolder
import com.evnetra.welnezo.R
import com.evnetra.welnezo.model.Stat

import app.ui.binding.LoginSuggestionBinding
import event.HolderEvent
import androidx.viewbinding.ViewBindings

class StatHolder(view: View, holderEvent: HolderEvent) :
    AutoBindViewHolder(view, holderEvent) {
    // Looks up every child view; the first missing one is reported by its resource name
    val binding: LoginSuggestionBinding =
        run {
            // id tracks the lookup in progress, so the exception below names the first child that
            // is missing.
            var id = R.id.progress_ending
            val progressEnding = ViewBindings.findChildViewById(view, R.id.progress_ending) as PercentProgressView?
            if (progressEnding != null) {
                id = R.id.text_ending
                val textEnding = ViewBindings.findChildViewById(view, R.id.text_ending) as TextView?
                if (textEnding != null) {
                    id = R.id.text_percent_ending_list
                    val textPercentEndingList = ViewBindings.findChildViewById(view, R.id.text_percent_ending_list) as TextView?
                    if (textPercentEndingList != null) {
                        // Reached only when all three children exist; the root must be a
                        // ConstraintLayout for this cast to succeed.
                        return@run LoginSuggestionBinding(view as ConstraintLayout, progressEnding, textEnding, textPercentEndingList)
                    }
                }
            }
            val resourceName = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }

    override fun bind(obj: Any) {
        // obj must be a Stat.Ending or the cast throws; with percentage 62.5 the text shows
        // "62.5%" and the bar is set to 0.625.
        val item = obj as Stat.Ending
        with(binding) {
            (textEnding as TextView).text = item.endingName
            (progressEnding as PercentProgressView).setPercent(item.percentage / 100.0f)
            (textPercentEndingList as TextView).text = "%.1f%%".format(item.percentage)
            // Both branches set the bar and text colors because holders are recycled; without the
            // else, a row reused after showing the current ending would keep the e_m_e_r_a_l_d500
            // colors.
            if (item.isCurrentEnding) {
                (progressEnding as PercentProgressView).setProgressColor(itemView.context.getColor(R.color.e_m_e_r_a_l_d500))
                (textPercentEndingList as TextView).setTextColor(itemView.context.getColor(R.color.e_m_e_r_a_l_d500))
            } else {
                (progressEnding as PercentProgressView).setProgressColor(itemView.context.getColor(R.color.g_r_a_y400))
                (textPercentEndingList as TextView).setTextColor(itemView.context.getColor(R.color.g_r_a_y600))
            }
        }
    }

    companion object {
        /**
         * The pool argument is ignored; each call inflates a fresh stat_item view without
         * attaching it to parent.
         */
        val CREATOR: (parent: ViewGroup, holderEvent: HolderEvent, RecyclerView.RecycledViewPool) -> StatHolder =
            { parent: ViewGroup, holderEvent: HolderEvent, _: RecyclerView.RecycledViewPool ->
                val view =
                    LayoutInflater
                        .from(parent.context)
                        .inflate(R.layout.stat_item, parent, false)
                StatHolder(view, holderEvent)
            }

        val DIFF_CALLBACK =
            object : DiffUtil.ItemCallback<Stat.Ending>() {
                override fun areItemsTheSame(
                    oldItem: Stat.Ending,
                    newItem: Stat.Ending,
                ): Boolean = oldItem.id == newItem.id

                override fun areContentsTheSame(
                    oldItem: Stat.Ending,
                    newItem: Stat.Ending,
                ): Boolean = oldItem == newItem
            }
    }
}
