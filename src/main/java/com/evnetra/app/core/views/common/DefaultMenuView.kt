/*
 * A reusable menu row: it inflates one item layout into itself and exposes that layout's title,
 * subtext, right-hand text, switch, divider, button and arrow views. Callers style the row
 * directly through those views and attach behaviour with the two listener helpers.
 */
package com.evnetra.app.core.views.common

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.button.MaterialButton
import com.google.android.material.switchmaterial.SwitchMaterial
import com.evnetra.welnezo.R

class DefaultMenuView(context: Context, attrs: AttributeSet?) : ConstraintLayout(
    context, attrs, 0
) {

    /**
     * The inflate has to stay above the property initializers below, since Kotlin runs them in
     * declaration order. If it moved down, findViewById would find nothing yet and assigning that
     * null to a non-null type would throw.
     */
    init {
        View.inflate(context, R.layout.default_menu_item, this)
    }

    val titleView: TextView = findViewById(R.id.default_menu_title)
    val subTextView: TextView = findViewById(R.id.default_menu_subtext)
    val rightTextView: TextView = findViewById(R.id.default_menu_right_text)
    val switchView: SwitchMaterial = findViewById(R.id.default_menu_switch)
    val lineView: View = findViewById(R.id.default_line_view)
    val btnView: MaterialButton = findViewById(R.id.default_menu_btn)
    val arrowImageView: ImageView = findViewById(R.id.img_right_arrow)
    /**
     * This looks up the same id as lineView, so both properties hold one and the same view.
     */
    val bottomDividerView: View = findViewById(R.id.default_line_view)
    val menuButton: MaterialButton = findViewById(R.id.btn_menu)



    /**
     * The click handler goes on the inner menu button, not on this layout, so taps elsewhere on
     * the row don't run action.
     */
    fun setMenuClickListener(action: () -> Unit) {
        menuButton.setOnClickListener { action() }
        menuButton.isClickable = true
    }

    /**
     * The switch's own view argument is dropped and only the new checked state is passed on. Each
     * call replaces the previous listener.
     */
    fun setOnCheckedChangeListener(onChangeChecked: (Boolean) -> Unit) {
        switchView.setOnCheckedChangeListener { _, isChecked ->
            onChangeChecked(isChecked)
        }
    }



    companion object {
        const val DEFAULT_TYPE = 0
    }
}
