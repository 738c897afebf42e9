/*
 * Fills the shared opt-in bottom sheet with the alarm strings and wires the two callbacks to it.
 */
package com.evnetra.welnezo.ui.comment.common

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.evnetra.app.ui.compose.component.button.TextButtonData
import com.evnetra.welnezo.R
import com.evnetra.welnezo.ui.common.compose.OptInBottomSheetScreen

/**
 * The comment screens' push opt-in sheet: turn on alarms, or don't show it for seven days.
 */
@Composable
fun NotificationOptInBottomSheet(
    onActionClick: () -> Unit,
    onDenyClick: () -> Unit,
) {
    // onDenyClick is bound to the "later" text rather than to a button. The one button in the list
    // calls onActionClick.
    OptInBottomSheetScreen(
        title = stringResource(R.string.common_popup_title_off_alarm),
        body = stringResource(R.string.common_popup_label_alarm_receive_news),
        laterText = stringResource(R.string.common_popup_button_dont_show_7days),
        onClickLater = onDenyClick,
        buttons = listOf(TextButtonData(stringResource(R.string.common_screen_button_turn_on_alarm), onActionClick)),
    )
}
