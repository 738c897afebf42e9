/*
 * Edits a comment through the story API, sending ccId as the comment id with the new text and
 * spoiler flag, and returns the result unmapped.
 */
package com.evnetra.welnezo.usecase.impl

import com.evnetra.welnezo.data.source.remote.StoryApiService
import app.request2.CcCommentQuery

class UpdateCommentUseCaseImpl(
    val apiService: StoryApiService
) : CcCommentQuery {

    operator fun invoke(args: CcCommentQuery.Param) =
        apiService.updateComment(
            commentId = args.ccId,
            content = args.comment,
            isSpoiler = args.spoiler
        )
}
