package com.evnetra.welnezo.ui.common.bottomsheet

import androidx.compose.runtime.Composable
import com.evnetra.welnezo.model.OptionItem
import com.evnetra.welnezo.ui.common.compose.OptionBottomSheet

class OptionsBottomSheet : OptionsHiltBottomSheet() {
    var title: String = ""
    var options: List<OptionItem> = listOf()
    var onClick: (OptionItem) -> Unit = {}

    @Composable
    override fun RenderContent() {
        // Here the option is reported before dismiss, the reverse of the view-based sheets. Close
        // only dismisses and never calls onClick.
        OptionBottomSheet(
            title = title,
            options = options,
            onOptionClick = {
                onClick.invoke(it)
                dismiss()
            },
            onClose = {
                dismiss()
            },
        )
    }
}
