/*
 * A ConstraintLayout whose performClick override only delegates to the superclass and adds no
 * behaviour of its own.
 */
package com.evnetra.app.core.views.common

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout

class TouchConstraintLayout(context: Context, attrs: AttributeSet?): ConstraintLayout(context, attrs) {
    override fun performClick(): Boolean {
        return super.performClick()
    }
}
