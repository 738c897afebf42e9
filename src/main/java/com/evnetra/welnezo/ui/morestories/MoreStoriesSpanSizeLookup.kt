/*
 * Supplies grid span sizes for the more-stories list: an item whose adapter view type equals the
 * hash code of the HomeItem.DirectAdBanner class takes 3 spans, and any other item takes 1. A
 * position the adapter rejects with IndexOutOfBoundsException is reported to Crashlytics and also
 * falls back to 1.
 */
package com.evnetra.welnezo.ui.morestories

import androidx.recyclerview.widget.GridLayoutManager
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.evnetra.welnezo.model.home.HomeItem

class MoreStoriesSpanSizeLookup(val fragment: MoreStoriesFragment): GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int {
        var result: Int = 1

        try {
            when (fragment.gridAdapter.getItemViewType(position)) {
                HomeItem.DirectAdBanner::class.hashCode() -> result =
                    3
            }
        } catch (ex: IndexOutOfBoundsException) {
            FirebaseCrashlytics.getInstance().recordException(ex)
        }

        return result
    }
}
