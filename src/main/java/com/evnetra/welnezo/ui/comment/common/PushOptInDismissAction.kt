/*
 * Handles the close button of the push opt-in bottom sheet. It stores the current
 * epoch-millisecond time on the main view model, logs analytics only when comment callbacks are
 * set, and closes the sheet.
 */
package com.evnetra.welnezo.ui.comment.common

import analytics.AnalyticsLogger
import com.evnetra.app.core.views.compose.component.bottomsheets.ComposeBottomSheetDialogFragment

/**
 * 푸시 알림 옵트인 바텀시트 닫기 클릭
 */
internal class PushOptInDismissAction(
    private val bottomSheet: ComposeBottomSheetDialogFragment,
    private val fragment: CommonCommentsFragment<*, *, *, *>,
) : Function0<Unit> {
    override fun invoke() {
        val now = System.currentTimeMillis()
        fragment.mainViewModel.pushOptInDismissedAt.setValue(now)
        if (fragment.commentCallbacks != null) {
            AnalyticsLogger.logEvent("touch_opt_in_bottomsheet_dismiss")
        }
        bottomSheet.dismiss()
    }
}
