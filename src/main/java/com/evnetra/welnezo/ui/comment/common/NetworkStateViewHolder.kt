/*
 * Footer row for a paged list: inflates the network state layout and, on each bind, shows a
 * progress bar while loading and an error message when the load failed with a non-blank message.
 */
package com.evnetra.welnezo.ui.comment.common

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.paging.LoadState
import androidx.recyclerview.widget.RecyclerView
import com.evnetra.welnezo.R

class NetworkStateViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context)
        .inflate(R.layout.network_state_item, parent, false)
) {
    val progressBar: ProgressBar
    val errorMessage: TextView

    init {
        // Missing views fail right at construction with an exception naming the resource, instead
        // of later on bind.
        val errorMsg: TextView =
            itemView.findViewById<TextView>(R.id.error_msg)
                ?: throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(R.id.error_msg))
        val progressBar: ProgressBar = itemView.findViewById<ProgressBar>(R.id.progress_bar)
            ?: throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(R.id.progress_bar))
        // the inflated layout's root is a LinearLayout
        itemView as LinearLayout
        this.progressBar = progressBar
        errorMessage = errorMsg
    }

    fun bind(loadState: LoadState) {
        // A NotLoading state hides both views.
        progressBar.visibility = if (loadState is LoadState.Loading) View.VISIBLE else View.GONE
        errorMessage.visibility =
            if (loadState is LoadState.Error && !loadState.error.message.isNullOrBlank()) View.VISIBLE else View.GONE
        // The text is set even when hidden; any non-error state clears it to null.
        errorMessage.text =
            (if (loadState is LoadState.Error) loadState.error.message else null)
    }
}
