/*
 * Sends a like update for one comment, taking the chapter id from the comment's chapter and its
 * ccId. It then maps each result with a ChapterCommentMapper built from the same params.
 */
package com.evnetra.welnezo.usecase.impl

import com.evnetra.welnezo.data.source.remote.StoryApiService
import app.request2.CommentEntityParams

class CommonCommentUseCaseImpl(
    val apiService: StoryApiService
) : CommentEntityParams {

    operator fun invoke(
        args: CommentEntityParams.Param
    ) =
        apiService.updateDetailPushInfoCommentLike(chapterId = args.commentEntity.chapter.chapterId, ccId = args.commentEntity.ccId)
            .map(ChapterCommentMapper(args))
}
