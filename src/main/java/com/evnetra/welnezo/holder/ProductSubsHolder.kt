/*
 * Shows one subscription product row and forwards a tap on it through ProductSubsEvents. bind
 * fills in the name, formatted price and subtitle, and installs touch and click listeners. It then
 * sets the root's visibility from userHasSubscribed. The companion supplies a diff callback keyed
 * by subsProductId and a factory that inflates product_subs_item.
 */
package com.evnetra.welnezo.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.evnetra.app.ui.list.adapter.AutoBindViewHolder
import com.evnetra.welnezo.R
import com.evnetra.welnezo.model.Product
import app.ui.binding.ProductSubsBinding
import base.TouchEffectListener
import event.HolderEvent
import util.formatPrice

class ProductSubsHolder(
    view: View,
    holderEvent: HolderEvent
) : AutoBindViewHolder(view, holderEvent) {

    /**
     * The click listener casts holderEvent to this interface, so the event object passed to the
     * factory must implement it, or a tap throws ClassCastException.
     */
    interface ProductSubsEvents : HolderEvent {
        fun onSubscribeClicked(product: Product.ProductSubscribe)
    }

    private val binding: ProductSubsBinding = ProductSubsBinding.bind(view)

    override fun bind(item: Any) {

        val subscribe = item as Product.ProductSubscribe

        with(binding) {
            //상품 이름표시
            productName.text = subscribe.productName
            // The formatted price is placed into the purchase_subscribe_price string with
            // String.format.
            price.text = root.context.getString(R.string.purchase_subscribe_price).format(subscribe.price.formatPrice())
            //상품정보 타이틀
            subTitle.text = subscribe.subTitle
            //뷰위에서 제스처처리
            root.setOnTouchListener(TouchEffectListener(binding))
            // The listener is installed even when the row is about to be hidden. It captures this
            // bind's subscribe, so a reused row reports its current product.
            root.setOnClickListener {
                (holderEvent as ProductSubsEvents).onSubscribeClicked(subscribe)
            }
            //현재 구독자라면 뷰 보여주지 않음
            if(subscribe.userHasSubscribed) {
                // For a subscribed user the whole row is hidden; otherwise it is shown.
                root.visibility = View.GONE
            } else {
                // VISIBLE must be set explicitly because a reused row may still be hidden from an
                // earlier subscribed item.
                root.visibility = View.VISIBLE
            }

        }
    }

    companion object {

        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<Product.ProductSubscribe>() {
            // Item identity uses subsProductId, while content below is judged by full
            // equality.
            override fun areItemsTheSame(
                oldItem: Product.ProductSubscribe,
                newItem: Product.ProductSubscribe
            ): Boolean = oldItem.subsProductId == newItem.subsProductId

            override fun areContentsTheSame(
                oldItem: Product.ProductSubscribe,
                newItem: Product.ProductSubscribe
            ): Boolean =
                oldItem == newItem
        }

        /**
         * The factory ignores the pool argument and inflates product_subs_item without attaching
         * it to the parent.
         */
        @JvmField
        val CREATOR =
            { parent: ViewGroup, holderEvent: HolderEvent, _: RecyclerView.RecycledViewPool ->
                ProductSubsHolder(
                    LayoutInflater.from(parent.context).inflate(R.layout.product_subs_item, parent, false),
                    holderEvent
                )
            }

    }
}
