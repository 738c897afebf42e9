/*
 * Draws the sprint-mode prompt as a title, a description and a row of two buttons, and sends the
 * user's choice back through the view model. Cancel assigns a new Event2(Unit) to sprintModeEvent,
 * and confirm assigns one to confirmEvent. The composable keeps no state, so any response to a
 * choice depends on how those two values are observed.
 */
package com.evnetra.welnezo.ui.novel.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel

import app.theme.ColorPalette
import app.theme2.DetailDefaults
import app.theme2.TypographyTokens
import com.evnetra.app.ui.compose.component.button.RoundTextButtonsRow
import com.evnetra.app.ui.compose.component.button.TextButtonData
import event.Event2
import com.evnetra.welnezo.R
import com.evnetra.welnezo.ui.novel.SprintModeViewModel

/**
 * The default viewModel() returns the SprintModeViewModel kept by the nearest view model store
 * owner, so a host that uses the same owner reads the same instance.
 */
@Composable
fun LayoutSprintModeDialog(
    viewModel: SprintModeViewModel = viewModel()
) {

    // Padding comes before background, so the 20 dp margin lies outside the dialog colour rather
    // than inside it.
    Column(
        modifier = Modifier
            .padding(20.dp)
            .background(
                color = DetailDefaults.dialogBackground,
                shape = RectangleShape
            )
    ) {
        // fillMaxWidth makes the title row as wide as the column.
        Row(
            modifier = Modifier.fillMaxWidth().wrapContentHeight()
        ) {
            Text(
                text = stringResource(R.string.webnovel_popup_title_sprint),
                modifier = Modifier
                    .align(Alignment.CenterVertically)
                    .padding(bottom = 16.dp),
                textAlign = TextAlign.Center,
                style = TypographyTokens.titleLarge,
            )
        }
        Row {
            Text(
                text = stringResource(R.string.webnovel_popup_description_sprint),
                modifier = Modifier
                    .align(Alignment.CenterVertically)
                    .padding(bottom = 20.dp),
                color = DetailDefaults.descriptionText,
                textAlign = TextAlign.Center,
                style = TypographyTokens.labelLarge,
            )
        }
        // Each click builds a new Event2 even though the payload is always Unit, so every tap
        // assigns a fresh value. The list holds cancel first, then confirm.
        val buttons = listOf(
            TextButtonData(
                backgroundColor = DetailDefaults.secondaryButtonBackground,
                textColor = DetailDefaults.secondaryButtonText,
                text = stringResource(id = R.string.common_screen_button_cancel),
                onClick = { viewModel.sprintModeEvent.value = Event2(Unit) },
            ),
            TextButtonData(
                backgroundColor = ColorPalette.tertiaryColor,
                textColor = DetailDefaults.dialogBackground,
                text = stringResource(id = R.string.common_screen_button_confirm),
                onClick = {
                    viewModel.confirmEvent.value = Event2(Unit)
                },
            ),
        )

        // RoundTextButtonsRow lays out the buttons; this call only supplies the two TextButtonData
        // entries.
        RoundTextButtonsRow(buttons)
    }
}
