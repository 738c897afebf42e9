/*
 * Fills the round-button dialog frame with a full-width text body. The header and buttons come
 * from one object and the body text and alignment from another.
 */
package com.evnetra.app.core.views.compose.component.dialogs

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun TextRoundButtonDialog(
    data: ButtonDialogData,
    contentData: Text
) {
    RoundButtonsDialogScreen(data) {
        TextDialogContent(
            modifier = Modifier.fillMaxWidth(),
            data = contentData
        )
    }
}
