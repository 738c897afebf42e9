/*
 * A single text field that reports after every edit whether it holds any text. The view registers
 * itself as the field's TextWatcher, and validCallback gets true or false on each change.
 * clearInput empties the field and drops focus, hiding the keyboard if it was up.
 */
package com.evnetra.app.core.views.common

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.constraintlayout.widget.ConstraintLayout
import com.evnetra.welnezo.R

class EditTextGrayInputView(context: Context, attrs: AttributeSet?) : ConstraintLayout(
    context, attrs, 0
), TextWatcher {

    /**
     * The first access is in init, after the inflate, so the lookup finds the inflated field.
     */
    private val inputText by lazy { findViewById<EditText>(R.id.edit_text_input) }

    /**
     * This is a no-op until a caller assigns a callback, which can only happen after construction.
     */
    var validCallback: (Boolean) -> Unit = {}

    init {
        View.inflate(context, R.layout.edit_text_gray_input_view, this)
        inputText.addTextChangedListener(this)
        validCallback(false)
        inputText.onFocusChangeListener = null
    }

    var text: String
        get() = inputText.text?.toString() ?: ""
        set(value) {
            // Setting text goes through the watcher, so validCallback fires for the new value too.
            inputText.setText(value)
        }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    /**
     * A null Editable is ignored. Empty text reports false and anything else reports true, on
     * every change.
     */
    override fun afterTextChanged(s: Editable?) {
        s ?: return
        if (s.isEmpty()) {
            validCallback(false)
        } else {
            validCallback(true)
        }
    }

    fun clearInput() {
        inputText.apply {
            // Clearing the text fires afterTextChanged, so validCallback gets false.
            this.text?.clear()
            var isKeyboardShowing = false
            // Focus is read before clearFocus, because afterwards it would always be false. The
            // keyboard is then hidden only if this field held focus.
            if (hasFocus()) {
                isKeyboardShowing = true
            }
            clearFocus()
            if (isKeyboardShowing) {
                val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(windowToken, 0)
            }
        }
    }
}
