package app.request2

import com.evnetra.welnezo.usecase.entities.OrderBy

/**
 * Parameters for a story's chapter list.
 *
 * @param storyId Story id
 * @param chapterId Target chapter's id
 * @param chapterIndex Target chapter's index
 * @param orderBy Order of the list
 */
interface StoryChapterListParams {
    /**
     * The primary constructor is private, so choiceId, before, after, limit and the two except
     * flags come only from the constructor below.
     */
    data class Param private constructor(
        val storyId: Int,
        val chapterId: Int?,
        val chapterIndex: Int?,
        val choiceId: Int?,
        val before: Int?,
        val after: Int?,
        val limit: Int,
        val orderBy: OrderBy,
        val exceptDeleted: Boolean,
        val exceptHidden: Boolean
    ) {
        /**
         * Param(5, 10, null, orderBy) yields null choiceId, before and after, limit = 2, and both
         * except flags true.
         */
        constructor(
            storyId: Int,
            chapterId: Int?,
            chapterIndex: Int?,
            orderBy: OrderBy
        ) : this(storyId, chapterId, chapterIndex, null, null, null, 2, orderBy, true, true)
    }
}
