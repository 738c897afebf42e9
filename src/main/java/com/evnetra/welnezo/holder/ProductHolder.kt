/*
 * Shows one purchasable coin product in a list row and reports a tap on it through ProductEvents.
 * bind fills in the name and price. It shows a discount rate and a struck-through original price
 * only when the original price differs from the current one. It shows a colored tag only when both
 * the tag text and the tag color are non-null. The companion supplies a diff callback keyed by
 * inappProductId and a factory that inflates product_item.
 */
package com.evnetra.welnezo.holder

import android.graphics.Color
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.evnetra.app.ui.list.adapter.AutoBindViewHolder
import com.evnetra.welnezo.R
import com.evnetra.welnezo.model.Product
import app.ui.binding.FavoriteCoverBinding
import base.TouchEffectListener
import event.HolderEvent
import util.formatPrice
import kotlin.math.roundToInt

class ProductHolder(
    view: View,
    holderEvent: HolderEvent
) : AutoBindViewHolder(view, holderEvent) {

    /**
     * The click listener casts holderEvent to this interface on each tap, so the event object
     * passed to the factory must implement it.
     */
    interface ProductEvents : HolderEvent {
        fun onCoinClicked(product: Product.ProductCoin)
    }

    private val binding: FavoriteCoverBinding = FavoriteCoverBinding.bind(view)


    override fun bind(item: Any) {
        val coin = item as Product.ProductCoin
        with(binding) {

            productName.text = coin.productName
            //상품 가격 정보
            price.text = root.context.getString(R.string.purchase_coin).format(coin.price.formatPrice())
            //할인 여부에따라 뷰에 보여줄 가격정보 분기 처리
            if (coin.originalPrice == coin.price) {
                // Both branches set visibility explicitly because rows are reused, and a row that
                // last showed a discounted coin would otherwise keep its sale views.
                saleRate.visibility = View.GONE
                originalPrice.visibility = View.GONE
            } else {
                saleRate.visibility = View.VISIBLE
                originalPrice.visibility = View.VISIBLE
                // Percent off is (original − price) / original × 100, rounded to the nearest
                // integer. For example, original 1000 and price 800 give 200 / 1000f × 100 = 20,
                // which is shown as "20".
                saleRate.text = root.context.getString(R.string.purchase_coin_sale_rate).format(
                    "%d".format(((coin.originalPrice - coin.price) / coin.originalPrice.toFloat() * 100).roundToInt())
                )
                originalPrice.text = root.context.getString(R.string.purchase_coin).format(coin.originalPrice.formatPrice())
                // This assignment replaces every existing paint flag with only strikethrough and
                // anti-alias.
                originalPrice.paintFlags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
            }
            //태그 텍스트 및 백그라운드 색상값이 null이 아닐 때 처리
            if (coin.tagText != null && coin.tagBackgroundColor !== null) {
                tagText.text = coin.tagText
                tagText.visibility = View.VISIBLE
                // Color.parseColor throws IllegalArgumentException for a string it cannot parse,
                // so tagBackgroundColor must be in a form it accepts, such as "#RRGGBB".
                tagBackground.setBackgroundColor(Color.parseColor(coin.tagBackgroundColor))
                tagBackground.visibility = View.VISIBLE
            } else { //둘중하나라도 null일때는 보여주지 않음
                // Hiding both views here keeps a reused row from showing the tag of a previous
                // coin.
                tagBackground.visibility = View.GONE
                tagText.visibility = View.GONE
            }

            root.setOnTouchListener(TouchEffectListener(binding))
            // The listener is replaced on every bind and captures this bind's coin, so a reused
            // row reports the coin it currently shows.
            root.setOnClickListener {
                // 코인 선택이벤트
                (holderEvent as ProductEvents).onCoinClicked(coin)
            }
        }
    }

    companion object {

        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<Product.ProductCoin>() {

            // Item identity uses inappProductId alone, while content below is judged by full
            // equality.
            override fun areItemsTheSame(
                oldItem: Product.ProductCoin,
                newItem: Product.ProductCoin
            ): Boolean = oldItem.inappProductId == newItem.inappProductId

            override fun areContentsTheSame(
                oldItem: Product.ProductCoin,
                newItem: Product.ProductCoin
            ): Boolean =
                oldItem == newItem
        }

        /**
         * The factory ignores the pool argument and inflates product_item without attaching it to
         * the parent.
         */
        @JvmField
        val CREATOR =
            { parent: ViewGroup, holderEvent: HolderEvent, _: RecyclerView.RecycledViewPool ->
                ProductHolder(
                    LayoutInflater.from(parent.context).inflate(R.layout.product_item, parent, false),
                    holderEvent
                )
            }
    }
}
