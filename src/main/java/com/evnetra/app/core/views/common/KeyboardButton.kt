/*
 * A button wrapper that inflates its layout and forwards text, click handling and enabled state to
 * the inner MaterialButton. Its text can also come from android:text in the XML that declares it.
 */
package com.evnetra.app.core.views.common

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.button.MaterialButton
import com.evnetra.welnezo.R

class KeyboardButton(context: Context, attrs: AttributeSet?) : ConstraintLayout(
    context, attrs, 0
) {

    /**
     * This init must stay above the attribute init further down. Kotlin runs the init blocks in
     * order, and setButtonText needs the inflated button.
     */
    init {
        View.inflate(context, R.layout.keyboard_button, this)
    }

    private val btnAction:MaterialButton by lazy { findViewById(R.id.btn_keyboard_button_action) }

    // A layout may name the button's word (android:text).
    init {
        context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.text)).apply {
            getText(0)?.let { setButtonText(it.toString()) }
            // The TypedArray is recycled only after its text has been read.
            recycle()
        }
    }

    fun setButtonText(text: String) {
        btnAction.text = text
    }

    /**
     * The listener goes on the inner button, not on this layout.
     */
    fun setButtonOnClickListener(onClickListener: OnClickListener) {
        btnAction.setOnClickListener(onClickListener)
    }

    /**
     * Only the inner button is disabled, so it stops taking clicks. This layout itself is
     * unchanged.
     */
    fun disable() {
        btnAction.isEnabled = false
    }

    fun enable() {
        btnAction.isEnabled = true
    }
}
