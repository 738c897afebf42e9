/*
 * Builds home pager pages from a fixed list of tab descriptors. Each position maps its HomeTabPage
 * to a new fragment instance, and genre tabs receive their genre id as an argument.
 */
package com.evnetra.welnezo.ui.collection

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.evnetra.welnezo.model.home.HomeTabPage
import com.evnetra.welnezo.ui.main.home.HomeFragment
import com.evnetra.welnezo.ui.main.home.list.HomeAdultTabFragment
import com.evnetra.welnezo.ui.main.home.list.HomeGenreTabFragment
import com.evnetra.welnezo.ui.main.home.list.HomeMainTabFragment
import com.evnetra.welnezo.ui.main.home.list.HomeWeekDayTabFragment

class HomeTabPagerAdapter(
    fragment: HomeFragment,
    val fragments: List<HomeTabPage>
) : FragmentStateAdapter(fragment.childFragmentManager, fragment.viewLifecycleOwner.lifecycle) {

    /**
     * The page count is the descriptor list's size, so adding or removing a tab changes the pager
     * without any other code here.
     */
    override fun getItemCount(): Int = fragments.size

    override fun createFragment(position: Int): Fragment {
        // The when is used as a value and has no else branch, so it must cover every HomeTabPage
        // case; adding a new case needs a branch here.
        return when (val fragment = fragments[position]) {
            HomeTabPage.WeekGenresFragment -> HomeMainTabFragment()
            HomeTabPage.SectionGenresFragment -> HomeWeekDayTabFragment()
            is HomeTabPage.Genre -> HomeGenreTabFragment().apply {
                arguments = Bundle().apply {
                    // The genre fragment receives its genre id through the param_genre key in its
                    // arguments.
                    putString("param_genre", fragment.genreInfo.id)
                }
            }
            HomeTabPage.BannerFragment -> HomeAdultTabFragment()
        }
    }
}
