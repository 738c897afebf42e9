/*
 * Sealed bottom-sheet kinds; the single case carries one reading story cover.
 */
package com.evnetra.welnezo.model

import com.evnetra.welnezo.model.home.VerticalReadingStoryCover

sealed class HistoryBottomSheet {
    data class ReadingOption(val item: VerticalReadingStoryCover) : HistoryBottomSheet()
}
