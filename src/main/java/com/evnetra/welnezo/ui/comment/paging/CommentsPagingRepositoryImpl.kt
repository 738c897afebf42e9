package com.evnetra.welnezo.ui.comment.paging

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import com.evnetra.welnezo.usecase.entities.CommonCommentEntity.CommentEntity
import com.evnetra.welnezo.usecase.entities.EntityUpdateInfo
import com.evnetra.welnezo.usecase.entities.OrderBy
import com.evnetra.welnezo.usecase.impl.GetCommentsUseCaseImpl
import com.evnetra.welnezo.utils.SchedulerProvider
import kotlinx.coroutines.flow.Flow

class CommentsPagingRepositoryImpl(
    private val schedulerProvider: SchedulerProvider,
    private val getCommentsUseCase: GetCommentsUseCaseImpl
) : CommentsPagingRepository {
    /**
     * The factory builds a new source on every invalidation. The loadedCount and entityUpdateInfo
     * lambdas are read again on each load, so the caller can change what a refresh produces.
     */
    fun loadComments(
        storyId: Int?,
        pageSize: Int,
        minId: Int?,
        maxId: Int?,
        parentId: Int?,
        orderBy: OrderBy,
        includeReplies: Boolean,
        includeHidden: Boolean,
        onTotalCountLoaded: ((Int?) -> Unit)?,
        loadedCount: () -> Int?,
        entityUpdateInfo: () -> EntityUpdateInfo<CommentEntity>?
    ): Flow<PagingData<CommentEntity>> {
        // pageSize 10 is Paging's own page size. The pageSize argument is only sent as the request
        // limit.
        return Pager(
            config = PagingConfig(
                pageSize = 10,
                enablePlaceholders = false
            ),
            pagingSourceFactory = {
                CommentPagingSource(
                    schedulerProvider = schedulerProvider,
                    getCommentsUseCase = getCommentsUseCase,
                    storyId = storyId,
                    pageSize = pageSize,
                    minId = minId,
                    maxId = maxId,
                    parentId = parentId,
                    orderBy = orderBy,
                    includeReplies = includeReplies,
                    includeHidden = includeHidden,
                    onTotalCountLoaded = onTotalCountLoaded,
                    loadedCount = loadedCount,
                    entityUpdateInfo = entityUpdateInfo
                )
            }
        ).flow
    }
}
