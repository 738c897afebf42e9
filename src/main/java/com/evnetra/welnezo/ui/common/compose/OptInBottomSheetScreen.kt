/*
 * Lays out an opt-in prompt as a column on a rounded sheet background. TextBottomSheets shows the
 * title, body and caller-supplied buttons. Below it sits a centered "later" text that calls
 * onClickLater when tapped. The same 20 dp value sets the sheet content's side inset and the
 * closing spacer.
 */
package com.evnetra.welnezo.ui.common.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.evnetra.app.core.views.compose.component.bottomsheets.TextBottomSheets
import com.evnetra.app.ui.compose.component.button.TextButtonData
import com.evnetra.app.ui.compose.component.etc.ColumnMarginSpacer
import app.theme2.DetailDefaults
import app.theme2.DimensionTokens
import app.theme2.TypographyTokens

@Composable
fun OptInBottomSheetScreen(
    title: String,
    body: String,
    laterText: String,
    onClickLater: () -> Unit,
    buttons: List<TextButtonData>
) {
    Column(
        modifier = Modifier.background(DetailDefaults.sheetBackground, DimensionTokens.mediumRoundedShape),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Shared by the side padding of the sheet content and the spacer at the bottom, so
        // changing it moves both.
        val padding = 20.dp
        // The chained paddings add up to 20 dp on each side, 28 dp on top and 16 dp below the
        // sheet content.
        TextBottomSheets(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = padding)
                .padding(bottom = 16.dp)
                .padding(top = 28.dp),
            title = title,
            body = body,
            buttons = buttons,
        )
        // The text is not width-filled, so only the text's own bounds respond to taps.
        Text(
            text = laterText,
            modifier = Modifier.clickable { onClickLater() },
            style = TypographyTokens.textStyle(TypographyTokens.labelLarge).copy(
                textAlign = TextAlign.Center
            )
        )
        ColumnMarginSpacer(padding)
    }
}
