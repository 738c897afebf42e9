/*
 * Infers keyboard visibility on each global layout from the bottom edge of the root view's visible
 * frame. It keeps the last bottom and the shown flag in the shared KeyboardObserver and calls its
 * listener only when the bottom moves.
 */
package com.evnetra.app.core.views.common

import android.graphics.Rect
import android.view.ViewTreeObserver

class KeyboardVisibilityListener(
    val state: CommonInputView.KeyboardObserver
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() = with(state) {
        val currentBottom = Rect().apply {
            rootView.getWindowVisibleDisplayFrame(this)
        }.bottom

        // A value of 0 means no baseline yet, so the first layout only records the baseline.
        if (lastVisibleHeight == 0) {
            lastVisibleHeight = currentBottom
            return@with
        }

        when {
            // For example, if the bottom drops from 2000 to 1200, the keyboard is shown. An equal
            // bottom fires nothing.
            lastVisibleHeight > currentBottom -> {
                keyboardShown = true
                lastVisibleHeight = currentBottom
                listener(true)
            }

            lastVisibleHeight < currentBottom -> {
                keyboardShown = false
                lastVisibleHeight = currentBottom
                listener(false)
            }
        }
    }
}
