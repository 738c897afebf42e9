/*
 * Defines a paged reply query: a Param names the story, the optional user, the parent comment, the
 * cursor bounds, the page size and the order, and execute turns it into an Observable of
 * RepliesEntity.
 */
package app.request2

import com.evnetra.welnezo.usecase.entities.CommonCommentEntity
import com.evnetra.welnezo.usecase.entities.OrderBy
import com.evnetra.welnezo.usecase.entities.RepliesEntity
import io.reactivex.rxjava3.core.Observable

interface CommentListParams {
	data class Param(
		val storyId: Int,
		val userId: Int?,
		val parent: CommonCommentEntity.CommentEntity,
		val before: Int?,
		val after: Int?,
		val limit: Int,
		val orderBy: OrderBy
	)

	/**
	 * One page of the parent's replies.
	 */
	fun execute(param: Param): Observable<RepliesEntity>
}
