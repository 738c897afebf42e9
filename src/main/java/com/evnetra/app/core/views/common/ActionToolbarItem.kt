/*
 * A toolbar entry that inflates toolbar_item into itself and shows an icon plus a mark whose
 * visibility serves as the marked state.
 */
package com.evnetra.app.core.views.common

import android.content.Context
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.evnetra.welnezo.R

class ActionToolbarItem(context: Context) : ConstraintLayout(context, null, 0) {
    private val img: ImageView by lazy { findViewById(R.id.image) }
    private val mark: ImageView by lazy { findViewById(R.id.mark) }

    init { View.inflate(context, R.layout.toolbar_item, this) }

    /**
     * No flag is stored: the state is read back from the mark view, so anything that changes its
     * visibility changes this result.
     */
    fun isMarked(): Boolean {
        return mark.visibility == View.VISIBLE
    }

    fun setMarked(flag: Boolean) {
        mark.visibility = if(flag) View.VISIBLE else View.GONE
    }

    fun setIcon(res: Int) = img.setImageResource(res)
}
