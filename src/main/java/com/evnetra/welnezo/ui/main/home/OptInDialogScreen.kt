/*
 * Draws a fixed-width opt-in dialog with a centered header, text content, a row of buttons and a
 * secondary "later" text action below them. The header and buttons come from data and the body
 * from contentData. Only the later action calls back through onClickLater.
 */
package com.evnetra.welnezo.ui.main.home

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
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
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.evnetra.app.core.views.compose.component.dialogs.ButtonDialogData
import com.evnetra.app.core.views.compose.component.dialogs.TextDialogContent
import com.evnetra.app.core.views.compose.component.dialogs.TextDialogData
import com.evnetra.app.ui.compose.component.button.RoundTextButtonsRow
import com.evnetra.welnezo.R
import app.theme2.DetailDefaults
import app.theme2.DimensionTokens
import app.theme2.TypographyTokens
import theme.themed

@Composable
fun OptInDialogScreen(
    data: ButtonDialogData,
    contentData: TextDialogData,
    onClickLater: () -> Unit,
) {
    // Background is applied before padding, so the 24 dp top, 20 dp bottom and 20 dp side insets
    // fall inside the rounded background.
    Column(
        modifier =
            Modifier
                .width(280.dp)
                .background(DetailDefaults.dialogBackground, shape = DimensionTokens.mediumRadius)
                .padding(top = 24.dp)
                .padding(bottom = 20.dp)
                .padding(horizontal = 20.dp),
    ) {
        Text(
            text = data.headerText,
            modifier = Modifier.fillMaxWidth(),
            color = DetailDefaults.dialogTitle,
            style = TypographyTokens.titleLarge.themed(),
            textAlign = TextAlign.Center,
        )

        // The spacers set the vertical gaps: 16 dp under the header, 20 dp above the buttons and
        // 16 dp above the later action.
        Spacer(modifier = Modifier.height(16.dp))

        TextDialogContent(
            modifier = Modifier.fillMaxWidth(),
            data = contentData,
        )

        Spacer(modifier = Modifier.height(20.dp))

        // Buttons and their actions are defined entirely by data.buttons.
        RoundTextButtonsRow(buttons = data.buttons)

        Spacer(modifier = Modifier.height(16.dp))

        val text = stringResource(R.string.common_popup_title_push_confirm_later)
        // Clipping before clickable confines the click ripple to the rounded shape; the text wraps
        // its content, so align centers it in the column.
        Text(
            text = text,
            modifier =
                Modifier
                    .clip(DimensionTokens.mediumRadius)
                    .align(Alignment.CenterHorizontally)
                    .clickable { onClickLater() },
            color = DetailDefaults.dialogSubAction,
            style = TypographyTokens.labelLarge.themed(),
            textAlign = TextAlign.Center,
        )
    }
}
