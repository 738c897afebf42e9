package com.evnetra.app.core.views.common

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/**
 * Holds ActionToast views, put vertically.
 */
class ActionToastLayout : LinearLayout {
  constructor(context: Context, attrs: AttributeSet?) : super(
    context,
    attrs,
    DEFAULT_STYLE
  ) {
    // Set after super() reads attrs, so toasts always stack vertically whatever orientation the
    // XML gives.
    orientation = VERTICAL
    addOnLayoutChangeListener(ActionToastLayoutChangeListener())
  }

  /** Adds a toast with [text] below the ones shown; each hides in turn, the first one first. */
  fun showActionToast(type: Int, text: String) {
    addView(ActionToast(context, type, text))
  }

  companion object {
    public const val DEFAULT_STYLE = 0
  }
}
