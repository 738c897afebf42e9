/*
 * Binds an Achievement.Unlock into a list row. It sets the title and loads the cover image with
 * Glide, or shows a lock-box background when the image URL is empty. Row taps go to an
 * AchievementListener. The companion supplies a factory lambda, which inflates the row layout and
 * wraps it in this holder, and a DiffUtil callback for list updates.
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
import app.ui.binding.AchievementItemBinding

class AchievementHolder(
    view: View,
    holderEvent: HolderEvent
) : AutoBindViewHolder(view, holderEvent){

    private val binding: AchievementItemBinding = AchievementItemBinding.bind(view)

    /**
     * A tap reaches this only when getHolderEvent returns a non-null listener of this type;
     * otherwise the tap is silently dropped.
     */
    interface AchievementListener : HolderEvent {
        fun onUnlockClick(unlock: Achievement.Unlock)
    }

    override fun bind(item: Any) {
        // Throws ClassCastException if the item is anything other than an Achievement.Unlock.
        val unlock = item as Achievement.Unlock
        binding.titleText.text = unlock.title

        if (unlock.imageUrl != "") {
            binding.coverImage.let {
                Glide.with(it).load(unlock.imageUrl).applyDefaultOptions().into(it)
            }
        } else {
            // Holders are reused, so a Glide load started for an earlier item could still land in
            // this view; clearing it first keeps only the lock background.
            Glide.with(binding.coverImage).clear(binding.coverImage)
            binding.coverImage.background = itemView.context.getDrawable(R.drawable.shape_lock_box)
        }

        // The listener is replaced on every bind, so it always reports the unlock currently shown.
        binding.rootLayout.setOnClickListener {
            getHolderEvent<AchievementListener>()?.onUnlockClick(unlock)
        }
    }

    companion object {
        /**
         * The third argument, the recycled view pool, is ignored.
         */
        @JvmField
        val CREATOR: (ViewGroup, HolderEvent, RecyclerView.RecycledViewPool) -> AchievementHolder =
            { parent, holderEvent, _ ->
                val view =
                    LayoutInflater.from(parent.context).inflate(R.layout.achievement_item, parent, false)
                AchievementHolder(view, holderEvent)
            }

        @JvmField
        val diffCallback = AchievementDiffCallback()
    }

    class AchievementDiffCallback : DiffUtil.ItemCallback<Achievement.Unlock>() {

        override fun areItemsTheSame(oldItem: Achievement.Unlock, newItem: Achievement.Unlock): Boolean {
            // Rows with equal ids count as the same item, so DiffUtil can move or update them
            // instead of removing and re-adding them.
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: Achievement.Unlock, newItem: Achievement.Unlock): Boolean {
            // Any difference reported by equals makes DiffUtil rebind the row.
            return oldItem == newItem
        }
    }
}
