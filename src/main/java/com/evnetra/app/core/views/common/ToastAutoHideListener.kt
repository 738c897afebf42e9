/*
 * After each layout change of a LinearLayout that holds toasts, asks its last child to start
 * hiding if that child is a GotItToast. The callback it passes removes that toast from the
 * container.
 */
package com.evnetra.app.core.views.common

import android.view.View
import android.widget.LinearLayout

class ToastAutoHideListener : View.OnLayoutChangeListener {
    override fun onLayoutChange(
        v: View?,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        // The cast throws if this listener is attached to any view that is not a LinearLayout.
        val container = v as LinearLayout
        val count = container.childCount
        if (count > 0) {
            val lastChild = container.getChildAt(count - 1)
            if (lastChild is GotItToast) {
                val callback = { container.removeView(lastChild) }
                // startHide only starts hiding once per toast
                lastChild.startHide(callback)
            }
        }
    }
}
