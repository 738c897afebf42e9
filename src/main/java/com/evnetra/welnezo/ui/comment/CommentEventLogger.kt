/*
 * Turns comment-screen actions (liking or unliking, magnifying, writing) into named analytics
 * events sent through AnalyticsLogger. One instance holds the story's id and name, its play type
 * and whether the screen shows replies. Each log method combines those fixed values with per-call
 * details, then makes a single logEvent call.
 */
package com.evnetra.welnezo.ui.comment

import analytics.AnalyticsLogger
import com.evnetra.welnezo.model.CommentMagnifyFrom
import com.evnetra.welnezo.model.types.PlayType
import com.evnetra.welnezo.usecase.entities.CommentType

class CommentEventLogger(
    val storyId: Int,
    val storyName: String,
    private val playType: PlayType,
    val isReply: Boolean
) {
    fun logLikeEvent(
        chapterId: Int,
        isLike: Boolean,
        commentId: Int,
        count: Int,
        type: CommentType,
        excludedComment: Boolean
    ) {
        // An excluded comment on a reply screen falls back to the non-reply names, so isReply
        // true, excludedComment true and isLike false gives "cancel_like_comment".
        val eventName = if (isReply && !excludedComment) {
            if (isLike) "like_comment_reply" else "cancel_like_comment_reply"
        } else {
            if (isLike) "like_comment" else "cancel_like_comment"
        }

        // Every type other than USERINPUTCHOICE and STATISTICS, text included, is reported as
        // "text"; logWriteEvent repeats this mapping.
        val category = when (type) {
            CommentType.USERINPUTCHOICE -> "image"
            CommentType.STATISTICS -> "stats"
            else -> "text"
        }
        val contentType = playType.gaParam

        AnalyticsLogger.logEvent(
            eventName,
            "story" to storyName,
            "story_id" to storyId,
            "comment_id" to commentId.toString(),
            "chapter" to chapterId,
            "like_count" to count.toString(),
            "category" to category,
            "content_type" to contentType
        )
    }

    fun logMagnifyEvent(
        chapterId: Int,
        commentId: Int,
        userInputChoiceId: Int,
        hasSpoiler: Boolean,
        type: CommentType,
        hasScrollToComment: Boolean,
        where: CommentMagnifyFrom
    ) {

        // Any type other than STATISTICS, text comments included, is named as an image magnify.
        val eventName = if (type == CommentType.STATISTICS) {
            "magnify_stats_comment"
        } else {
            "magnify_image_comment"
        }

        AnalyticsLogger.logEvent(
            eventName,
            "story" to storyName,
            "story_id" to "$storyId",
            "chapter" to chapterId,
            "comment_id" to "$commentId",
            "choice_id" to "$userInputChoiceId",
            "spoiler" to "$hasSpoiler",
            "has_scroll_to_comment" to "$hasScrollToComment",
            "where" to where.value
        )

    }

    fun logWriteEvent(
        ugcChapterId: Int?,
        chapterId: Int,
        hasSpoiler: Boolean,
        commentId: Int,
        type: CommentType
    ) {
        // There is no exclusion flag here, so every write on a reply screen is logged as a reply.
        val eventName = if (isReply) {
            "write_comment_reply"
        } else {
            "write_comment"
        }

        val category = when (type) {
            CommentType.USERINPUTCHOICE -> "image"
            CommentType.STATISTICS -> "stats"
            else -> "text"
        }
        val contentType = playType.gaParam

        // ugcChapterId is interpolated into a string, so a null value is sent as the text "null".
        AnalyticsLogger.logEvent(
            eventName,
            "story" to storyName,
            "story_id" to "$storyId",
            "chapter_id" to "$ugcChapterId",
            "chapter" to chapterId,
            "spoiler" to "$hasSpoiler",
            "comment_id" to "$commentId",
            "category" to category,
            "content_type" to contentType
        )

    }
}
