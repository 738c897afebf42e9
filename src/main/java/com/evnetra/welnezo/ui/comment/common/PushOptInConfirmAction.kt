/*
 * Handles the confirm button of the push opt-in bottom sheet. It picks one of three view-model
 * outcomes from the notification permission and a config flag, logs analytics only when comment
 * callbacks are set, and then closes the sheet.
 */
package com.evnetra.welnezo.ui.comment.common

import analytics.AnalyticsLogger
import com.evnetra.app.core.views.compose.component.bottomsheets.ComposeBottomSheetDialogFragment
import com.evnetra.welnezo.model.User
import event.Event2

/**
 * 푸시 알림 옵트인 바텀시트 확인 클릭
 */
internal class PushOptInConfirmAction(
    private val bottomSheet: ComposeBottomSheetDialogFragment,
    private val fragment: CommonCommentsFragment<*, *, *, *>,
) : Function0<Unit> {
    override fun invoke() {
        val model = fragment.viewModel
        if (model.notificationManager.areNotificationsEnabled()) {
            model.pushOptInCategoryLive.setValue(Event2(User.Push.Category.COMMENT))
        } else {
            // Notifications are off on this branch, and the config flag decides between loading
            // the next page and posting to pushOptInLive.
            if (model.configUseCase.isCommentLocalPushOn) {
                model.loadNextPage()
            } else {
                model.pushOptInLive.setValue(Event2(Unit))
            }
        }
        if (fragment.commentCallbacks != null) {
            AnalyticsLogger.logEvent("touch_opt_in_bottomsheet_ok")
        }
        // The sheet is dismissed on every branch, after the view model has been updated.
        bottomSheet.dismiss()
    }
}
