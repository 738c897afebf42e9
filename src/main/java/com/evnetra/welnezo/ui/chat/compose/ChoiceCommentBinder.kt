/*
 * Binds a choice's statistics comment to a ChatChoiceCommentView as a plain function value: with
 * comment text present it passes count, text, image, spoiler and best flags to bindComment,
 * otherwise it calls updateVisibility with every flag false.
 */
package com.evnetra.welnezo.ui.chat.compose

import com.evnetra.welnezo.model.ChoiceStatistics
import com.evnetra.welnezo.ui.chat.ChatChoiceCommentView

internal class ChoiceCommentBinder(
    private val statistics: ChoiceStatistics
) : (ChatChoiceCommentView) -> Unit {

    override fun invoke(view: ChatChoiceCommentView) {
        val comment = statistics.comment
        val commentText = comment?.comment

        // A non-null commentText implies comment is non-null, so the comment!! below cannot throw.
        if (commentText != null) {
            view.bindComment(
                comment!!.totalCount,
                commentText,
                comment.imageUrl,
                comment.isSpoiler,
                comment.isBest
            )
        } else {
            view.updateVisibility(false, false, false, false)
        }
    }
}
