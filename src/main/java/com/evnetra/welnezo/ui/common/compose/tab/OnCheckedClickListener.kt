/*
 * Runs a no-argument callback on every View click, ignoring the view.
 */
package com.evnetra.welnezo.ui.common.compose.tab

import android.view.View

class OnCheckedClickListener(private val onCheckedChange: () -> Unit) : View.OnClickListener {
    override fun onClick(v: View?) {
        onCheckedChange.invoke()
    }
}
