/*
 * Removes the given toast from its container when invoked. The container must be a LinearLayout,
 * or the cast throws.
 */
package com.evnetra.app.core.views.common

import android.view.View
import android.widget.LinearLayout

internal class RemoveToastAction(
  private val container: View,
  private val toast: ActionToast
) : () -> Unit {
  override fun invoke() {
    (container as LinearLayout).removeView(toast)
  }
}
