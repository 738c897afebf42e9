/*
 * Sort options, each pairing a display label with the id string that getTypeById matches against.
 */
package com.evnetra.welnezo.model

import com.evnetra.welnezo.R
import text.LiteralText
import text.ResourceText
import text.TextResource

enum class UgcSortType(val display: TextResource, val typeId: String) {
    MOST_POPULAR(ResourceText(R.string.ugc_screen_title_sort_popular), "POPULAR"),
    LATEST_UPDATED(ResourceText(R.string.ugc_screen_title_sort_update), "LATEST_UPDATED"),
    NUM_VIEWS(ResourceText(R.string.ugc_screen_title_sort_view_count), "NUM_VIEWS"),
    NONE(LiteralText(""), "");

    companion object {
        /**
         * Null, unknown ids and NONE's empty typeId all resolve to MOST_POPULAR, so this lookup
         * never returns NONE.
         */
        fun getTypeById(id: String?): UgcSortType = when (id) {
            MOST_POPULAR.typeId -> MOST_POPULAR
            LATEST_UPDATED.typeId -> LATEST_UPDATED
            NUM_VIEWS.typeId -> NUM_VIEWS
            else -> UgcSortType.MOST_POPULAR
        }
    }
}
