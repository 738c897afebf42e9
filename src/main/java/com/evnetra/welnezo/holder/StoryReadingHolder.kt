/*
 * Displays one reading-history entry as a list row with a story name, a formatted episode title
 * and a Glide-loaded cover. Cover and option taps go to a ReadingListener. CREATOR inflates the
 * row, bind fills it from a NovelReading, and DIFF_CALLBACK matches rows by episodeId.
 */
package com.evnetra.welnezo.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.evnetra.app.ui.list.adapter.AutoBindViewHolder
import com.evnetra.welnezo.R
import com.evnetra.welnezo.model.NovelReading
import databinding.HistoryNovelReadingItemBinding
import event.HolderEvent

class StoryReadingHolder(view: View, holderEvent: HolderEvent) : AutoBindViewHolder(view, holderEvent) {

    val binding = HistoryNovelReadingItemBinding.bind(view)

    override fun bind(item: Any) {
        // This cast throws if the adapter passes any other type; afterward item is smart-cast.
        item as NovelReading

        binding.title.text = item.storyName
        binding.episode.text =
            String.format(context?.getString(R.string.episode_title) ?: "", item.episodeTitle)
        Glide.with(binding.image).load(item.imageUrl).into(binding.image)
        // Both listeners are set again on every bind, so a recycled row never reports the item it
        // showed before.
        binding.image.setOnClickListener { getHolderEvent<ReadingListener>().onCoverClick(item) }
        binding.option.setOnClickListener { getHolderEvent<ReadingListener>().onOptionClick(item) }
    }

    interface ReadingListener : HolderEvent {
        fun onCoverClick(info: NovelReading)
        fun onOptionClick(info: NovelReading)
    }

    companion object {

        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<NovelReading>() {

            override fun areContentsTheSame(oldItem: NovelReading, newItem: NovelReading): Boolean {
                return oldItem == newItem
            }

            // Rows are matched by episodeId rather than story, so two episodes of one story stay
            // separate rows.
            override fun areItemsTheSame(oldItem: NovelReading, newItem: NovelReading): Boolean {
                return oldItem.episodeId == newItem.episodeId
            }
        }

        /**
         * The view pool argument is unused; the row is inflated without attaching it.
         */
        val CREATOR: (ViewGroup, HolderEvent, RecyclerView.RecycledViewPool) -> StoryReadingHolder = { parent, holderEvent, _ ->
            StoryReadingHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.history_novel_reading_item, parent, false),
                holderEvent
            )
        }
    }
}
