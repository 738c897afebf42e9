/*
 * Loads pages of replies for one comment, either from the use case or by patching a local
 * snapshot. Every load first asks entityUpdateInfo for a pending update. If there is one, the
 * snapshot's matching replies are modified in place and returned without a network call. Otherwise
 * the use case is queried, the parent and total-count callbacks are fired, and the result becomes
 * a page. An Int key serves both as the page number for prev/next keys and as the append value
 * passed to the use case.
 */
package com.evnetra.welnezo.ui.comment.paging

import androidx.paging.PagingSource
import androidx.paging.PagingState
import androidx.paging.rxjava3.RxPagingSource
import com.evnetra.welnezo.usecase.entities.CommonCommentEntity
import com.evnetra.welnezo.usecase.entities.EntityUpdateInfo
import com.evnetra.welnezo.usecase.entities.EntityUpdateType
import com.evnetra.welnezo.usecase.entities.OrderBy
import com.evnetra.welnezo.utils.SchedulerProvider
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import kotlin.math.ceil
import app.request2.CommentListParams

class RepliesPagingSource(
    private val schedulerProvider: SchedulerProvider,
    private val getRepliesUseCase: CommentListParams,
    private val commentId: Int,
    private val anchorId: Int?,
    private val parent: CommonCommentEntity.CommentEntity,
    private val orderBy: OrderBy,
    private val onParentUpdated: ((CommonCommentEntity.CommentEntity) -> Unit)?,
    private val onTotalCountChanged: ((Int) -> Unit)?,
    private val loadedCount: () -> Int?,
    private val entityUpdateInfo: () -> EntityUpdateInfo<CommonCommentEntity.ReplyEntity>?,
) : RxPagingSource<Int, CommonCommentEntity.ReplyEntity>() {
    /**
     * Takes the page nearest the scroll anchor and returns its next key. Without an anchor it
     * returns null, so the refresh starts at page 1.
     */
    override fun getRefreshKey(state: PagingState<Int, CommonCommentEntity.ReplyEntity>): Int? {
        return state.anchorPosition?.let { state.closestPageToPosition(it)?.nextKey }
    }

    /**
     * Refresh loads carry neither an append nor a prepend key. When replies are already loaded, a
     * refresh therefore re-requests all of them from page 1. For example, with 25 loaded, loadSize
     * is 25 and page is 1.
     */
    override fun loadSingle(params: LoadParams<Int>): Single<LoadResult<Int, CommonCommentEntity.ReplyEntity>> {
        val append = params as? LoadParams.Append<Int>
        val prepend = params as? LoadParams.Prepend<Int>
        val loadedFid: Int? = append?.key
        val pref: Int? = prepend?.key
        // A null count from the provider counts as nothing loaded yet.
        val loadedCommentCount = loadedCount.invoke() ?: 0
        // Append: next , Prepend : previous
        // Without an append key, once replies have been loaded the whole loaded range
        // is requested again starting from the first page.
        val loadSize = if (loadedFid == null && loadedCommentCount > 0)
            loadedCommentCount // reload everything loaded so far
        else params.loadSize

        val page = if (loadedFid == null && loadedCommentCount > 0) {
            1
        } else {
            params.key ?: 1
        }

        // A non-null update short-circuits the network call; the snapshot is re-emitted as the
        // page, with changes applied.
        val updateInfo: EntityUpdateInfo<CommonCommentEntity.ReplyEntity>? =
            entityUpdateInfo.invoke()
        if (updateInfo != null) {
            val replyList = updateInfo.snapShot.toMutableList()
            // Only LIKE and REPORTED_SPAM select targets by ccId. Any other type leaves targets
            // null, and the snapshot is returned unchanged.
            val targets = when (updateInfo.type) {
                EntityUpdateType.LIKE,
                EntityUpdateType.REPORTED_SPAM,
                -> replyList.filter { it.ccId == updateInfo.targetId }

                else -> null
            }
            // Each matching reply is swapped for a modified copy at the same index. LIKE sets
            // likedByMe and moves numOfLikes by plus or minus one; for example, 4 likes become 5
            // on a like. REPORTED_SPAM only sets isHidden.
            targets?.forEach { entityItem ->
                val index = replyList.indexOf(entityItem)

                val replyEntityUpdated = when (updateInfo.type) {
                    EntityUpdateType.LIKE ->
                        entityItem.copy(
                            likedByMe = updateInfo.like,
                            numOfLikes = (entityItem.numOfLikes + if (updateInfo.like) 1 else -1),
                        )

                    EntityUpdateType.REPORTED_SPAM -> entityItem.copy(
                        isHidden = true
                    )

                    else -> entityItem.copy()
                }

                // Removing and then inserting at the saved index keeps the reply's position in the
                // list.
                replyList.remove(entityItem)
                replyList.add(index, replyEntityUpdated)
            }

            // Fewer than 10 items marks the last page. Otherwise the key skips by full pages of
            // 10. With page 1 and 25 items, it gives 1 + ceil(2.5) = 4; with 10 items it gives 2.
            val nextKey = if (replyList.isEmpty()) null
            else if (replyList.size < 10) null
            else (page + (ceil(replyList.size / 10.0).toInt()))

            return Observable.just(replyList)
                .singleOrError()
                .map(RepliesPageMapper(page, nextKey))
        }

        // The prepend key, append key and computed loadSize go to the use case along with the
        // thread's fixed arguments. The work is subscribed on the secondaryFlow scheduler.
        return getRepliesUseCase.execute(
            CommentListParams.Param(
                commentId,
                anchorId,
                parent,
                pref,
                loadedFid,
                loadSize,
                orderBy,
            ),
        )
            .subscribeOn(schedulerProvider.secondaryFlow)
            .singleOrError()
            .map<LoadResult<Int, CommonCommentEntity.ReplyEntity>> { source ->
                val nextKey = if (source.list.isEmpty()) null
                else if (source.list.size < 10) null
                else (page + (ceil(source.list.size / 10.0).toInt()))

                // On every successful network load, both callbacks run before the page is
                // returned. The parent is copied with the new totalCount.
                onParentUpdated?.invoke(source.parent.copy(totalCount = source.totalCount))
                onTotalCountChanged?.invoke(source.totalCount)

                LoadResult.Page(
                    data = source.list,
                    prevKey = if (page == 1) null else page - 1,
                    nextKey = nextKey
                )
            }
            .onErrorReturn {
                // Any failure, including singleOrError getting other than exactly one emission,
                // becomes a LoadResult.Error. Paging then reports it instead of the stream
                // terminating.
                LoadResult.Error(it)
            }
    }

    /**
     * Builds the page for the snapshot path. It uses the same prevKey rule as the network path: no
     * previous key on page 1, otherwise page minus one.
     */
    class RepliesPageMapper(
        private val page: Int,
        private val nextKey: Int?,
    ) : Function<List<CommonCommentEntity.ReplyEntity>, PagingSource.LoadResult<Int, CommonCommentEntity.ReplyEntity>> {

        override fun apply(source: List<CommonCommentEntity.ReplyEntity>): PagingSource.LoadResult<Int, CommonCommentEntity.ReplyEntity> {
            return PagingSource.LoadResult.Page(
                data = source,
                prevKey = if (page == 1) null else page - 1,
                nextKey = nextKey
            )
        }
    }
}
