/*
 * Shows the user's coin balance in a single row, with the number formatted by
 * addThousandSeparators.
 */
package com.evnetra.welnezo.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.UserCoinItemBinding
import com.evnetra.app.core.utils.addThousandSeparators
import com.evnetra.app.ui.list.adapter.AutoBindViewHolder
import com.evnetra.welnezo.R
import com.evnetra.welnezo.model.Store
import event.HolderEvent

class UserCoinHolder constructor(
    itemView: View,
    holderEvent: HolderEvent
) : AutoBindViewHolder(itemView, holderEvent) {
    private val binding = UserCoinItemBinding.bind(itemView)

    /**
     * Any item that is not a Store.UserCoin fails this cast.
     */
    override fun bind(item: Any) {
        item as Store.UserCoin
        binding.messageText.text = item.coinNum.addThousandSeparators()
    }

    companion object {
        /**
         * Inflates the row without attaching it, since RecyclerView adds the view; the view pool
         * argument is unused.
         */
        val CREATOR: (ViewGroup, HolderEvent, RecyclerView.RecycledViewPool) -> UserCoinHolder =
            { parent: ViewGroup, holderEvent: HolderEvent, _: RecyclerView.RecycledViewPool ->
                val layoutInflater = LayoutInflater.from(parent.context)
                val view = layoutInflater.inflate(R.layout.user_coin_item, parent, false)
                UserCoinHolder(view, holderEvent)
            }
        val DIFF_CALLBACK = UserCoinDiffCallback()
    }

    /**
     * Identity is the coin count itself, so when the balance changes DiffUtil reports a removal
     * and an insertion rather than a content change.
     */
    class UserCoinDiffCallback : DiffUtil.ItemCallback<Store.UserCoin>() {
        override fun areItemsTheSame(oldItem: Store.UserCoin, newItem: Store.UserCoin): Boolean {
            return oldItem.coinNum == newItem.coinNum
        }

        override fun areContentsTheSame(oldItem: Store.UserCoin, newItem: Store.UserCoin): Boolean {
            return oldItem == newItem
        }

    }
}
