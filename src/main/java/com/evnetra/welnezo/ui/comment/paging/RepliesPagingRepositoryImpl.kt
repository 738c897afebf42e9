/*
 * Builds a Paging 3 stream of reply pages for one comment thread. It wraps a Pager whose factory
 * makes a fresh RepliesPagingSource each time the data is invalidated. The caller passes the
 * thread's parameters and a set of callbacks and providers, and the source reuses them on every
 * load. The providers are lambdas, so each new source reads the current loaded count and any
 * pending local update at load time rather than when the Pager was built.
 */
package com.evnetra.welnezo.ui.comment.paging

import androidx.paging.Pager
import androidx.paging.PagingConfig
import com.evnetra.welnezo.usecase.entities.CommonCommentEntity
import com.evnetra.welnezo.usecase.entities.EntityUpdateInfo
import com.evnetra.welnezo.usecase.entities.OrderBy
import com.evnetra.welnezo.usecase.impl.CommentsQueryUseCaseImpl
import com.evnetra.welnezo.utils.SchedulerProvider
import app.request2.CommentListParams

class RepliesPagingRepositoryImpl(
    private val schedulerProvider: SchedulerProvider,
    getRepliesUseCase: CommentsQueryUseCaseImpl,
) : RepliesPagingRepository {

    /**
     * Held under the CommentListParams type because that is the type RepliesPagingSource takes for
     * its use case.
     */
    private val getRepliesUseCase: CommentListParams = getRepliesUseCase

    /**
     * Each call returns a new Flow backed by its own Pager. A page size of 10 matches the fixed 10
     * that RepliesPagingSource uses when it decides whether another page exists. Placeholders are
     * off, so the adapter only ever sees loaded items. A null initial key makes the first load
     * start at page 1.
     */
    fun loadReplies(
        commentId: Int,
        anchorId: Int? = null,
        parent: CommonCommentEntity.CommentEntity,
        orderBy: OrderBy,
        onParentUpdated: ((CommonCommentEntity.CommentEntity) -> Unit)?,
        onTotalCountChanged: ((Int) -> Unit)?,
        loadedCountProvider: () -> Int?,
        entityUpdateProvider: () -> EntityUpdateInfo<CommonCommentEntity.ReplyEntity>?
    ) = Pager(
        PagingConfig(pageSize = 10, enablePlaceholders = false),
        initialKey = null,
        pagingSourceFactory = {
            RepliesPagingSource(
                schedulerProvider = schedulerProvider,
                getRepliesUseCase = getRepliesUseCase,
                commentId = commentId,
                anchorId = anchorId,
                parent = parent,
                orderBy = orderBy,
                onParentUpdated = onParentUpdated,
                onTotalCountChanged = onTotalCountChanged,
                loadedCount = loadedCountProvider,
                entityUpdateInfo = entityUpdateProvider
            )
        }
    ).flow
}
