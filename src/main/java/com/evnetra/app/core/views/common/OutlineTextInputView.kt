/*
 * Wraps a one-line EditText in a frame, reads the field's hint from the layout's attributes and
 * passes the full text to one replaceable listener after each edit; that listener does nothing
 * until one is set.
 */
package com.evnetra.app.core.views.common

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.widget.EditText
import android.widget.FrameLayout

/**
 * An outlined one-line text field; every edit hands the whole text to the listener given to [setOnTextChanged].
 */
class OutlineTextInputView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    val inputText = EditText(context).apply { maxLines = 1 }

    private var onTextChanged: (String) -> Unit = {}

    init {
        addView(inputText, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        // A layout may name the field's hint (android:hint).
        context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.hint)).apply {
            // When the layout sets no android:hint this gives null, and the field shows no hint.
            inputText.hint = getText(0)
            // The typed array has to be recycled once it has been read.
            recycle()
        }
        inputText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Also fires when code calls setText, not only on typing; a null Editable is
                // passed on as an empty string.
                onTextChanged(s?.toString().orEmpty())
            }
        })
    }

    fun setOnTextChanged(listener: (String) -> Unit) {
        onTextChanged = listener
    }
}
