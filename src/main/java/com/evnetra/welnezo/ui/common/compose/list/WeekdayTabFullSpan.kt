/*
 * Supplies the span for a lazy grid item and ignores the span scope it receives.
 */
package com.evnetra.welnezo.ui.common.compose.list

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

internal object WeekdayTabFullSpan : Function1<LazyGridItemSpanScope, GridItemSpan> {
    override fun invoke(X: LazyGridItemSpanScope): GridItemSpan {
        // The count is fixed at three, so the item covers the whole row only when the grid has
        // three columns.
        return GridItemSpan(3)
    }
}
