/*
 * Adapts a no-argument callback into a View click listener, so a click on the view runs that
 * callback once.
 */
package com.evnetra.app.core.views.common

import android.view.View

class ActionClickListener(
    val type: Int,
    val callback: Function0<Unit>
) : View.OnClickListener {

    companion object {
        internal const val DEFAULT_TYPE = 0
    }

    override fun onClick(v: View?) {
        when (type) {
            DEFAULT_TYPE -> callback.invoke()
            else -> callback.invoke()
        }
    }
}
