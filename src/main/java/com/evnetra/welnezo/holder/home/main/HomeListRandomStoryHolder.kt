/*
 * Renders a Random row of the home list as a button that reports its section to the screen.
 * CREATOR inflates the layout and builds the holder. Each bind then attaches a click listener that
 * sends the item's sectionGAParam to Listener.onWatchRandomStory. holderEvent must implement
 * Listener, or the tap throws ClassCastException. DIFF_CALLBACK uses equals for both identity and
 * content.
 */
package com.evnetra.welnezo.holder.home.main

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.evnetra.app.ui.list.adapter.AutoBindViewHolder
import com.evnetra.welnezo.R
import com.evnetra.welnezo.model.home.HomeSectionItem2.Random

import app.ui.binding.RandomStoryItemBinding

import event.HolderEvent

class HomeListRandomStoryHolder(
    view: View,
    holderEvent: HolderEvent
) : AutoBindViewHolder(view, holderEvent) {

    /**
     * The view binding is created once per holder and reused across rebinds of recycled views.
     */
    private val binding = RandomStoryItemBinding.bind(view)

    override fun bind(data: Any) {
        // Any data other than a Random throws ClassCastException here.
        binding.layoutBtnContainer.bind(data as Random)

    }

    private fun ConstraintLayout.bind(item: Random) {
        // The listener captures this item, so a recycled holder always reports the section of its
        // latest bind.
        setOnClickListener { _ ->
            (holderEvent as Listener).onWatchRandomStory(item.sectionGAParam)
        }
    }

    interface Listener : HolderEvent {
        /**
         * The only caller passes the tapped item's sectionGAParam.
         */
        fun onWatchRandomStory(id: String)
    }

    /**
     * Because both checks use equals, a changed Random is handled as a different item, so the row
     * is removed and inserted rather than rebound in place.
     */
    class ItemDiffCallback : DiffUtil.ItemCallback<Random>() {
        override fun areItemsTheSame(oldItem: Random, newItem: Random): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: Random, newItem: Random): Boolean {
            return oldItem == newItem
        }
    }

    companion object {
        val DIFF_CALLBACK = ItemDiffCallback()
        /**
         * The pool argument is unused; the view is inflated without attaching it, and RecyclerView
         * adds it to the parent itself.
         */
        val CREATOR = { parent: ViewGroup, holderEvent: HolderEvent, _: RecyclerView.RecycledViewPool ->
            HomeListRandomStoryHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.home_list_random_story_item, parent, false),
                holderEvent
            )
        }
    }
}
