/*
 * Binds one store product package into a RecyclerView row: it colors texts from server-supplied
 * color strings with local fallbacks, highlights a discount word in the title, fills up to three
 * element slots, formats prices and sets up the purchase button. bind first sets the button from
 * the purchased flag. When time-sale info and the current time are both available, it then
 * overrides the button and countdown view based on the remaining time and logs an analytics event.
 * Story clicks and sale expiry hard-cast the holder's HolderEvent to ProductPackageListener, while
 * purchase clicks use a safe cast. CREATOR inflates rows, and DIFF_CALLBACK compares packages for
 * DiffUtil.
 */
package com.evnetra.welnezo.holder

import analytics.AnalyticsLogger
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Paint
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.DiffUtil
import com.bumptech.glide.Glide
import com.evnetra.app.core.utils.TimeUtils
import com.evnetra.app.core.utils.addThousandSeparators
import com.evnetra.app.core.views.common.IndexedClickListener
import com.evnetra.app.ui.list.adapter.AutoBindViewHolder
import com.evnetra.welnezo.R
import com.evnetra.welnezo.model.Store
import com.evnetra.welnezo.ui.common.ExpireCountDownView.RenderType
import app.ui.binding.ProductTimeSaleItemBinding
import event.HolderEvent
import text.ResourceText

class ProductPackageHolder(
    view: View,
    holderEvent: HolderEvent,
) : AutoBindViewHolder(view, holderEvent) {
    /**
     * Callbacks the hosting screen implements; the holder reaches them by casting its HolderEvent
     * to this type.
     */
    interface ProductPackageListener : HolderEvent {
        fun onStoryClick(storyId: Int)
        fun onPurchaseClick(productPackage: Store.ProductPackage)
        fun onTimeSaleExpired()
    }

    /**
     * Bound once per view, so a recycled holder must reset every view that bind touches on each
     * call, which is why visibility is always set explicitly.
     */
    val binding = ProductTimeSaleItemBinding.bind(view)

    override fun bind(data: Any) {
        // Unchecked cast: binding any other item type throws ClassCastException.
        data as Store.ProductPackage
        val title = data.title
        val viewBackground = binding.viewBackground
        val subtitle = data.subtitle
        val textColor = data.subtitleColor
        val container = binding.root
        binding.apply {
            // 패키지 명
            textTitle.text = title
            try {
                // Color.parseColor throws IllegalArgumentException for unknown or malformed color
                // strings, so the title falls back to the white resource.
                textTitle.setTextColor(Color.parseColor(data.titleColor))
            } catch (e: IllegalArgumentException) {
                textTitle.setTextColor(container.context.resources.getColor(R.color.w_h_i_t_e, null))
            }
            val discountText = data.titleDiscount
            val discountColor = data.titleDiscountColor
            // Only the first occurrence is colored, because indexOf is used. For example, title
            // "Spring 50% bundle" with discount "50%" gives start 7 and end 10.
            if (discountText != null && discountColor != null && title.contains(discountText)) {
                val spannableString = SpannableStringBuilder(title)
                val start = title.indexOf(discountText)
                val end = start + discountText.length
                // If the discount color cannot be parsed, the exception is swallowed and the plain
                // title set above stays.
                try {
                    spannableString.setSpan(
                        ForegroundColorSpan(Color.parseColor(discountColor)),
                        start,
                        end,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
                    )
                    textTitle.movementMethod = LinkMovementMethod.getInstance()
                    textTitle.text = spannableString
                } catch (e: Exception) {
                }
            }

            // The subtitle shows only when it is non-empty and has a color, but its text is still
            // assigned whenever it is non-null.
            textSubtitle.isVisible = !subtitle.isNullOrEmpty() && textColor != null
            if (subtitle != null) {
                textSubtitle.text = subtitle
            }
            if (textColor != null) {
                try {
                    textSubtitle.setTextColor(Color.parseColor(textColor))
                } catch (e: IllegalArgumentException) {
                    textSubtitle.setTextColor(container.resources.getColor(R.color.w_h_i_t_e_60, null))
                }
            }
            // 패키지 대표 이미지
            Glide.with(imgCharacter)
                .load(data.headerImgUrl)
                .into(imgCharacter)

            // Tints the header background from the package color, falling back to gray900 when
            // parsing fails.
            try {
                viewBackground.backgroundTintList = ColorStateList.valueOf(Color.parseColor(data.headerBGColor))
            } catch (e: IllegalArgumentException) {
                viewBackground.backgroundTintList =
                    container.context.getColorStateList(R.color.g_r_a_y900)
            }

            // 패키지에 포함된 작품들
            listOf(productPackageElem1, productPackageElem2, productPackageElem3).forEachIndexed { index, element ->
                val bundleElement = data.elements.getOrNull(index)
                // Slot i shows element i. Elements beyond the third are not shown, and with two
                // elements the third slot is hidden.
                if (bundleElement != null) {
                    element.isVisible = true
                    element.setupUi(bundleElement)
                    element.setOnClickListener(
                        object : View.OnClickListener {
                            override fun onClick(view: View?) {
                                val type = bundleElement.type
                                // Only Story-type elements react. Clicks on other types do
                                // nothing, and a HolderEvent that is not a ProductPackageListener
                                // throws here.
                                if (type is Store.Element.Type.Story) {
                                    (holderEvent as ProductPackageListener).onStoryClick(type.storyId)
                                }
                            }
                        },
                    )
                } else {
                    element.isVisible = false
                }
            }

            // Price and original price use the same won string resource, with thousand separators
            // added to the number.
            val priceText =
                ResourceText(
                    R.string.store_screen_label_won_with_value,
                    data.price.addThousandSeparators(),
                ).resolve(container.context)
            textPrice.text = priceText

            val originalPriceText =
                ResourceText(R.string.store_screen_label_won_with_value, data.originalPrice.addThousandSeparators()).resolve(
                    container.context,
                )
            textOriginalPackagePrice.apply {
                text = originalPriceText
                // Assigning paintFlags replaces any existing flags, leaving only strike-through
                // and anti-alias.
                paintFlags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
            }
            textDiscountRate.text =
                ResourceText(R.string.title_n_times_value, data.nTimesValue).resolve(
                    container.context,
                )

            textEventTag.text = data.eventTag.resolve(container.context)
            textTitleLastPrice.text = data.lastPriceTitle.resolve(container.context)

            // Hidden by default; only the unexpired and expired time-sale branches below show it
            // again.
            viewExpireCountDown.isVisible = false
            val purchaseNow = textPurchaseNow
            try {
                val resolveText =
                    ResourceText(R.string.store_screen_title_if_you_purchase_now).resolve(
                        container.context,
                    )
                val resolveTextB =
                    ResourceText(R.string.storydetail_popup_label_purchase_now_style).resolve(container.context)
                val spannableString = SpannableStringBuilder(resolveText)
                // Colors the style substring red inside the purchase-now sentence. If it is
                // missing, or any resolve or span step throws, the plain sentence is shown.
                if (resolveText.contains(resolveTextB)) {
                    val start = resolveText.indexOf(resolveTextB)
                    val end = start + resolveTextB.length
                    spannableString.setSpan(
                        ForegroundColorSpan(container.resources.getColor(R.color.r_e_d500, null)),
                        start,
                        end,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
                    )
                    purchaseNow.movementMethod = LinkMovementMethod.getInstance()
                    purchaseNow.text = spannableString
                } else {
                    purchaseNow.text = ResourceText(R.string.store_screen_title_if_you_purchase_now).resolve(container.context)
                }
            } catch (e: Exception) {
                purchaseNow.text = ResourceText(R.string.store_screen_title_if_you_purchase_now).resolve(container.context)
            }

            // Initial button state; the time-sale block below may replace both the text and the
            // clickability.
            if (data.purchased) {
                setPurchaseButtonText(R.string.title_purchased)
            } else {
                setPurchaseButton(data, R.string.purchase_now)
            }

            // Stays false when timeSaleInfo is null or TimeUtils.currentTime() returns null, so
            // the countdown stays hidden in both cases.
            var isTimeSaleRendered = false
            data.timeSaleInfo?.let { timeSale ->
                TimeUtils.currentTime()?.let { now ->
                    val isFirstVisit = timeSale.isFirstVisitTimeSale
                    // Computed in the same unit as willFinishAt and now; the division by 1000
                    // below treats that unit as milliseconds.
                    val remainingTime = timeSale.willFinishAt - now
                    // Branch order matters: a purchased package never shows the countdown, even
                    // after the sale has ended. A remainingTime of exactly 0 falls to the else
                    // branch and starts a countdown.
                    when {
                        data.purchased -> {
                            setPurchaseButtonText(R.string.title_purchased)
                            viewExpireCountDown.isVisible = false
                        }

                        remainingTime < 0 -> {
                            setPurchaseButtonText(R.string.store_screen_button_can_not_purchase)
                            viewExpireCountDown.isVisible = true
                            viewExpireCountDown.render(RenderType.TIMEOUT_TIME_SALE, null, null)
                        }

                        else -> {
                            setPurchaseButton(data, R.string.store_screen_button_purchase_now)
                            viewExpireCountDown.isVisible = true
                            viewExpireCountDown.render(RenderType.SETUP_TIME_SALE, null, null)
                            // On expiry, the callback notifies the listener, disables the button
                            // with the can-not-purchase text and switches the view to the timeout
                            // rendering.
                            viewExpireCountDown.startCountDown(remainingTime) {
                                (holderEvent as ProductPackageListener).onTimeSaleExpired()
                                setPurchaseButtonText(R.string.can_not_purchase)
                                viewExpireCountDown.render(RenderType.TIMEOUT_TIME_SALE, null, null)
                            }
                        }
                    }
                    val iapId = data.inappProductId
                    // "absolute" is sent unless this is a first-visit time sale, in which case
                    // "relative" is sent.
                    val condition = (if (!isFirstVisit) "absolute" else "relative")
                    // Integer division truncates. For example, 90061000 ms gives 90061 s, so d=1,
                    // h=1, m=1, s=1 and the string "1일 01 : 01 : 01". Kotlin's % keeps the sign,
                    // so an expired sale produces negative parts.
                    val seconds = (timeSale.willFinishAt - now) / 1000

                    val s = seconds % 60
                    val m = (seconds / 60) % 60
                    val h = (seconds / (60 * 60)) % 24
                    val d = (seconds / (60 * 60 * 24))

                    val formattedWholeRemainingTime = "%d일 %02d : %02d : %02d".format(d, h, m, s)
                    // Sent on every bind that reaches this point, so rebinding the same row while
                    // it scrolls back into view logs again.
                    AnalyticsLogger.sendTimeSaleEvent(
                        productPrice = data.originalPrice,
                        campaignId = "view_package",
                        productId = iapId,
                        condition = condition,
                        immediatePrice = data.price,
                        isDiscount = true,
                        remainedTime = formattedWholeRemainingTime,
                    )
                    isTimeSaleRendered = true
                }
            }
            // Covers the cases where the time-sale block was skipped entirely.
            if (!isTimeSaleRendered) {
                viewExpireCountDown.isVisible = false
            }
        }
    }

    /**
     * Shows a non-actionable state: gray tint, not clickable, with the given text. It leaves any
     * click listener set earlier in place.
     */
    fun setPurchaseButtonText(textId: Int) {
        binding.packagePurchaseBtn.apply {
            backgroundTintList = resources.getColorStateList(R.color.g_r_a_y400, null)
            isClickable = false
            setButtonText(ResourceText(textId).resolve(context))
        }
    }

    fun setPurchaseButton(
        data: Store.ProductPackage,
        textId: Int,
    ) {
        binding.packagePurchaseBtn.apply {
            backgroundTintList = resources.getColorStateList(R.color.p_r_i_m_a_r_y500, null)
            isClickable = true
            setButtonText(ResourceText(textId).resolve(context))
            // The listener captures the data from this bind. setOnClickListener also makes the
            // view clickable again, and a HolderEvent that is not a ProductPackageListener makes
            // the click do nothing.
            setOnClickListener {
                (holderEvent as? ProductPackageListener)?.onPurchaseClick(data)
            }
        }
    }

    companion object {
        /**
         * Factory lambda that ignores the shared view pool. It inflates with attachToRoot false
         * because RecyclerView attaches the row itself.
         */
        val CREATOR =
            { parent: ViewGroup, holderEvent: HolderEvent, _: RecyclerView.RecycledViewPool ->
                val view =
                    LayoutInflater
                        .from(parent.context)
                        .inflate(R.layout.product_time_sale_item, parent, false)
                ProductPackageHolder(view, holderEvent)
            }

        val DIFF_CALLBACK =
            object : DiffUtil.ItemCallback<Store.ProductPackage>() {
                override fun areContentsTheSame(
                    oldItem: Store.ProductPackage,
                    newItem: Store.ProductPackage,
                ): Boolean {
                    // Relies on ProductPackage's equals to decide whether the row needs rebinding.
                    return oldItem == newItem
                }

                override fun areItemsTheSame(
                    oldItem: Store.ProductPackage,
                    newItem: Store.ProductPackage,
                ): Boolean {
                    // Item identity is the title alone, so two packages with the same title are
                    // treated as the same row.
                    return oldItem.title == newItem.title
                }
            }
    }
}
