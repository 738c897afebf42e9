/*
 * Calls its callback on every click: each branch of the type switch, including else, makes the
 * same call.
 */
package com.evnetra.app.core.views.common

import android.view.View

class IndexedClickListener(val type: Int, val callback: () -> Unit): View.OnClickListener {
    override fun onClick(view: View?) {
        when(type) {
            0 -> callback()
            1 -> callback()
            2 -> callback()
            3 -> callback()
            4 -> callback()
            else -> callback()
        }
    }
}
