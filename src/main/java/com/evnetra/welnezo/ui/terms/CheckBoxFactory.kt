/*
 * Builds a 24dp CheckBox for a Context, set to the given checked state and calling onCheck when
 * clicked.
 */
package com.evnetra.welnezo.ui.terms

import android.content.Context
import android.widget.CheckBox
import com.evnetra.app.core.utils.floatDpToPx
import com.evnetra.welnezo.R

internal class CheckBoxFactory(private val isChecked: Boolean, private val onCheck: () -> Unit):
    (Context) -> CheckBox {
    override fun invoke(context: Context): CheckBox = CheckBox(context).apply {
        width = floatDpToPx(context, 24f)
        height = floatDpToPx(context, 24f)
        buttonDrawable = null
        background = context.getDrawable(R.drawable.selector_checkbox_sub)
        // The qualified this is needed because the CheckBox's own isChecked hides the constructor
        // value of the same name.
        this.isChecked = this@CheckBoxFactory.isChecked
        setOnClickListener(OnCheckClickListener(onCheck))
    }
}
