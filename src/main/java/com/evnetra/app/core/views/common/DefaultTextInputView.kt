package com.evnetra.app.core.views.common

import android.content.Context
import android.graphics.Color
import android.text.InputType
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.util.TypedValue
import android.util.Patterns
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

/**
 * A text field with an error line under it. The field counts as valid while it holds text (a field whose
 * android:inputType is an e-mail address: while it holds an address), until the screen sets [isValid] itself; every
 * change of validity is reported to the callback given to [setValidCallback].
 */
class DefaultTextInputView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    val inputText = EditText(context).apply { maxLines = 1 }

    private val errorText = TextView(context).apply {
        setTextColor(Color.RED)
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
        visibility = View.GONE
    }

    private var validCallback: (Boolean) -> Unit = {}

    var isValid: Boolean = false
        set(value) {
            field = value
            validCallback(value)
        }

    var text: String
        get() = inputText.text.toString()
        set(value) = inputText.setText(value)

    init {
        orientation = VERTICAL
        addView(inputText, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(errorText, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        inputText.onFocusChangeListener = DefaultTextInputFocusListener(this)
        // A layout may name the field's hint and input type (android:hint, android:inputType).
        context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.hint, android.R.attr.inputType)).apply {
            inputText.hint = getText(0)
            if (hasValue(1)) inputText.inputType = getInt(1, InputType.TYPE_CLASS_TEXT)
            recycle()
        }
        inputText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                isValid = holdsValidText(s)
            }
        })
    }

    fun setValidCallback(callback: (Boolean) -> Unit) {
        validCallback = callback
    }

    /** Shows [message] under the field; null hides the error line. */
    fun showError(message: String?) {
        errorText.text = message
        errorText.visibility = if (message == null) View.GONE else View.VISIBLE
    }

    fun setErrorText(message: String) = showError(message)

    /** Re-runs the valid callback for the current text. */
    fun refreshState() {
        isValid = holdsValidText(text)
    }

    private fun holdsValidText(s: CharSequence?): Boolean = !s.isNullOrEmpty() &&
        (inputText.inputType and InputType.TYPE_MASK_VARIATION != InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS ||
            Patterns.EMAIL_ADDRESS.matcher(s).matches())

    /** Empties the field and hides the error line. */
    fun resetInput() {
        inputText.setText("")
        showError(null)
    }

    /** Takes the focus from [editText] and hides the keyboard it opened. */
    fun releaseFocus(editText: EditText) {
        editText.clearFocus()
        val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(editText.windowToken, 0)
    }

    companion object {
        /** The whole view shows as selected while its field has the focus. */
        @JvmStatic
        fun onInputFocusChanged(view: DefaultTextInputView, hasFocus: Boolean) {
            view.isSelected = hasFocus
        }
    }
}
