/*
 * Logs the complete_edit_comment analytics event on every call and ignores its Unit argument.
 */
package com.evnetra.welnezo.ui.comment.common

import analytics.AnalyticsLogger

/**
 * 댓글 수정 완료 로깅
 */
internal class CompleteEditCommentLogger : (Unit) -> Unit {
    override fun invoke(unit: Unit) {
        AnalyticsLogger.logEvent("complete_edit_comment")
    }
}
