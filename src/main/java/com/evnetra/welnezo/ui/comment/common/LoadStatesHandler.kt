/*
 * Reacts to each paging load-state update of the comment list. An empty, fully loaded list shows
 * only the container view. Otherwise the list shows, and once the source refresh is done, the
 * adapter snapshot is compared with the view model's stored entities and replaces them. The
 * snapshot then feeds the top-liked comment update and, if items exist, triggers a view-model
 * refresh. During a source refresh it only refreshes the main activity and the swipe spinner.
 */
package com.evnetra.welnezo.ui.comment.common

import android.view.View
import com.evnetra.welnezo.model.UpdatedComment
import com.evnetra.welnezo.usecase.entities.CommonCommentEntity
import com.evnetra.welnezo.utils.clearMainActivityState
import com.evnetra.welnezo.utils.refreshMainActivity
import event.Event2
import kotlin.math.max

class LoadStatesHandler(private val fragment: CommonCommentsFragment<*, *, *, *>) {
    suspend operator fun invoke(loadStates: androidx.paging.CombinedLoadStates) {
        // The list counts as empty only when all three hold: refresh idle, no more pages to append
        // and zero adapter items.
        if (loadStates.source.refresh is androidx.paging.LoadState.NotLoading &&
            loadStates.append.endOfPaginationReached &&
            fragment.commentAdapter.itemCount < 1
        ) {
            fragment.recyclerView.visibility = View.GONE
            fragment.containerView?.visibility = View.VISIBLE
            fragment.composeView.visibility = View.GONE
            fragment.clearMainActivityState()
        } else {
            fragment.containerView?.visibility = View.GONE
            fragment.recyclerView.visibility = View.VISIBLE
            fragment.composeView.visibility = View.VISIBLE
            if (loadStates.source.refresh !is androidx.paging.LoadState.Loading) {
                val viewModel = fragment.viewModel
                val newEntities = fragment.commentAdapter.snapshot().items
                val oldEntities = viewModel.entities
                var statEntity: CommonCommentEntity? = null
                val maxSize = max(oldEntities?.size ?: 0, newEntities.size)
                var commentCount = 0
                // Only the first two visible old entries are compared; hidden or deleted old ones
                // are skipped, and a missing old entry counts as visible. Old [A, B hidden, C]
                // against new [A, X, C] compares A, then C, and fires nothing.
                for (i in 0 until maxSize) {
                    statEntity = oldEntities?.getOrNull(i)
                    val newEntity = newEntities.getOrNull(i)
                    if ((statEntity?.isHidden != true) &&
                        (statEntity?.deletedAt == null)
                    ) {
                        // When no entities were stored yet, any new first item differs, so the
                        // changed event fires.
                        if (statEntity != newEntity) {
                            viewModel.commentsChangedEvent.setValue(Event2(Unit))
                            break
                        }
                        commentCount++
                        if (commentCount == 2) {
                            break
                        }
                    }
                }
                viewModel.entities = newEntities

                viewModel.requestInfo?.choiceIds
                    ?.let {
                        // Only a first-ranked item that is a CommentEntity with a choice id
                        // produces an update; maxPage falls back to the snapshot size when
                        // commentCount is unset.
                        val topLikedComment = newEntities
                            .filter { entity -> !entity.isHidden }
                            .sortedWith(LikesComparator())
                            .getOrNull(0) as? CommonCommentEntity.CommentEntity
                        topLikedComment?.choiceId?.let { choiceId ->
                            viewModel.updatedCommentEvent.setValue(
                                Event2(
                                    UpdatedComment(
                                        forkChoiceId = choiceId,
                                        maxPage = viewModel.commentCount.value ?: newEntities.size,
                                        topLikedComment = topLikedComment
                                    )
                                )
                            )
                        }
                    }

                fragment.clearMainActivityState()
                if (fragment.commentAdapter.itemCount > 0) {
                    fragment.viewModel.refresh()
                }
            } else {
                fragment.refreshMainActivity()
                // The spinner shows only while the mediator refresh is loading; a null mediator
                // hides it.
                fragment.swipeRefreshLayout.isRefreshing =
                    loadStates.mediator?.refresh is androidx.paging.LoadState.Loading
            }
        }
    }
}
