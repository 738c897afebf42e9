package com.evnetra.app.core.views.compose.component.dialogs

import androidx.compose.ui.text.style.TextAlign

/**
 * Dialog body text. It shares Compose's Text name, so DialogContent refers to it by its full
 * package.
 */
data class Text(
    val text: String,
    val textAlign: TextAlign = TextAlign.Center,
)

/** The dialog body text under the name the dialog screens use for it. */
typealias TextDialogData = Text
