/*
 * Base for input views whose subclasses supply the edit text, count label and cancel image. It
 * shows and hides the soft keyboard. It can also track keyboard visibility through a
 * KeyboardObserver, which adds a global layout listener to the root view. setKeyboardObserver
 * replaces any earlier observer. Call destroyKeyboardObserver to remove the listener when it is no
 * longer needed.
 */
package com.evnetra.app.core.views.common

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout

abstract class CommonInputView : ConstraintLayout {
  constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0)
  constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

  abstract val editText: EditText
  abstract val textCount: TextView
  abstract val imageCancel: ImageView

  var keyboardObserver: KeyboardObserver? = null

  fun hideKeyboardIfShown() {
    if (keyboardObserver?.keyboardShown == true) {
      hideKeyboard(editText)
    }
  }

  fun hideKeyboard(editText: EditText) {
    // Focus is read before clearFocus, so the keyboard is hidden only when this edit text held
    // focus.
    val needed = editText.hasFocus()
    editText.clearFocus()
    if (needed) {
      val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
      inputMethodManager.hideSoftInputFromWindow(editText.windowToken, 0)
    }
  }

  fun showKeyboard(editText: EditText) {
    val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    inputMethodManager.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)
  }

  fun destroyKeyboardObserver() {
    keyboardObserver?.let { it.rootView.viewTreeObserver.removeOnGlobalLayoutListener(it.globalLayoutListener) }
    keyboardObserver = null
  }

  fun setKeyboardObserver(listener: ((shown: Boolean) -> Unit)?) {
    // Each call replaces any earlier observer and registers a new layout listener on rootView.
    destroyKeyboardObserver()
    keyboardObserver = KeyboardObserver(rootView) { shown ->
      if (visibility == VISIBLE) {
        listener?.invoke(shown)
      } else {
        listener?.invoke(false)
      }
    }
  }

  // A callback linked to the root view.
  // listen only keyboard show or hide
  class KeyboardObserver(
    val rootView: View,
    val listener: (shown: Boolean) -> Unit
  ) {

    var lastVisibleHeight = 0
    var keyboardShown: Boolean = false

    val globalLayoutListener = KeyboardVisibilityListener(this)

    /**
     * Registering in init makes the listener active as soon as the observer is constructed.
     */
    init {
      rootView.viewTreeObserver.addOnGlobalLayoutListener(globalLayoutListener)
    }
  }
}
