/*
 * Keeps a growable list of ready-made fragment pages for a ViewPager2 and serves them by position.
 */
package com.evnetra.welnezo.ui.collection

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

class DynamicFragmentAdapter(fragment: Fragment) : FragmentStateAdapter(fragment.childFragmentManager, fragment.viewLifecycleOwner.lifecycle) {

    val fragments = ArrayList<Fragment>()

    override fun getItemCount(): Int {
        return fragments.size
    }

    override fun createFragment(position: Int): Fragment {
        return fragments[position]
    }

    fun addFragment(fragment: Fragment) {
        fragments.add(fragment)
        // Reports the insertion at the new last index, so adding a third fragment notifies
        // position 2 and the pager shows the page.
        notifyItemInserted(fragments.size - 1)
    }
}
