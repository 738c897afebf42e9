/*
 * Declares the contract for a paged comment stream delivered as a Flow of PagingData.
 */
package com.evnetra.welnezo.ui.comment.paging

import androidx.paging.PagingData
import com.evnetra.welnezo.usecase.entities.CommonCommentEntity.CommentEntity
import com.evnetra.welnezo.usecase.entities.EntityUpdateInfo
import com.evnetra.welnezo.usecase.entities.OrderBy
import kotlinx.coroutines.flow.Flow

/**
 * Pages a story's top-level comments, by choice, by chapter or story-wide.
 */
interface CommentsPagingRepository {
    /**
     * In CommentsPagingRepositoryImpl the three lambdas go straight to the paging source:
     * countListener receives the total count, pendingPositionProvider sizes refresh reloads, and
     * entityUpdateProvider can replace a load with an edited snapshot.
     */
    fun loadComments(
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
    ): Flow<PagingData<CommentEntity>>
}
