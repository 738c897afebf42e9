/*
 * Builds the comment stream by wrapping CommentPagingSource in a Pager with pages of 10 and no
 * placeholders. The factory closes over every argument, so each invalidation creates a fresh
 * source with the same query and the same caller lambdas, which are then read on each load.
 */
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
    override fun loadComments(
        userId: Int?,
        storyId: Int,
        chapterId: Int?,
        chapterIndex: Int?,
        choiceId: Int?,
        orderBy: OrderBy,
        isCommentWritable: Boolean,
        isGuest: Boolean,
        countListener: ((Int) -> Unit)?,
        pendingPositionProvider: () -> Int?,
        entityUpdateProvider: () -> EntityUpdateInfo<CommentEntity>?
    ): Flow<PagingData<CommentEntity>> {
        // No RemoteMediator is given, so the flow's load states have no mediator part.
        return Pager(
            config = PagingConfig(
                pageSize = 10,
                enablePlaceholders = false
            ),
            pagingSourceFactory = {
                CommentPagingSource(
                    schedulerProvider = schedulerProvider,
                    getCommentsUseCase = getCommentsUseCase,
                    userId = userId,
                    storyId = storyId,
                    chapterId = chapterId,
                    chapterIndex = chapterIndex,
                    choiceId = choiceId,
                    orderBy = orderBy,
                    isCommentWritable = isCommentWritable,
                    isLanguageFilterOn = isGuest,
                    onTotalCountLoaded = countListener,
                    loadedCount = pendingPositionProvider,
                    entityUpdateInfo = entityUpdateProvider
                )
            }
        ).flow
    }
}
