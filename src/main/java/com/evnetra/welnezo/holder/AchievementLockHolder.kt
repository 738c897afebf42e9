/*
 * Binds an Achievement.Lock into a list row by showing its preview title and its preview image.
 * The row registers no click listener. The companion provides a factory lambda that inflates the
 * locked-item layout, and a DiffUtil callback that matches items by id and compares their contents
 * with equals.
 */
package com.evnetra.welnezo.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.evnetra.app.core.views.common.applyDefaultOptions
import com.evnetra.app.ui.list.adapter.AutoBindViewHolder
import com.evnetra.welnezo.R
import com.evnetra.welnezo.model.Achievement
import event.HolderEvent
import app.ui.binding.AchievementItemLockBinding

class AchievementLockHolder(
    view: View,
    holderEvent: HolderEvent
) : AutoBindViewHolder(view, holderEvent){

    private val binding: AchievementItemLockBinding = AchievementItemLockBinding.bind(view)

    override fun bind(item: Any) {
        // Throws ClassCastException for any item that is not an Achievement.Lock.
        val lock = item as Achievement.Lock
        binding.titleText.text = lock.previewTitle

        binding.coverImage.let {
            // The preview URL is passed to Glide as is, with no empty check and no fallback
            // background.
            Glide.with(it).load(lock.previewImageUrl).applyDefaultOptions().into(it)
        }
    }

    companion object {
        /**
         * The recycled view pool parameter is not used.
         */
        @JvmField
        val CREATOR: (ViewGroup, HolderEvent, RecyclerView.RecycledViewPool) -> AchievementLockHolder =
            { parent, holderEvent, _ ->
                val view =
                    LayoutInflater.from(parent.context).inflate(R.layout.achievement_item_lock, parent, false)
                AchievementLockHolder(view, holderEvent)
            }

        @JvmField
        val diffCallback = AchievementLockDiffCallback()
    }

    class AchievementLockDiffCallback : DiffUtil.ItemCallback<Achievement.Lock>() {

        override fun areItemsTheSame(oldItem: Achievement.Lock, newItem: Achievement.Lock): Boolean {
            // Identity is the id alone, so a changed title with the same id becomes an in-place
            // update.
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: Achievement.Lock, newItem: Achievement.Lock): Boolean {
            // Contents are compared with equals; any change rebinds the row.
            return oldItem == newItem
        }
    }
}
