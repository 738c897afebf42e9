/*
 * A purchase button whose label text is the only thing callers can set. The label is found lazily
 * after init inflates the layout.
 */
package com.evnetra.app.core.views.common

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.evnetra.welnezo.R

class PackagePurchaseButton(context: Context, attrs: AttributeSet?) : ConstraintLayout(
    context, attrs, 0
) {

    init {
        View.inflate(context, R.layout.package_purchase_button, this)
    }

    /**
     * The lookup is lazy, so it runs on the first setButtonText call, after the inflate.
     */
    private val buttonTextView: TextView by lazy { findViewById(R.id.text_purchase_btn) }

    fun setButtonText(text: String) {
        buttonTextView.text = text
    }
}
