package com.evnetra.welnezo.ui.common.bottomsheet

import androidx.compose.runtime.Composable
import com.evnetra.welnezo.ui.common.compose.SelectBottomSheetScreen

class SelectItemBottomSheet : SelectItemHiltBottomSheet() {
    /**
     * This is a string resource id, not text. It is passed through as titleResId.
     */
    var title: Int = 0
    var items: List<String> = listOf()
    var selectedIndex: Int = 0
    var onClick: (Int) -> Unit = {}

    @Composable
    override fun RenderContent() {
        // The chosen index is reported, then the sheet dismisses. Close dismisses without
        // reporting.
        SelectBottomSheetScreen(
            titleResId = title,
            items = items,
            selectedIndex = selectedIndex,
            onItemClick = {
                onClick.invoke(it)
                dismiss()
            },
            onClickClose = {
                dismiss()
            },
        )
    }
}
