/*
 * Builds a tab view by inflating its layout once at construction; that layout holds two title
 * texts and a mark view, each looked up lazily on first use. setupUi writes the same title into
 * both texts and hides the selected one, and callers then toggle it with showSelectedTitle and
 * hideSelectedTitle. setupAdultLabel runs setupUi and then puts an icon at the start of both
 * texts.
 */
package com.evnetra.welnezo.ui.common

import android.content.Context
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.evnetra.welnezo.R

import resources.DrawableResources

class CustomTabItem(context: Context) : ConstraintLayout(context, null, 0) {

    private val selectedTitleTextView: TextView by lazy {
        findViewById(R.id.text_selected_title)
    }
    private val unselectedTitleTextView: TextView by lazy {
        findViewById(R.id.text_unselected_title)
    }
    private val markView: View by lazy {
        findViewById(R.id.view_has_mark)
    }

    /**
     * GA에 사용되는 임의 텍스트
     */
    var gaText: String? = null

    /**
     * Inflation runs before any lazy view is read, because each lookup searches only this view's
     * inflated children.
     */
    init {
        inflate(context, R.layout.store_tab_item_view, this)
    }

    fun showSelectedTitle() {
        selectedTitleTextView.visibility = View.VISIBLE
    }

    fun hideSelectedTitle() {
        selectedTitleTextView.visibility = View.INVISIBLE
    }

    fun setupAdultLabel(label: String) {
        setupUi(label)
        selectedTitleTextView.setCompoundDrawablesWithIntrinsicBounds(
            DrawableResources.getDrawable(context, R.drawable.ic_label_adult_16_dp),
            null,
            null,
            null
        )
        unselectedTitleTextView.setCompoundDrawablesWithIntrinsicBounds(
            DrawableResources.getDrawable(context, R.drawable.ic_label_adult_16_dp),
            null,
            null,
            null
        )
    }

    fun setMarkVisible(visible: Boolean) {
        markView.visibility = if (visible) {
            View.VISIBLE
        } else {
            View.INVISIBLE
        }
    }

    fun setupUi(title: String) {
        selectedTitleTextView.text = title
        unselectedTitleTextView.text = title

        // INVISIBLE rather than GONE keeps the hidden title's space in the layout, so the tab does
        // not change size when the title is toggled.
        selectedTitleTextView.visibility = View.INVISIBLE
    }
}
