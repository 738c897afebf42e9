/*
 * A vertical linear layout manager whose vertical scrolling stays off until scrollEnabled is set
 * to true; the atomic flag starts false.
 */
package com.evnetra.welnezo.utils

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import java.util.concurrent.atomic.AtomicBoolean

class ScrollControlLinearLayoutManager(
    context: Context,
) : LinearLayoutManager(context, VERTICAL, false) {

    val scrollEnabled = AtomicBoolean(false)

    override fun canScrollVertically(): Boolean {
        return scrollEnabled.get() && super.canScrollVertically()
    }
}
