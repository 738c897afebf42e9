/*
 * Renders the push notification opt-in sheet with a title, a message, one negative choice and one
 * positive button, each labelled from a string resource read through the sheet. The negative
 * choice runs PushOptInDismissAction, which saves the dismissal time in the main view model's
 * preferences. The positive button runs PushOptInTurnOnAction, which enables push alarms through
 * the details view model. Both actions close the sheet after their work.
 */
package com.evnetra.welnezo.ui.details.webnovel

import androidx.compose.runtime.Composable

import com.evnetra.app.core.views.compose.component.bottomsheets.ComposeBottomSheetDialogFragment
import com.evnetra.app.ui.compose.component.button.TextButtonData
import com.evnetra.welnezo.R
import com.evnetra.welnezo.ui.common.compose.optInBottomSheetScreen

internal class PushOptInSheetContent(
    private val sheet: ComposeBottomSheetDialogFragment,
    private val fragment: WebNovelDetailsFragment,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The positives list holds a single button here.
        optInBottomSheetScreen(
            title = sheet.getString(
                R.string.common_popup_title_off_alarm
            ),
            message = sheet.getString(
                R.string.common_popup_label_alarm_receive_news
            ),
            negativeLabel = sheet.getString(
                R.string.common_popup_button_dont_show_7days
            ),
            onNegative = PushOptInDismissAction(sheet, fragment),
            positives = listOf(
                TextButtonData(
                    sheet.getString(
                        R.string.common_screen_button_turn_on_alarm
                    ),
                    onClick = PushOptInTurnOnAction(sheet, fragment)
                )
            ),
        )
    }
}
