/*
 * Binds a home-list row that holds up to two story covers next to a native ad view. bind casts the
 * item to HomeSectionItem2.TripleStoryRowWithAdmobNative and renders the first two stories. It
 * reports episode taps through the Listener and calls onCoverClick during bind for each story
 * shown. It then asks the ad view to load an ad of the item's admobType. The loaded NativeAd is
 * kept on the item itself, so the ad belongs to the list item and not to the recycled view.
 */
package com.evnetra.welnezo.holder.home.main

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.ads.nativead.NativeAd
import com.evnetra.app.ui.list.adapter.AutoBindViewHolder
import com.evnetra.welnezo.model.CoverSizeType
import com.evnetra.welnezo.model.home.HomeSectionItem2
import com.evnetra.welnezo.model.types.PlayType
import app.ui.binding.AdmobStoryCoverBinding
import event.HolderEvent

class HomeListTripleRowWithAdmobHolder(
    view: View,
    holderEvent: HolderEvent,
) : AutoBindViewHolder(view, holderEvent) {
    /**
     * Extends the triple-row callbacks with a section-only onCoverClick overload, which the ad
     * view's second callback forwards to, and with onAdLoaded, sent after an ad is bound.
     */
    interface Listener : HolderEvent {
        fun onCoverClick(
            storyId: Int,
            index: Int,
            playType: PlayType,
            sectionGAParam: String,
            title: String,
            labelGaParam: String,
            statusGaParam: String,
        )

        fun onCoverEpisodeClick(
            episodeIndex: Int,
            playType: PlayType,
            sectionGAParam: String,
            index: Int?,
            labelGaParam: String
        )

        fun onCoverClick(
            sectionGAParam: String
        )

        fun onAdLoaded(
            sectionGAParam: String
        )
    }

    override fun bind(item: Any) {
        // Only the first two entries of item.data are read, and any more are ignored. A
        // non-matching item type throws ClassCastException.
        item as HomeSectionItem2.TripleStoryRowWithAdmobNative
        // startIndex comes from absoluteAdapterPosition, not from a row index stored in the item,
        // so it counts every earlier adapter position whatever its type. For example, position 4
        // gives covers 13 and 14.
        binding.run {
            // Item's Index
            val startIndex = absoluteAdapterPosition * 3 + 1
            // Cover view 1
            item.data.firstOrNull()?.let {
                // The first view is rendered only when data is non-empty, and its visibility is
                // not changed here.
                defaultStoryView1.renderCover(
                    it, CoverSizeType.TripleRow
                ) { episodeIndex: Int ->
                    (holderEvent as Listener).onCoverEpisodeClick(
                        episodeIndex,
                        it.playType,
                        item.sectionGAParam,
                        startIndex, it.labelGaParam
                    )
                }
                (holderEvent as Listener).onCoverClick(
                    it.storyId,
                    startIndex,
                    it.playType,
                    item.sectionGAParam,
                    it.title,
                    it.labelGaParam,
                    it.statusGaParam
                )
            }

            // Cover view 2
            item.data.getOrNull(1)?.let {
                defaultStoryView2.renderCover(
                    it,
                    CoverSizeType.TripleRow
                ) { episodeIndex: Int ->
                    (holderEvent as Listener).onCoverEpisodeClick(
                        episodeIndex,
                        it.playType,
                        item.sectionGAParam,
                        startIndex + 1,
                        it.labelGaParam
                    )
                }
                // Reset to VISIBLE because a recycled holder may have hidden this view for a row
                // with a single story.
                defaultStoryView2.visibility = View.VISIBLE
                (holderEvent as Listener).onCoverClick(
                    it.storyId,
                    startIndex + 1,
                    it.playType,
                    item.sectionGAParam,
                    it.title,
                    it.labelGaParam,
                    it.statusGaParam
                )
            } ?: run {
                // INVISIBLE keeps the view's layout space, unlike GONE.
                defaultStoryView2.visibility = View.INVISIBLE
            }

            // Native ad
            admobNativeVerticalStoryView.loadAd(
                item.admobType,
                { nativeAd: NativeAd ->
                    // Release the previously shown ad before keeping the new one
                    item.nativeAd?.destroy()
                    // Keeping the ad on the item lets a later load for the same item destroy it
                    // before replacing it. bindNativeAd then shows the new ad in this view.
                    item.nativeAd = nativeAd
                    admobNativeVerticalStoryView.bindNativeAd(nativeAd)
                    (holderEvent as Listener).onAdLoaded(item.sectionGAParam)
                },
                {
                    (holderEvent as Listener).onCoverClick(item.sectionGAParam)
                },
                item.solriZoGaParam
            )
        }
    }

    private val binding = AdmobStoryCoverBinding.bind(view)

    /**
     * Equality decides both identity and content, so any change to a row makes DiffUtil replace it
     * rather than update it.
     */
    class DiffCallback : DiffUtil.ItemCallback<HomeSectionItem2.TripleStoryRowWithAdmobNative>() {

        override fun areItemsTheSame(
            oldItem: HomeSectionItem2.TripleStoryRowWithAdmobNative,
            newItem: HomeSectionItem2.TripleStoryRowWithAdmobNative,
        ): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(
            oldItem: HomeSectionItem2.TripleStoryRowWithAdmobNative,
            newItem: HomeSectionItem2.TripleStoryRowWithAdmobNative,
        ): Boolean {
            return oldItem == newItem
        }

    }

    companion object {
        val DIFF_CALLBACK = DiffCallback()

        /**
         * Same factory shape as the plain triple row, inflating the ad row layout without
         * attaching it. The RecycledViewPool argument is unused.
         */
        val CREATOR =
            { parent: ViewGroup, holderEvent: HolderEvent, _: RecyclerView.RecycledViewPool ->
                HomeListTripleRowWithAdmobHolder(
                    LayoutInflater.from(parent.context).inflate(
                        com.evnetra.welnezo.R.layout.home_list_triple_row_with_admob_item,
                        parent,
                        false
                    ), holderEvent
                )
            }
    }

}
