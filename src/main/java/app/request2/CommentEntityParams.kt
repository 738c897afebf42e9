package app.request2

import com.evnetra.welnezo.usecase.entities.CommonCommentEntity

/**
 * comment entity.
 *
 * @param commentEntity comment entity
 */
interface CommentEntityParams {
    /**
     * Carries the whole CommonCommentEntity rather than only its id.
     */
    data class Param(
        val commentEntity: CommonCommentEntity
    )
}
