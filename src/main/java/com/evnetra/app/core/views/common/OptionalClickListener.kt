/*
 * Calls a nullable callback on click. Type 2 skips a null callback; any other type throws
 * NullPointerException when it is null.
 */
package com.evnetra.app.core.views.common

import android.view.View

class OptionalClickListener(val type: Int, val callback: (() -> Unit)?): View.OnClickListener {
    override fun onClick(view: View?) {
        when(type) {
            0 -> callback!!()
            1 -> callback!!()
            2 -> callback?.invoke()
            3 -> callback!!()
            else -> callback!!()
        }
    }
}
