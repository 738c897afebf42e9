package app.request2

import com.evnetra.welnezo.usecase.entities.CommonCommentEntity
import com.evnetra.welnezo.usecase.entities.OrderBy

interface CommentListParams {
	/**
	 * userId, before and after may be null; the parent comment is always required.
	 */
	data class Param(
		val storyId: Int,
		val userId: Int?,
		val parent: CommonCommentEntity.CommentEntity,
		val before: Int?,
		val after: Int?,
		val limit: Int,
		val orderBy: OrderBy
	)
}
