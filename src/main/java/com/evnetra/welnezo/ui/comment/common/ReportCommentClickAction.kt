/*
 * Handles a tap on a comment's report button. It first logs a touch_report_comment_button event
 * that describes the comment or reply with its story name, chapter index, ccId string and
 * category. It then uses the view model's canReportLive to choose between a login toast and
 * selecting the comment.
 */
package com.evnetra.welnezo.ui.comment.common

import analytics.AnalyticsLogger
import com.evnetra.welnezo.R
import com.evnetra.welnezo.usecase.entities.CommentType
import com.evnetra.welnezo.usecase.entities.CommonCommentEntity
import event.Event2
import text.ResourceText

/**
 * 신고 버튼 클릭 시 분석 로깅 및 로그인 체크
 */
internal class ReportCommentClickAction(
    private val comment: CommonCommentEntity,
    private val fragment: CommonCommentsFragment<*, *, *, *>,
) : Function0<Unit> {
    override fun invoke() {
        // The two branches send the same parameters and differ only in the type value, comment or
        // reply.
        when (comment) {
            is CommonCommentEntity.CommentEntity -> {
                AnalyticsLogger.logEvent(
                    "touch_report_comment_button",
                    "story" to comment.story.name,
                    "chapter" to comment.chapter.chapterIndex,
                    "type" to "comment",
                    "comment_id" to comment.ccId.toString(),
                    "category" to when (comment.type) {
                        CommentType.USERINPUTCHOICE -> "image"
                        CommentType.STATISTICS -> "stats"
                        else -> "text"
                    },
                )
            }
            is CommonCommentEntity.ReplyEntity -> {
                AnalyticsLogger.logEvent(
                    "touch_report_comment_button",
                    "story" to comment.story.name,
                    "chapter" to comment.chapter.chapterIndex,
                    "type" to "reply",
                    "comment_id" to comment.ccId.toString(),
                    "category" to when (comment.type) {
                        CommentType.USERINPUTCHOICE -> "image"
                        CommentType.STATISTICS -> "stats"
                        else -> "text"
                    },
                )
            }
        }

        // The analytics event is always sent before the permission check, so even taps that end in
        // the login toast are logged.
        val model = fragment.viewModel
        val comment = comment
        // False or null shows the login-after-report toast instead of selecting the comment; true
        // selects it.
        if (model.canReportLive.value != true) {
            model.loginAfterReportToastLive.setValue(
                Event2(ResourceText(R.string.comment_toast_title_login_after_report)),
            )
        } else {
            model.commentSelectedLive.setValue(Event2(comment))
        }
    }
}
