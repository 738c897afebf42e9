/*
 * Serves pages of a story's comments to the Paging library over RxJava. When entityUpdateInfo
 * yields a pending update, the page is rebuilt from that update's snapshot with no request;
 * otherwise it is fetched through getCommentsUseCase. Pages are keyed by page number from 1, and
 * the next key is derived from the item count in units of 10. Both lambdas are read again on each
 * load, so what the caller supplies before invalidating decides the next result.
 */
package com.evnetra.welnezo.ui.comment.paging

import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import androidx.paging.PagingSource.LoadResult.Page
import androidx.paging.PagingState
import androidx.paging.rxjava3.RxPagingSource
import com.evnetra.welnezo.usecase.entities.CommentsEntity
import com.evnetra.welnezo.usecase.entities.CommonCommentEntity.CommentEntity
import com.evnetra.welnezo.usecase.entities.EntityUpdateInfo
import com.evnetra.welnezo.usecase.entities.EntityUpdateType
import com.evnetra.welnezo.usecase.entities.OrderBy
import com.evnetra.welnezo.utils.SchedulerProvider
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import kotlin.math.ceil
import app.request2.CommentQueryParams
import com.evnetra.welnezo.usecase.impl.GetCommentsUseCaseImpl

class CommentPagingSource(
    private val schedulerProvider: SchedulerProvider,
    private val getCommentsUseCase: GetCommentsUseCaseImpl,
    private val userId: Int?,
    private val storyId: Int,
    private val chapterId: Int?,
    private val chapterIndex: Int?,
    private val choiceId: Int?,
    private val orderBy: OrderBy,
    private val isCommentWritable: Boolean,
    private val isLanguageFilterOn: Boolean,
    private val onTotalCountLoaded: ((Int) -> Unit)?,
    private val loadedCount: () -> Int?,
    private val entityUpdateInfo: () -> EntityUpdateInfo<CommentEntity>?
) : RxPagingSource<Int, CommentEntity>() {
    /**
     * Uses the next key of the page nearest the anchor; with no anchor it yields null and
     * loadSingle falls back to page 1.
     */
    override fun getRefreshKey(state: PagingState<Int, CommentEntity>): Int? {
        return state.anchorPosition?.let { state.closestPageToPosition(it)?.nextKey }
    }

    override fun loadSingle(params: LoadParams<Int>): Single<LoadResult<Int, CommentEntity>> {
        // Only an append carries a key here; refresh and prepend leave it null.
        val nextPage: Int? = (params as? LoadParams.Append<Int>)?.key

        val loadedCount: Int = loadedCount.invoke() ?: 0
        // Outside appends, if the caller reports loaded items, the request reloads them all at
        // once: loadedCount 25 asks for 25 items, not params.loadSize.
        val refreshSize = if (nextPage == null && loadedCount > 0) loadedCount else params.loadSize
        // That same case restarts at page 1, while an append with key 3 keeps page 3.
        val currPage: Int = params.key?.takeIf { nextPage != null || loadedCount <= 0 } ?: 1

        val entityUpdateInfo = entityUpdateInfo.invoke()

        // todo upon like update, should we really create the array multiple times?
        return when {
            entityUpdateInfo != null -> {
                val snapShot = entityUpdateInfo.snapShot.toMutableList()
                // find the new Comment that was updated, remove it from the snapshot. and insert the copy with changes
                val targetComments = when (entityUpdateInfo.type) {
                    // Only LIKE and REPORTED_SPAM pick targets by ccId; other types republish the
                    // snapshot unchanged.
                    EntityUpdateType.LIKE, EntityUpdateType.REPORTED_SPAM -> {
                        snapShot.filter {
                            it.ccId == entityUpdateInfo.targetId
                        }.toMutableList()
                    }
                    else -> null
                }
                // Each match is swapped for its changed copy at the index of its first equal
                // element, so list order is kept.
                targetComments?.forEach { targetComment ->
                    val targetIndex = snapShot.indexOf(targetComment)
                    val newComment: CommentEntity = when (entityUpdateInfo.type) {
                        // numOfLikes moves by one in the like's direction: 4 becomes 5 on like and
                        // 3 on unlike.
                        EntityUpdateType.LIKE -> targetComment.copy(
                            likedByMe = entityUpdateInfo.like,
                            numOfLikes = targetComment.numOfLikes + if (entityUpdateInfo.like) 1 else -1
                        )
                        EntityUpdateType.REPORTED_SPAM -> targetComment.copy(isHidden = true)
                        else -> targetComment.copy()
                    }
                    snapShot.remove(targetComment)
                    snapShot.add(targetIndex, newComment)
                }

                // Fewer than 10 items ends paging; otherwise the key advances by the count in tens
                // rounded up, so 25 items from page 1 give key 4.
                val nextkey = if (snapShot.isEmpty() || snapShot.size < 10) null else
                    currPage + (ceil(snapShot.size / 10.0).toInt())

                // This path never calls onTotalCountLoaded.
                Observable.just(snapShot).singleOrError().map(CommentPageMapper(currPage, nextkey))
            }
            else -> {
                // The Prepend key goes to before and the Append key to after. A refresh sets
                // neither.
                val commentListParam = CommentQueryParams.Param(
                    userId = userId,
                    storyId = storyId,
                    chapterId = chapterId,
                    chapterIndex = chapterIndex,
                    choiceId = choiceId,
                    before = (params as? LoadParams.Prepend<Int>)?.key,
                    after = nextPage,
                    limit = refreshSize,
                    orderBy = orderBy,
                    canWriteNestedComment = isCommentWritable,
                    isLanguageFilterOn = isLanguageFilterOn
                )
                // singleOrError fails the load unless the use case emits exactly one value; that
                // failure, like a network error, becomes a LoadResult.Error through
                // ThrowableErrorMapper.
                getCommentsUseCase.execute(commentListParam)
                    .subscribeOn(schedulerProvider.secondaryFlow)
                    .singleOrError()
                    .map(Function<CommentsEntity, LoadResult<Int, CommentEntity>> { commentsEntity ->
                        val list = commentsEntity.list
                        val totalCount = commentsEntity.totalCount
                        val nextkey = if (list.isEmpty() || list.size < 10) null else
                            currPage + (ceil(list.size / 10.0).toInt())

                        // This runs on every successful network load, appends included.
                        onTotalCountLoaded?.invoke(totalCount)
                        val prevKey: Int? = if (currPage == 1) null else currPage - 1

                        Page(list, prevKey, nextkey)
                    })
                    .onErrorReturn(ThrowableErrorMapper())
            }
        }
    }

    /**
     * Builds the snapshot branch's page with the same previous-key rule as the network branch.
     */
    private class CommentPageMapper(
        private val page: Int,
        private val nextKey: Int?
    ) : Function<List<CommentEntity>, LoadResult<Int, CommentEntity>> {
        override fun apply(list: List<CommentEntity>): LoadResult<Int, CommentEntity> =
            Page(list, if (page == 1) null else page - 1, nextKey)
    }
}
