/*
 * Draws the push opt-in bottom sheet as a composable lambda. Each composition creates confirm and
 * dismiss callbacks for the sheet and fragment. It then fills the opt-in screen with the title,
 * message and dismiss-button texts, plus a single turn-on button wired to the confirm action.
 */
package com.evnetra.welnezo.ui.details

import androidx.compose.runtime.Composer
import com.evnetra.app.core.views.compose.component.bottomsheets.ComposeBottomSheetDialogFragment
import com.evnetra.app.ui.compose.component.button.TextButtonData
import com.evnetra.welnezo.R
import util.CollectionUtils

@Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
internal class PushOptInSheetContent(
    private val sheet: ComposeBottomSheetDialogFragment,
    private val fragment: DetailsFragment,
) : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, changed: Int) {
        val confirm = PushOptInConfirmAction(sheet, fragment)
        val dismiss = PushOptInDismissAction(sheet, fragment)

        // Skip the content when nothing changed and the composer allows skipping
        if ((changed and 0xB) != 2 || !composer.skipping) {
            com.evnetra.welnezo.ui.common.compose.optInBottomSheetScreen(
                sheet.getString(R.string.common_popup_title_off_alarm),
                sheet.getString(R.string.common_popup_label_alarm_receive_news),
                sheet.getString(R.string.common_popup_button_dont_show_7days), dismiss,
                CollectionUtils.singleItemList(TextButtonData(
                    sheet.getString(R.string.common_screen_button_turn_on_alarm), confirm)
                ), composer, 0
            )
        } else {
            // Reuses the content already composed.
            composer.skipToGroupEnd()
        }
    }
}
