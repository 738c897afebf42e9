package com.evnetra.welnezo.ui.notice

import analytics.AnalyticsLogger

/** Logs the notice screen's views: the list, and each notice opened in it. */
class NoticeTracker {
    fun logToNotice() = AnalyticsLogger.logEvent("view_notice")

    fun logToNoticeDetail() = AnalyticsLogger.logEvent("view_notice_detail")
}
