/*
 * Compose content lambda for a push opt-in bottom sheet, written as a Function2 over a Composer
 * and its change flags. It fills the opt-in screen with strings read through the sheet. It
 * attaches a "don't show" deny action and a single turn-on-alarm text button, and each action
 * receives both the sheet and the comments fragment to act on.
 */
package com.evnetra.welnezo.ui.comment.common

import androidx.compose.runtime.Composer
import com.evnetra.app.core.views.compose.component.bottomsheets.ComposeBottomSheetDialogFragment
import com.evnetra.app.ui.compose.component.button.TextButtonData
import com.evnetra.welnezo.R
import com.evnetra.welnezo.ui.common.compose.optInBottomSheetScreen

internal class PushOptInBottomSheetContent(
    private val bottomSheet: ComposeBottomSheetDialogFragment,
    private val commentsFragment: CommonCommentsFragment<*, *, *, *>
) : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, changed: Int) {
        // When the change flags masked with 0xb equal 2 and the composer reports skipping, the
        // previous output is kept and the whole group is skipped.
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Zero change flags make the screen compare its arguments itself rather than trusting
            // the caller's flags.
            optInBottomSheetScreen(
                bannerTitle = bottomSheet.getString(R.string.common_popup_title_off_alarm),
                bannerDescription = bottomSheet.getString(R.string.common_popup_label_alarm_receive_news),
                denyText = bottomSheet.getString(R.string.common_popup_button_dont_show_7days),
                onDenyButtonClicked = PushOptInDontShowAction(bottomSheet, commentsFragment),
                textButtons = listOf(
                    TextButtonData(
                        bottomSheet.getString(R.string.common_screen_button_turn_on_alarm),
                        PushOptInTurnOnAction(bottomSheet, commentsFragment)
                    )
                ),
                composer = composer,
                changed = 0
            )
        }
    }
}
