/*
 * Adapts Episode items to a DetailEpisodeView that is built in code instead of inflated. On each
 * bind, the episode is pushed into the view and every click listener is replaced. Each listener
 * casts holderEvent to EpisodeListener and reports the episode captured at bind time, so a
 * recycled holder never reports a stale item. A stat click also logs an analytics event before it
 * is forwarded.
 */
package com.evnetra.welnezo.holder

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.evnetra.app.ui.list.adapter.AutoBindViewHolder
import com.evnetra.welnezo.model.Episode
import com.evnetra.welnezo.ui.details.DetailEpisodeView
import analytics.AnalyticsLogger
import event.HolderEvent

class EpisodeHolder(
    detailView: DetailEpisodeView,
    holderEvent: HolderEvent
) : AutoBindViewHolder(detailView, holderEvent) {

    /**
     * Holds the view as a plain View; bind casts it back to DetailEpisodeView.
     */
    private val view: View = detailView

    override fun bind(data: Any) {
        (data as Episode).let { episode ->
            (view as DetailEpisodeView).apply {
                setData(episode)
                // The cast happens at click time, so a holderEvent that does not implement
                // EpisodeListener fails only when a control is tapped.
                setEpisodeListener {
                    (holderEvent as EpisodeListener).onEpisodeClicked(episode)
                }
                setEndingListener {
                    (holderEvent as EpisodeListener).onEndingClicked(episode)
                }
                setCommentListener {
                    (holderEvent as EpisodeListener).onCommentClicked(episode)
                }

                setStatListener {
                    // The key is the story name and index joined by an underscore: storyName "A"
                    // with index 3 gives "A_3".
                    val episodeStat = "${episode.storyName}_${episode.index}"
                    AnalyticsLogger.logEvent("touch_stats_in_percent_button", "story" to episodeStat)

                    (holderEvent as EpisodeListener).onStatClicked(episode)
                }

                setRetryListener {
                    (holderEvent as EpisodeListener).onRetryClicked(episode)
                }
            }
        }
    }

    /**
     * Whatever is passed as holderEvent must implement this interface for any of the click
     * handlers to work.
     */
    interface EpisodeListener : HolderEvent {
        fun onEpisodeClicked(episode: Episode)
        fun onStatClicked(episode: Episode)
        fun onCommentClicked(episode: Episode)
        fun onRetryClicked(episode: Episode)
        fun onEndingClicked(episode: Episode)
    }

    companion object {
        val DIFF_CALLBACK = ItemDiffCallback()

        /**
         * No layout is inflated, and the view pool argument is unused.
         */
        val CREATOR: (ViewGroup, HolderEvent, RecyclerView.RecycledViewPool) -> EpisodeHolder =
            { parent, holderEvent, _ ->
                EpisodeHolder(DetailEpisodeView(parent.context), holderEvent)
            }
    }

    class ItemDiffCallback : DiffUtil.ItemCallback<Episode>() {

        /**
         * Episodes with the same id count as one row, so changed fields produce an update, not a
         * remove and insert.
         */
        override fun areItemsTheSame(oldItem: Episode, newItem: Episode): Boolean {
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: Episode, newItem: Episode): Boolean {
            return oldItem == newItem
        }
    }
}
