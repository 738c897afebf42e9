/*
 * Shows one store element as a row with a Glide-loaded banner, a title, a subtitle, a price line
 * and an optional bottom divider. The layout is inflated once at construction, and its child views
 * are found lazily on first use. setupUi fills every view from the element. The price line's text,
 * strike-through and coin icon depend on the element's type: a purchased story shows a label with
 * no strike-through, and every other case shows a struck-through price.
 */
package com.evnetra.welnezo.ui.common

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.bumptech.glide.Glide
import com.google.android.material.imageview.ShapeableImageView
import com.evnetra.app.core.utils.addThousandSeparators
import com.evnetra.welnezo.R
import com.evnetra.welnezo.model.Store

import imageoptions.GlideRequestOptions
import text.ResourceText

class ProductPackageElem(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs, 0) {

    private val bannerImageView: ShapeableImageView by lazy {
        findViewById(R.id.img_story_banner)
    }
    private val titleTextView: TextView by lazy {
        findViewById(R.id.text_title)
    }
    private val subtitleTextView: TextView by lazy {
        findViewById(R.id.text_subtitle)
    }
    private val originalPriceTextView: TextView by lazy {
        findViewById(R.id.text_original_price)
    }
    private val coinImageView: ImageView by lazy {
        findViewById(R.id.img_coin)
    }
    private val bottomDivider: View by lazy {
        findViewById(R.id.view_bottom_divider)
    }

    init {
        inflate(context, R.layout.product_package_elem, this)
    }

    fun setupUi(item: Store.Element) {
        // Glide ties the load to the image view, so a later setupUi on the same view replaces a
        // pending request; the square placeholder shows until the load finishes.
        Glide.with(bannerImageView)
            .load(item.imgUrl)
            .apply(GlideRequestOptions.defaultOptions())
            .placeholder(R.drawable.ic_placeholder_square)
            .centerCrop()
            .into(bannerImageView)

        titleTextView.text = item.title
        subtitleTextView.text = item.subtitle
        // The coin icon is hidden first and shown again only by the unpurchased Story and SkipAds
        // branches, so a reused view never keeps the icon from an earlier element.
        coinImageView.visibility = View.GONE

        // 가격 텍스트 뷰 처리는 상품 타입마다 달라 까다롭다.
        when (item.type) {
            is Store.Element.Type.Story -> {
                // 구매 완료된 스토리라면 코인 아이콘을 보이지 않게 설정한다.
                if (item.type.purchased) {
                    // Assigning paintFlags outright, instead of adding a flag, also clears a
                    // strike-through left by an earlier call.
                    originalPriceTextView.paintFlags =
                        Paint.ANTI_ALIAS_FLAG // 취소선 없이 표시하기
                    originalPriceTextView.text =
                        ResourceText(R.string.store_screen_label_already_purchased_story)
                            .resolve(originalPriceTextView.context)
                } else {
                    coinImageView.visibility = View.VISIBLE
                    originalPriceTextView.paintFlags =
                        Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG // 취소선 처리하기
                    // The price gets thousand separators and is placed in the item-count string,
                    // the same string the SkipAds branch uses.
                    originalPriceTextView.text =
                        ResourceText(
                            R.string.common_screen_label_item_count,
                            item.price.addThousandSeparators()
                        )
                            .resolve(originalPriceTextView.context)
                }
            }
            is Store.Element.Type.Coin -> {
                originalPriceTextView.paintFlags =
                    Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG // 취소선 처리하기
                // Coin packs put the price in the won string and show no coin icon.
                originalPriceTextView.text =
                    ResourceText(
                        R.string.store_screen_label_won_with_value,
                        item.price.addThousandSeparators()
                    )
                        .resolve(originalPriceTextView.context)
            }
            is Store.Element.Type.SkipAds -> {
                coinImageView.visibility = View.VISIBLE
                originalPriceTextView.paintFlags =
                    Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG // 취소선 처리하기
                originalPriceTextView.text =
                    ResourceText(
                        R.string.common_screen_label_item_count,
                        item.price.addThousandSeparators()
                    )
                        .resolve(originalPriceTextView.context)
            }
        }

        // GONE, unlike INVISIBLE, removes the divider's space, so the row gets shorter.
        bottomDivider.visibility = if (item.showBottomDivider) View.VISIBLE else View.GONE
    }
}
