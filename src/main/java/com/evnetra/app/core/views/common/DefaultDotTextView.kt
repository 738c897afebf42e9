package com.evnetra.app.core.views.common

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.evnetra.welnezo.R

class DefaultDotTextView : ConstraintLayout {
  constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0) {
    inflate(context, R.layout.default_dot_text_view, this)

    val types = attrs?.let { context.obtainStyledAttributes(it, intArrayOf(android.R.attr.text)) }
    // The text comes from android:text; without attrs or the attribute, it is empty.
    val text = types?.getString(0) ?: ""
    // The TypedArray is recycled once its one value is read.
    types?.recycle()

    // non-breaking spaces keep the words of the attribute text from wrapping apart
    textDesc.text = text.replace(" ", "\u00A0")
  }

  private val textDescLazy = lazy { findViewById<TextView>(R.id.text_desc) }
  private val textDesc by textDescLazy

  /**
   * Unlike the attribute text, spaces here stay breakable.
   */
  fun setText(text: String) {
    textDesc.text = text
  }
}
