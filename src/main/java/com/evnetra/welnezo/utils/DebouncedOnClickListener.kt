/*
 * Drops clicks that arrive less than delayMillis after the last accepted click; each instance
 * keeps its own timestamp.
 */
package com.evnetra.welnezo.utils

import android.view.View

class DebouncedOnClickListener(
    private val delayMillis: Long,
    private val onClickAction: (View) -> Unit
) : View.OnClickListener {
    private var lastClickTime = 0L
    override fun onClick(v: View) {
        val currentTime = System.currentTimeMillis()
        if (currentTime - lastClickTime < delayMillis) return
        lastClickTime = currentTime
        onClickAction(v)
    }
}
