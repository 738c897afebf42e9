/*
 * Draws a rounded card holding centred text from a string resource above a row of Close and Login
 * buttons. Both callbacks default to no-ops, so the screen can render without handlers. The screen
 * holds no state, so dismissing the sheet or starting login is left to the caller.
 */
package com.evnetra.welnezo.ui.details.common

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.theme.ColorPalette
import app.theme2.DetailDefaults
import app.theme2.TypographyTokens
import theme.themed
import com.evnetra.app.ui.compose.component.button.RoundTextButtonsRow
import com.evnetra.app.ui.compose.component.button.TextButtonData
import com.evnetra.app.ui.compose.component.etc.ColumnMarginSpacer
import com.evnetra.welnezo.R

@Composable
fun AdultLoginBottomSheetScreen(
    onClickClose: () -> Unit = {},
    onClickLogin: () -> Unit = {}
) {
    // One margin value, in dp, sets the bottom and side padding and the gap between the text and
    // the buttons, while top padding stays fixed at 24.
    val margin = 20
    // Background comes before padding in the chain, so the rounded surface spans the padded area.
    Column(
            modifier = Modifier
                .fillMaxWidth(1.0f)
                .background(DetailDefaults.surfaceColor, RoundedCornerShape(16.dp))
                .padding(
                    top = 24.dp,
                    bottom = margin.dp
                )
                .padding(
                    horizontal = margin.dp
                )
        ,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(stringResource(R.string.login_popup_for_adult_label_description),
            style = TypographyTokens.titleMedium.themed(),
            color = DetailDefaults.textColor,
            textAlign = TextAlign.Center
        )
        ColumnMarginSpacer(margin.dp)
        // Close is listed first with the detail close colours, and Login uses the tertiary palette
        // colour with surface-coloured text.
        RoundTextButtonsRow(
            buttons = listOf(
                TextButtonData(backgroundColor = DetailDefaults.closeButtonColor, textColor = DetailDefaults.closeButtonTextColor, text = stringResource(R.string.title_close), onClick = { onClickClose() }),
                TextButtonData(backgroundColor = ColorPalette.tertiaryColor, textColor = DetailDefaults.surfaceColor, text = stringResource(R.string.common_screen_title_login), onClick = { onClickLogin() })
            )
        )
    }
}
