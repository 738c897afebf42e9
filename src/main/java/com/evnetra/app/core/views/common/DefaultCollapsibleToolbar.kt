/*
 * Drives this MotionLayout's progress from the parent AppBarLayout's scroll offset. It listens
 * only while attached to a window, and only when its parent is an AppBarLayout.
 */
package com.evnetra.app.core.views.common

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.motion.widget.MotionLayout
import com.google.android.material.appbar.AppBarLayout

/**
 * MotionLayout whose progress follows the scroll offset of its parent [AppBarLayout].
 */
class DefaultCollapsibleToolbar : MotionLayout, AppBarLayout.OnOffsetChangedListener {
  constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0)

  override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
    appBarLayout ?: return

    // The offset runs from 0 down to minus the scroll range. For example, a range of 200 and an
    // offset of -50 give progress 0.25. Elevation is reset to 0 on every change.
    setProgress(-verticalOffset / appBarLayout.totalScrollRange.toFloat())
    appBarLayout.elevation = 0f
  }

  override fun onAttachedToWindow() {
    super.onAttachedToWindow()

    (parent as? AppBarLayout)?.addOnOffsetChangedListener(this)
  }

  override fun onDetachedFromWindow() {
    super.onDetachedFromWindow()

    (parent as? AppBarLayout)?.removeOnOffsetChangedListener(this)
  }
}
