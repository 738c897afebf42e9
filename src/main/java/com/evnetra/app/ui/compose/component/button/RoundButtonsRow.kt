/*
 * Lays out text buttons in one row, 6 dp apart, in list order.
 */
package com.evnetra.app.ui.compose.component.button

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp

@Composable
fun RoundTextButtonsRow(buttons: List<TextButtonData>) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(6.dp)
    ) {
        // Every button takes weight 1, so the buttons split the row width equally.
        for(b in buttons){
            RoundTextButton(data = b)
        }
    }
}
