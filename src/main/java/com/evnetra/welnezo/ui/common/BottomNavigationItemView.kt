/*
 * Inflates one bottom navigation entry with an icon, a title and a mark indicator, and switches
 * its look by selection and by a light or dark theme. setIconResources only stores icon ids, and
 * setTheme applies them later, so it must run before setTheme for the icon to change. Selection
 * adds bold title text on top of the framework's selected state. The mark is shown or hidden
 * through isMarkOn.
 */
package com.evnetra.welnezo.ui.common

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.evnetra.welnezo.R

class BottomNavigationItemView(context: Context, attrs: AttributeSet?): ConstraintLayout(context, attrs, 0) {
    private val iconView by lazy { findViewById<ImageView>(R.id.img_icon) }
    private val textView by lazy { findViewById<TextView>(R.id.text_title) }
    private val markView by lazy { findViewById<ImageView>(R.id.img_mark) }
    /**
     * The first id is applied in the light theme and the second in the dark one; both go to
     * setImageResource.
     */
    private var iconResources: Pair<Int, Int> = Pair(0, 0)
    /**
     * A zero entry means setTheme leaves the title's text color as it is.
     */
    private var colorResources: Pair<Int, Int> = Pair(0, 0)
    /**
     * The mark state is read back from the view's visibility rather than kept in a separate field.
     */
    var isMarkOn: Boolean
        get() = markView.visibility == View.VISIBLE
        set(value) {
            markView.visibility = if(value) View.VISIBLE else View.GONE
        }

    init {
        inflate(context, R.layout.bottom_navigation_item, this)
    }

    fun setIconResources(iconResId: Int, tintResId: Int) {
        iconResources = Pair(iconResId, tintResId)
    }

    fun setTitleResId(resId: Int) {
        textView.setText(resId)
    }

    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)
        if (selected) {
            textView.typeface = Typeface.DEFAULT_BOLD
        } else {
            textView.typeface = Typeface.DEFAULT
        }
    }

    fun setTheme(isDark: Boolean) {
        if (isDark) {
            iconView.setImageResource(iconResources.second)
            // The zero check skips getColorStateList when no color resource has been stored for
            // this theme.
            if (colorResources.second != 0) textView.setTextColor(context.getColorStateList(colorResources.second))
        } else {
            iconView.setImageResource(iconResources.first)
            if (colorResources.first != 0) textView.setTextColor(context.getColorStateList(colorResources.first))
        }
    }
}
