/*
 * Sets an existing CheckBox's checked state to the value captured at construction.
 */
package com.evnetra.welnezo.ui.terms

import android.widget.CheckBox

internal class CheckBoxUpdater(private val isChecked: Boolean): (CheckBox) -> Unit {
    override fun invoke(button: CheckBox) {
        button.isChecked = isChecked
    }
}
