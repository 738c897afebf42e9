/*
 * Dismiss callback for a chapter purchase sheet; running it only dismisses the bottom sheet passed
 * in at construction.
 */
package com.evnetra.welnezo.ui.details.webnovel

import com.evnetra.app.core.views.compose.component.bottomsheets.ComposeBottomSheetDialogFragment

internal class DismissPurchaseChapterSheetAction(private val sheet: ComposeBottomSheetDialogFragment) : Function0<Unit> {
    override fun invoke() {
        sheet.dismiss()
    }
}
