package com.evnetra.welnezo.ui.details.common

import com.evnetra.welnezo.R
import com.evnetra.welnezo.model.IChapter
import event.Event
import io.sentry.android.core.internal.util.b_2
import kotlinx.coroutines.flow.catch
import text.ResourceText
import app.request2.UsingCacheParams

/**
 * The empty catch ends the flow without emitting on error, so a failed user lookup sends neither
 * the login toast nor the dismiss event.
 */
internal suspend fun CommonDetailsViewModel<IChapter>.showReportDialogFlow() = b_2.o(
    userUseCase(UsingCacheParams.UsingCacheParam(true))
        .catch { }
) { user ->
    if (user.isAnonymous) {
        mutableReadingStateEvent.j(
            Event(
                ResourceText(R.string.comment_toast_title_login_after_report)
            )
        )
    } else {
        mutableDismissEvent.j(Event(Unit))
    }
}
