/*
 * Lays out a fixed-width dialog card as a vertical stack. A centred header comes first, then the
 * caller's content slot, then the round buttons row from the data. The caller supplies only the
 * body, so every dialog built on this screen shares the same header, spacing and button placement.
 */
package com.evnetra.app.core.views.compose.component.dialogs

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.evnetra.app.ui.compose.component.button.RoundTextButtonsRow
import theme.AppColors
import theme.AppShapes
import theme.AppTypography

@Composable
fun RoundButtonsDialogScreen(
    data: ButtonDialogData,
    content: @Composable () -> Unit
) {
    // The background is applied before the padding, so the rounded card also covers the padded
    // edges. This leaves 280 − 2×20 = 240 dp of width for the header, body and buttons.
    val modifier = Modifier
        .width(280.dp)
        .background(AppColors.backgroundColor, AppShapes.mediumRadius)
        .padding(top = 24.dp)
        .padding(bottom = 20.dp)
        .padding(horizontal = 20.dp)
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = data.headerText,
            modifier = Modifier.fillMaxWidth(),
            color = AppColors.titleTextColor,
            textAlign = TextAlign.Center,
            style = AppTypography.titleLarge
        )
        // The fixed gaps are 16 dp below the header and 20 dp above the buttons, whatever height
        // the content takes.
        Spacer(modifier = Modifier.height(16.dp))
        content.invoke()
        Spacer(modifier = Modifier.height(20.dp))
        // Renders the buttons exactly as listed in data.buttons.
        RoundTextButtonsRow(data.buttons)
    }
}
