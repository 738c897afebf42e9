/*
 * Wraps a throwable in LoadResult.Error so onErrorReturn can end a failed comment load with an
 * error result rather than an Rx error.
 */
package com.evnetra.welnezo.ui.comment.paging

import androidx.paging.PagingSource.LoadResult.Error
import com.evnetra.welnezo.usecase.entities.CommonCommentEntity.CommentEntity
import io.reactivex.rxjava3.functions.Function

class ThrowableErrorMapper : Function<Throwable, Error<Int, CommentEntity>> {
    override fun apply(throwable: Throwable): Error<Int, CommentEntity> {
        return Error(throwable)
    }
}
