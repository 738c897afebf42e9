package com.evnetra.welnezo.ui.common

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.evnetra.welnezo.R
import com.evnetra.welnezo.model.gaText
import com.evnetra.welnezo.model.home.HomeTabPage

/**
 * A tab's custom view: the title twice, the selected one shown only while the tab is selected, and a mark that
 * tells the tab has something new.
 */
class StoreTabItemView(context: Context) : ConstraintLayout(context, null, 0) {

    private val selectedTitleTextView: TextView by lazy { findViewById(R.id.text_tab_title_selected) }
    private val unselectedTitleTextView: TextView by lazy { findViewById(R.id.text_tab_title_unselected) }
    private val markView: View by lazy { findViewById(R.id.view_mark) }

    /** The tab's name as the analytics events report it. */
    var gaText: String? = null

    init {
        inflate(context, R.layout.store_tab_item_view, this)
    }

    /** A home tab: titled by its genre, or by the fixed name of the main, weekday or adult tab. */
    constructor(context: Context, fragment: HomeTabPage) : this(context) {
        val title = when (fragment) {
            HomeTabPage.WeekGenresFragment -> context.getString(R.string.home_screen_title_home)
            HomeTabPage.SectionGenresFragment -> context.getString(R.string.home_screen_title_weekday)
            HomeTabPage.BannerFragment -> context.getString(R.string.common_genre_title_adult)
            is HomeTabPage.Genre -> fragment.genreInfo.display.resolve(context)
        }
        gaText = if (fragment is HomeTabPage.Genre) fragment.genreInfo.gaText else title
        setTabTitle(title)
    }

    fun setTabTitle(title: String) {
        selectedTitleTextView.text = title
        unselectedTitleTextView.text = title
        selectedTitleTextView.visibility = View.INVISIBLE
    }

    fun showSelectedTitle() {
        selectedTitleTextView.visibility = View.VISIBLE
    }

    fun hideSelectedTitle() {
        selectedTitleTextView.visibility = View.INVISIBLE
    }

    fun setMarkVisible(visible: Boolean) {
        markView.visibility = if (visible) View.VISIBLE else View.INVISIBLE
    }
}
