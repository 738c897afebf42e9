package com.evnetra.welnezo.ui.common

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.evnetra.welnezo.R
import com.evnetra.welnezo.model.Store
import imageloader.GlideRequestOptions
import se.ResourceText

class ProductAdPassView constructor(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs, 0) {

    private val titleTextView by lazy { findViewById<TextView>(R.id.text_product_title) }

    private val priceTextView by lazy { findViewById<TextView>(R.id.text_product_price) }

    private val adPassImageView by lazy { findViewById<ImageView>(R.id.img_ad_pass) }

    init {
        inflate(context, R.layout.product_ad_pass_view, this)
    }

    /**
     * Each call replaces the click listener on the whole view, so rebinding the same view never
     * stacks handlers.
     */
    fun bindItem(item: Store.ProductSkipAds.ProductSkipAdsItem, onClick: () -> Unit) {
        // Glide tied to this view cancels its earlier request, so a rebind never shows a stale
        // image.
        Glide.with(adPassImageView)
            .load(item.imgUrl)
            .H(GlideRequestOptions.defaultOptions())
            .into(adPassImageView)
        titleTextView.text = item.title
        // The price goes in as the format argument of the count string.
        priceTextView.text = ResourceText(R.string.common_screen_label_item_count, item.price).toText(context)
        setOnClickListener { onClick() }
    }
}
