/*
 * Builds a horizontal, centred row of three square icon buttons and sends their taps to one
 * handler the caller supplies. Each button property is made by button(), which also adds the view
 * to this layout, so the order of the properties fixes the order of the row; setOnClick then puts
 * a listener on each button.
 */
package com.evnetra.app.core.views.common

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import com.evnetra.app.core.utils.floatDpToPx
import com.evnetra.welnezo.R

/**
 * A row of small share buttons: Facebook, Twitter and a link. A tap reports which one through the listener given
 * to [setOnClick].
 */
class DefaultShareGroupSmall @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    enum class Type { FACEBOOK, LINK, TWITTER }

    /**
     * Declaration order is the on-screen order, because each initializer adds its view as it runs.
     */
    private val facebookButton = button(R.drawable.ic_label_facebook_account)
    private val twitterButton = button(android.R.drawable.ic_menu_send)
    private val linkButton = button(R.drawable.ic_default_share)

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER
    }

    /**
     * A second call replaces all three listeners.
     */
    fun setOnClick(onClick: (Type) -> Unit) {
        facebookButton.setOnClickListener { onClick(Type.FACEBOOK) }
        twitterButton.setOnClickListener { onClick(Type.TWITTER) }
        @Suppress("UNCHECKED_CAST")
        linkButton.setOnClickListener(CallbackClickListener(0, onClick as (Any) -> Unit))
    }

    /**
     * Each icon is 36dp square with 6dp on both sides, so neighbouring icons sit 12dp apart.
     */
    private fun button(icon: Int): ImageView {
        val size = context.floatDpToPx(36f)
        val gap = context.floatDpToPx(6f)
        return ImageView(context).apply {
            setImageResource(icon)
            scaleType = ImageView.ScaleType.CENTER_INSIDE
            this@DefaultShareGroupSmall.addView(this, LayoutParams(size, size).apply { setMargins(gap, 0, gap, 0) })
        }
    }
}
