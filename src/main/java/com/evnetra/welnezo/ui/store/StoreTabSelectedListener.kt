/*
 * Toggles a tab's custom title view as tabs gain or lose selection, and when the ads tab is
 * selected, passes that tab to the fragment's selected-state extension with false.
 */
package com.evnetra.welnezo.ui.store

import com.google.android.material.tabs.TabLayout
import com.evnetra.welnezo.model.StoreTab
import com.evnetra.welnezo.ui.common.StoreTabItemView

class StoreTabSelectedListener(
    private val fragment: StoreFragment
) : TabLayout.OnTabSelectedListener {

    override fun onTabSelected(tab: TabLayout.Tab?) {
        (tab?.customView as? StoreTabItemView)?.showSelectedTitle()
        // Nothing else happens if the fragment reports no index for the ads tab; a null tab never
        // matches the index.
        fragment.getStoreTabIndexPairs()[StoreTab.ADS]?.let { adsIndex ->
            if (tab?.position == adsIndex) {
                with(fragment) { tab.setTabSelectedState(false) }
            }
        }
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {
        (tab.customView as? StoreTabItemView)?.hideSelectedTitle()
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {
    }

}
