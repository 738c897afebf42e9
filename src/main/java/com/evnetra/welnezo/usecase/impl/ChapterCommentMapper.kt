package com.evnetra.welnezo.usecase.impl

import app.request2.CommentEntityParams
import com.evnetra.welnezo.usecase.entities.CommonCommentEntity
import io.reactivex.rxjava3.functions.Function

/**
 * Builds the un-liked state of the comment passed in args once the cancel succeeds.
 */
class ChapterCommentMapper(
    private val args: CommentEntityParams.Param
) : Function<Any, CommonCommentEntity> {
    /**
     * A comment with 6 likes becomes 5 with likedByMe false; each branch keeps its subtype.
     */
    override fun apply(result: Any): CommonCommentEntity {
        return when (val entity = args.commentEntity) {
            is CommonCommentEntity.CommentEntity -> {
                entity.copy(
                    numOfLikes = entity.numOfLikes - 1,
                    likedByMe = false
                )
            }
            is CommonCommentEntity.ReplyEntity -> {
                entity.copy(
                    numOfLikes = entity.numOfLikes - 1,
                    likedByMe = false
                )
            }
        }
    }
}
