/*
 * Describes one comment lookup for a story, narrowed by optional user, chapter, chapter index or
 * choice, bounded by optional before and after values, with a required limit and order.
 */
package app.request2

import com.evnetra.welnezo.usecase.entities.OrderBy

interface CommentQueryParams {
    /**
     * exceptDeleted and exceptHidden default to false, so callers may leave them out.
     */
    data class Param(
        val userId: Int?,
        val storyId: Int,
        val chapterId: Int?,
        val chapterIndex: Int?,
        val choiceId: Int?,
        val before: Int?,
        val after: Int?,
        val limit: Int,
        val orderBy: OrderBy,
        val canWriteNestedComment: Boolean,
        val isLanguageFilterOn: Boolean,
        val exceptDeleted: Boolean = false,
        val exceptHidden: Boolean = false,
    )
}
