/*
 * Sets grid column spans for the home list by the adapter's view type: banner, section title and
 * description rows take three spans, and every other row takes one.
 */
package com.evnetra.welnezo.ui.main.home.list

import androidx.recyclerview.widget.GridLayoutManager
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.evnetra.welnezo.model.home.HomeSectionItem
import com.evnetra.welnezo.ui.main.common.DelegateAdapter

class HomeGridSpanLookup(
            val fragment: HomeDefaultTabFragment
            ) : GridLayoutManager.SpanSizeLookup() {

        override fun getSpanSize(position: Int): Int {
            /**
             * The adapter may throw IndexOutOfBoundsException here;
             * record it and fall back to a single span.
             */
            return try {
                val adapter = fragment.listAdapter as DelegateAdapter<*>
                // View types are compared with the hash codes of the item classes, so a row is
                // matched only if the adapter reports its class hash as the view type.
                when (adapter.getItemViewType(position)) {
                    // The trailing comma lets all three classes share one branch.
                    HomeSectionItem.DirectAdBanner::class.hashCode(),
                    HomeSectionItem.SectionTitle::class.hashCode(),
                    HomeSectionItem.Desc::class.hashCode(), -> 3
                    else -> 1
                }
            } catch (e: IndexOutOfBoundsException) {
                FirebaseCrashlytics.getInstance().recordException(e)
                // Returning one span lets layout continue for the bad position instead of
                // crashing.
                1
            }
        }
    }
