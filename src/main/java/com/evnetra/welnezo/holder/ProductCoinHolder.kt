/*
 * Renders one coin package in the store. It shows the name, an icon chosen from the coin amount, a
 * price button with an optional discount, a popular tag, and bottom spacing that depends on
 * whether a divider is shown. A tap on the row casts holderEvent to CoinListener and passes the
 * whole item. The companion's CREATOR and diffCallback give the adapter inflation and change
 * detection.
 */
package com.evnetra.welnezo.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.DiffUtil
import app.ui.binding.ProductCoinBinding
import com.evnetra.app.ui.list.adapter.AutoBindViewHolder
import com.evnetra.welnezo.R
import com.evnetra.welnezo.model.Store
import event.HolderEvent
import com.evnetra.app.core.utils.dpToPx

class ProductCoinHolder(view: View, holderEvent: HolderEvent) : AutoBindViewHolder(view, holderEvent) {
    private val binding = ProductCoinBinding.bind(view)

    override fun bind(data: Any) {
        val item = data as Store.ProductCoin

        with(binding) {
            textProductName.text = item.productName

            imageView.setImageResource(
                when {
                    // The icon tier comes from the amount: 50 gives ic_coin_1, 100 and 399 give
                    // ic_coin_2, and 400 or more gives ic_coin_3.
                    item.amount < 100 -> R.drawable.ic_coin_1
                    item.amount < 400 -> R.drawable.ic_coin_2
                    else -> R.drawable.ic_coin_3
                },
            )

            val priceWithCurrency = item.priceWithCurrency
            purchaseInfo.apply {
                setButtonText(priceWithCurrency)
                setPriceTextSize(16f)
                setLeftDrawableIcon(0)

                // A value of 0 means no discount, so the discount and original price are hidden.
                // Any other value, including a negative one, takes the discount branch.
                when (item.nTimesValue) {
                    0 -> {
                        hideDiscount()
                        hideOriginalPrice()
                    }

                    else -> {
                        showDiscountPercent(item.nTimesValue.toFloat())
                        // When originalPriceWithCurrency is null, showOriginalPrice is not called
                        // during this bind.
                        item.originalPriceWithCurrency?.let { showOriginalPrice(it) }
                    }
                }
            }

            rootLayout.setOnClickListener {
                (holderEvent as CoinListener).onCoinClick(item)
            }

            // The tag is visible only when tagText is neither null nor empty. This line sets only
            // visibility, not the tag's text.
            textPopularTag.isVisible = item.tagText.isNullOrEmpty().not()

            // 16dp, converted to pixels for this context, is used for the left, top and right
            // padding in both divider cases.
            val horizontalBodyPadding = dpToPx(rootLayout.context, 16f)

            when (item.showBottomDivider) {
                // With the divider shown, the bottom padding is 0.
                true -> with(bottomDivider) {
                    visibility = View.VISIBLE
                    rootLayout.setPadding(
                        horizontalBodyPadding,
                        horizontalBodyPadding,
                        horizontalBodyPadding,
                        0,
                    )
                }

                false -> with(bottomDivider) {
                    // INVISIBLE still takes up layout space. The extra 40dp of bottom padding is
                    // added on top of it.
                    visibility = View.INVISIBLE
                    val newPaddingBottom = dpToPx(rootLayout.context, 40f)
                    rootLayout.setPadding(
                        horizontalBodyPadding,
                        horizontalBodyPadding,
                        horizontalBodyPadding,
                        newPaddingBottom,
                    )
                }
            }
        }
    }

    interface CoinListener : HolderEvent {
        fun onCoinClick(coin: Store.ProductCoin)
    }

    class CoinDiffCallback : DiffUtil.ItemCallback<Store.ProductCoin>() {
        override fun areContentsTheSame(oldItem: Store.ProductCoin, newItem: Store.ProductCoin): Boolean =
            oldItem == newItem

        /**
         * Only the product id is compared here, while areContentsTheSame compares the whole item with ==.
         */
        override fun areItemsTheSame(oldItem: Store.ProductCoin, newItem: Store.ProductCoin): Boolean =
            oldItem.inappProductId == newItem.inappProductId
    }

    companion object {
        /**
         * The third argument, the recycled view pool, is ignored.
         */
        val CREATOR: Function3<ViewGroup, HolderEvent, RecyclerView.RecycledViewPool, ProductCoinHolder> = { parent, holderEvent, _ ->
            val view = LayoutInflater.from(parent.context).inflate(R.layout.product_coin_item, parent, false)
            ProductCoinHolder(view, holderEvent)
        }
        val diffCallback = CoinDiffCallback()
    }
}
