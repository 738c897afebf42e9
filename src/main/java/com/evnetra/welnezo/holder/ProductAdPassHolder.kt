/*
 * Binds a store row that offers ad passes, filling up to three fixed slots with purchase buttons
 * and logging analytics for each pass shown and each purchase tap. bind casts the data to
 * Store.ProductSkipAds. Each click callback casts holderEvent to AdPassListener, so the adapter
 * must pass matching types. The companion exposes CREATOR, which inflates the row for the adapter,
 * and diffCallback, which decides when an old row counts as the same as a new one.
 */
package com.evnetra.welnezo.holder

import analytics.AnalyticsLogger
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.DiffUtil
import app.ui.binding.ProductAdPassBinding
import com.evnetra.app.ui.list.adapter.AutoBindViewHolder
import com.evnetra.welnezo.R
import com.evnetra.welnezo.model.Store
import event.HolderEvent

class ProductAdPassHolder(
    view: View,
    holderEvent: HolderEvent,
) : AutoBindViewHolder(view, holderEvent) {
    private val binding = ProductAdPassBinding.bind(view)

    override fun bind(data: Any) {
        val item = data as Store.ProductSkipAds
        // Only the first three passes are shown. When the list is shorter, getOrNull returns null
        // for a slot, and bind leaves that slot untouched.
        listOf(binding.firstAdPass, binding.secondAdPass, binding.thirdAdPass).forEachIndexed { index, view ->
            item.items.getOrNull(index)?.let { adPassItem ->
                view.bindItem(adPassItem) {
                    (holderEvent as AdPassListener).onPurchaseClick(adPassItem)

                    // A tap does two things: it forwards the pass to the listener, then logs
                    // "touch_purchase_ad_pass" with the id, duration and price as strings.
                    AnalyticsLogger.logEvent(
                        "touch_purchase_ad_pass",
                        *listOf(
                            "id" to adPassItem.skipAdsId.toString(),
                            "duration" to adPassItem.duration.toString(),
                            "price" to adPassItem.price.toString(),
                        ).toTypedArray()
                    )
                }

                // This logs each time the row is bound, so a row that is rebound after scrolling
                // logs "view_ad_pass" again.
                AnalyticsLogger.logEvent(
                    "view_ad_pass",
                    *listOf(
                        "id" to adPassItem.skipAdsId.toString(),
                        "duration" to adPassItem.duration.toString(),
                        "price" to adPassItem.price.toString(),
                    ).toTypedArray()
                )
            }
        }
    }

    companion object {
        /**
         * The third argument, the recycled view pool, is ignored.
         */
        val CREATOR: Function3<ViewGroup, HolderEvent, RecyclerView.RecycledViewPool, ProductAdPassHolder> = { parent, holderEvent, _ ->
            val view = LayoutInflater.from(parent.context).inflate(R.layout.product_ad_pass_item, parent, false)
            ProductAdPassHolder(view, holderEvent)
        }
        val diffCallback = AdPassDiffCallback()
    }

    interface AdPassListener : HolderEvent {
        fun onPurchaseClick(item: Store.ProductSkipAds.ProductSkipAdsItem)
    }

    class AdPassDiffCallback : DiffUtil.ItemCallback<Store.ProductSkipAds>() {
        override fun areContentsTheSame(oldItem: Store.ProductSkipAds, newItem: Store.ProductSkipAds): Boolean {
            // The result depends on how Store.ProductSkipAds defines equals.
            return oldItem == newItem
        }

        // Every old pass needs a counterpart at the same index with equal title, price and id.
        override fun areItemsTheSame(oldItem: Store.ProductSkipAds, newItem: Store.ProductSkipAds): Boolean {
            // Worked cases: old [A,B] and new [A,B,C] give true, because extra new passes are not
            // checked. Old [A,B,C] and new [A,B] give false, because index 2 has no counterpart.
            // An empty old list gives true for any new list.
            return oldItem.items.withIndex().all { (index, oldPassItem) ->
                newItem.items.getOrNull(index)?.let { newPassItem ->
                    oldPassItem.title == newPassItem.title &&
                        oldPassItem.price == newPassItem.price &&
                        oldPassItem.skipAdsId == newPassItem.skipAdsId
                } ?: false
            }
        }
    }
}
