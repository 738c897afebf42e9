/*
 * Builds its item views once in init from the selectable destinations, and never rebuilds them.
 * The host wires it up through setNavController and the listener setters.
 * onNavigationDestinationChanged then updates currentDestination and the item selection, or asks
 * the host to hide or show the bar. Callbacks that were never set are skipped.
 */
package com.evnetra.welnezo.ui.common

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import com.evnetra.welnezo.R

/**
 * The main screen's bottom bar: one [BottomNavigationItemView] per selectable [NavigationDestination].
 * A tap navigates through [NavTabClickListener]; destination changes of the nav controller select the
 * matching item, and hide the bar on screens that are not tabs.
 */
class BottomNavigationView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    /**
     * isSelectable decides whether a destination gets an item view. isDefault is true only for
     * HOME.
     */
    enum class NavigationDestination(
        val destinationId: Int,
        val titleResId: Int,
        val isSelectable: Boolean,
        val isDefault: Boolean = false,
    ) {
        HOME(R.id.mainBottomNavHome, R.string.home_screen_title_home, true, true),
        NOVEL_TAB(R.id.mainBottomNavNovelTab, R.string.common_screen_title_interactive, true),
        STORY_GAME(R.id.mainBottomNavStoryGame, R.string.storygame_screen_title, true),
        REELS(R.id.mainBottomNavReels, R.string.main_screen_title_reels, true),
        UGC(R.id.mainBottomNavUgc, R.string.common_screen_title_challenge_story, true),
        HISTORY(R.id.mainBottomNavHistory, R.string.common_screen_title_history, true),
        /**
         * WEB_NOVEL_TAB has no item view, yet it is still a known destination. Reaching it
         * therefore sets currentDestination, leaves every item unselected and keeps the bar shown.
         */
        WEB_NOVEL_TAB(R.id.mainBottomNavWebNovelTab, R.string.common_screen_title_webnovel, false);

        val itemId: Int get() = destinationId

        fun isHome(): Boolean = this == HOME
    }

    /**
     * The setters are private, so the set… methods below are the only writers of these fields.
     */
    var navController: NavController? = null
        private set
    var currentDestination: NavigationDestination? = null
        private set
    var onTabReselected: ((NavigationDestination) -> Unit)? = null
        private set
    var onTabClicked: ((NavigationDestination) -> Unit)? = null
        private set
    private var onHideBottomNav: (() -> Unit)? = null
    private var onShowBottomNav: (() -> Unit)? = null

    private val itemViews: Map<NavigationDestination, BottomNavigationItemView>

    val chatSlideView: BottomNavigationItemView
    val cashsSlideView: BottomNavigationItemView

    init {
        orientation = HORIZONTAL
        // Items are added in enum order, filtered to the selectable ones: HOME, NOVEL_TAB,
        // STORY_GAME, REELS, UGC and HISTORY. A width of 0 with weight 1 splits the bar evenly,
        // six ways here.
        itemViews = NavigationDestination.entries.filter { it.isSelectable }.associateWith { destination ->
            BottomNavigationItemView(context, null).also { itemView ->
                itemView.setTitleResId(destination.titleResId)
                // The listener gets the enum ordinal, not the destination id.
                itemView.setOnClickListener(NavTabClickListener(destination.ordinal, this, itemView))
                addView(itemView, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
            }
        }
        // getValue throws if HISTORY or STORY_GAME stops being selectable, since neither would
        // then have an item view.
        chatSlideView = itemViews.getValue(NavigationDestination.HISTORY)
        cashsSlideView = itemViews.getValue(NavigationDestination.STORY_GAME)
    }

    fun setNavController(controller: NavController) {
        navController = controller
        // Each call adds one more listener to the given controller.
        controller.addOnDestinationChangedListener(BottomNavigationDestinationListener(this))
    }

    fun setOnClickTab(listener: (NavigationDestination) -> Unit) {
        onTabClicked = listener
    }

    fun setMoveScrollToTopListener(listener: (NavigationDestination) -> Unit) {
        onTabReselected = listener
    }

    fun setHideBottomNavListener(listener: () -> Unit) {
        onHideBottomNav = listener
    }

    fun setShowBottomNavListener(listener: () -> Unit) {
        onShowBottomNav = listener
    }

    var isAnonymous: Boolean = false
        private set

    fun setAnonymous(anonymous: Boolean) {
        isAnonymous = anonymous
    }

    private fun select(destination: NavigationDestination) {
        currentDestination = destination
        // Marks exactly one item as selected, or none when the destination has no item view.
        itemViews.forEach { (entry, itemView) -> itemView.isSelected = entry == destination }
    }

    companion object {
        @JvmStatic
        fun onNavigationDestinationChanged(
            view: BottomNavigationView,
            navController: NavController,
            navDestination: NavDestination,
        ) {
            // Matched by destination id. An id with no enum entry means a screen that is not a
            // tab, and the bar is hidden.
            val destination = NavigationDestination.entries.firstOrNull { it.destinationId == navDestination.id }
            if (destination == null) {
                view.onHideBottomNav?.invoke()
            } else {
                view.select(destination)
                // Show is only requested when the bar is not already visible, while hide is
                // requested on every change to a screen that is not a tab.
                if (view.visibility != View.VISIBLE) view.onShowBottomNav?.invoke()
            }
        }
    }
}
