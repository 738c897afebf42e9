/*
 * Holds what a round-button dialog shows around its body: header text, body alignment and the
 * buttons row.
 */
package com.evnetra.app.core.views.compose.component.dialogs

import androidx.compose.ui.text.style.TextAlign
import com.evnetra.app.ui.compose.component.button.TextButtonData

data class ButtonDialogData(
    val headerText: String,
    val bodyTextAlign: TextAlign = TextAlign.Center,
    val buttons: List<TextButtonData>,
)
