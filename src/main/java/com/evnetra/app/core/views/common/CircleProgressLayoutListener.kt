/*
 * Waits for the first layout in which the CircleProgressView has a nonzero width and height,
 * updates its geometry from its thickness, then unregisters itself.
 */
package com.evnetra.app.core.views.common

import android.view.ViewTreeObserver

class CircleProgressLayoutListener(private val view: CircleProgressView): ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        if(view.width > 0 && view.height > 0) {
            view.updateGeometry(view.thickness.toFloat())
            view.viewTreeObserver.removeOnGlobalLayoutListener(this)
        }
    }
}
