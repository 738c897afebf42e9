/*
 * Adapts a no-argument callback into a click listener that ignores the clicked view.
 */
package com.evnetra.welnezo.ui.terms

import android.view.View

class OnCheckClickListener(private val onCheck: () -> Unit) : View.OnClickListener {
    override fun onClick(view: View?) {
        onCheck.invoke()
    }
}
