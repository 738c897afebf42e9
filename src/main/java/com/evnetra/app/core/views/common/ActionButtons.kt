/*
 * Inflates a two-button layout into itself and exposes its primary and stroke buttons, each looked
 * up by id once on first read.
 */
package com.evnetra.app.core.views.common

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.button.MaterialButton
import com.evnetra.welnezo.R

class ActionButtons(context : Context, attrs : AttributeSet?) : ConstraintLayout(context, attrs, 0) {
    init {
        inflate(context, R.layout.default_action_buttons, this)
    }

    /**
     * The lookups stay lazy and run only after init has inflated the layout, so both ids exist
     * when first read.
     */
    private val strokeButtonLazy = lazy { findViewById<MaterialButton>(R.id.btn_action_stoke) }
    private val primaryButtonLazy = lazy { findViewById<MaterialButton>(R.id.btn_action_primary) }

    val primaryButton by primaryButtonLazy
    val strokeButton by strokeButtonLazy
}
