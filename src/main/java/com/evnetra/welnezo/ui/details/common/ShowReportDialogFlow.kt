/*
 * Reads the current user, with the cache flag passed as true. An anonymous user gets a
 * login-before-report message on mutableReadingStateEvent, and any other user triggers
 * mutableDismissEvent.
 */
package com.evnetra.welnezo.ui.details.common

import com.evnetra.welnezo.R
import com.evnetra.welnezo.model.IChapter
import event.Event
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.catch
import text.ResourceText
import app.request2.UsingCacheParams

/**
 * The empty catch drops errors from userUseCase, so a failed lookup sends neither event.
 * collectLatest drops the handling of an older user once a newer one is emitted.
 */
internal suspend fun CommonDetailsViewModel<IChapter>.showReportDialogFlow() =
    userUseCase(UsingCacheParams.UsingCacheParam(true))
        .catch { }
        .collectLatest { user ->
    if (user.isAnonymous) {
        mutableReadingStateEvent.setValue(
            Event(
                ResourceText(R.string.comment_toast_title_login_after_report)
            )
        )
    } else {
        mutableDismissEvent.setValue(Event(Unit))
    }
}
