/*
 * Shows a native ad cover inside a home genre list. CREATOR inflates the row, and DIFF_CALLBACK
 * compares items by equality. bind sizes and pads the row, then either shows the ad already stored
 * on the item or asks the cover view to load one. A loaded ad is written back into the item, so a
 * later bind of that same item object reuses it instead of loading again. Load and open events go
 * to the list's event handler, which must implement ClickListener.
 */
package com.evnetra.welnezo.holder.home.genre

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.evnetra.app.core.utils.dpToPx
import app.ui.binding.AdmobStoryCoverGridBinding
import com.evnetra.app.ui.list.adapter.AutoBindViewHolder
import com.evnetra.welnezo.R
import com.evnetra.welnezo.model.home.HomeSectionItem
import event.HolderEvent

class DefaultTabAdmobStoryCoverHolder(view: View, holderEvent: HolderEvent) :
    AutoBindViewHolder(view, holderEvent) {

    companion object {
        /**
         * The recycled view pool argument is ignored. The row is inflated with attachToRoot false
         * because RecyclerView attaches it itself.
         */
        @JvmField
        val CREATOR = { parent: ViewGroup, holderEvent: HolderEvent, _: RecyclerView.RecycledViewPool ->
            DefaultTabAdmobStoryCoverHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.admob_story_cover_grid_item, parent, false),
                holderEvent
            )
        }

        /**
         * Identity and content both rest on equals, so any difference makes DiffUtil treat the
         * entry as removed and inserted rather than changed.
         */
        @JvmField
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<HomeSectionItem.AdmobStoryCover>() {
            override fun areItemsTheSame(oldItem: HomeSectionItem.AdmobStoryCover,
                                         newItem: HomeSectionItem.AdmobStoryCover) = oldItem == newItem

            override fun areContentsTheSame(oldItem: HomeSectionItem.AdmobStoryCover,
                                            newItem: HomeSectionItem.AdmobStoryCover) = oldItem == newItem
        }
    }

    val binding = AdmobStoryCoverGridBinding.bind(view)

    override fun bind(value: Any) {
        // The cast throws ClassCastException if the adapter routes another item type to this
        // holder.
        val item = value as HomeSectionItem.AdmobStoryCover
        binding.run {
            // Layout params are replaced on every bind: full parent width, with height taken from
            // the content.
            rootView.layoutParams = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT
            )
            // The row gets 4dp of top padding and 12dp of bottom padding, converted to pixels for
            // this context.
            rootView.setPadding(0, dpToPx(rootView.context, 4f), 0, dpToPx(rootView.context, 12f))
            // Reuse the cached ad if there is one, otherwise load a new one.
            item.nativeAd?.let {
                nativeCoverView.bindNativeAd(it)
            } ?: nativeCoverView.loadAd(
                admobType = item.admobType,
                onComplete = { ad ->
                    (holderEvent as ClickListener).onAdLoaded(item.sectionGAParam)
                    item.nativeAd?.destroy()
                    item.nativeAd = ad
                    nativeCoverView.bindNativeAd(ad)
                },
                onAdOpened = {
                    (holderEvent as ClickListener).onCoverClick(item.sectionGAParam)
                },
                solriZoEventParam = item.gaParam
            )
        }
    }

    interface ClickListener : HolderEvent {
        fun onCoverClick(sectionGAParam: String)
        fun onAdLoaded(sectionGAParam: String)
    }
}
