/*
 * Compose-based single-choice sheet: renderContent draws SelectBottomSheetScreen from the title,
 * items and selectedIndex set by the caller. Choosing a row calls onClick with its index and then
 * dismisses; closing only dismisses.
 */
package com.evnetra.welnezo.ui.common.bottomsheet

import androidx.compose.runtime.Composable
import com.evnetra.welnezo.ui.common.compose.SelectBottomSheetScreen

class SelectItemBottomSheet : SelectItemHiltBottomSheet() {
    /**
     * This is a string resource id, not text. It is passed through as titleRes.
     */
    var title: Int = 0
    var items: List<String> = listOf()
    /**
     * This defaults to 0, the first entry of items.
     */
    var selectedIndex: Int = 0
    var onClick: (Int) -> Unit = {}

    @Composable
    override fun renderContent() {
        SelectBottomSheetScreen(
            titleRes = title,
            list = items,
            selectedIndex = selectedIndex,
            onClick = {
                onClick.invoke(it)
                dismiss()
            },
            onClose = {
                dismiss()
            },
        )
    }
}
