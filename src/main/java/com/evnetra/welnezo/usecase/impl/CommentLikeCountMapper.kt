/*
 * Builds the liked version of a comment or reply once the like request emits, without reading the
 * server's value.
 */
package com.evnetra.welnezo.usecase.impl

import com.evnetra.welnezo.usecase.entities.CommonCommentEntity
import io.reactivex.rxjava3.functions.Function
import com.evnetra.welnezo.usecase.CommentLikeParams

internal class CommentLikeCountMapper(
    private val args: CommentLikeParams.CommentLikeParam
) : Function<Any, CommonCommentEntity> {
    /**
     * The emitted value is ignored; the result is a copy of args.entity with one more like and
     * likedByMe set, so 4 likes become 5.
     */
    override fun apply(numOfLikes: Any): CommonCommentEntity {
        return when (val entity = args.entity) {
            is CommonCommentEntity.CommentEntity -> {
                entity.copy(
                    numOfLikes = entity.numOfLikes + 1,
                    likedByMe = true
                )
            }
            is CommonCommentEntity.ReplyEntity -> {
                entity.copy(
                    numOfLikes = entity.numOfLikes + 1,
                    likedByMe = true
                )
            }
        }
    }
}
