/*
 * A callable that removes one given GotItToast from its parent view when invoked.
 */
package com.evnetra.app.core.views.common

import android.view.View
import android.widget.LinearLayout

class RemoveGotItToastAction(private val view: View, private val toast: GotItToast) :
    () -> Unit {
    /**
     * view is cast to LinearLayout, so the cast throws if any other view type is passed.
     */
    override fun invoke() {
        (view as LinearLayout).removeView(toast)
    }
}
