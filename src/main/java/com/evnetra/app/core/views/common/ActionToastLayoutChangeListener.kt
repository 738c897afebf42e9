/*
 * On each layout change, takes the container's first child and, if it is an ActionToast, starts
 * hiding it with a RemoveToastAction bound to that container and toast.
 */
package com.evnetra.app.core.views.common

import android.view.View
import android.widget.LinearLayout

class ActionToastLayoutChangeListener: View.OnLayoutChangeListener {
    override fun onLayoutChange(view: View?, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
        // Throws if view is null or is not a LinearLayout.
        view as LinearLayout

        if(view.childCount > 0) {
            (view.getChildAt(0) as? ActionToast)?.let { toast ->
                val hideCallback = RemoveToastAction(container = view, toast = toast)
                toast.startHide(hideCallback)
            }
        }
    }
}
