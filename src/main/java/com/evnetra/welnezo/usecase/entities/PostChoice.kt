/*
 * Sealed set of payloads tied to a story choice. Every variant overrides the shared open storyId,
 * so callers can read it without checking the subtype. Because the class is sealed, a when over
 * PostChoice can cover all five variants without an else branch.
 */
package com.evnetra.welnezo.usecase.entities

sealed class PostChoice(
    open val storyId: Int
) {
    data class Item(
        override val storyId: Int,
        val itemEntity: StoryItemEntityWhenUpdate
    ) : PostChoice(storyId)

    data class Achievement(
        override val storyId: Int,
        val achievementEntity: AchievementEntity
    ) : PostChoice(storyId)

    data class ToBlock(
        override val storyId: Int,
        val chapterId: Int,
        val toBlock: String,
        val currentBlock: String
    ) : PostChoice(storyId)

    /**
     * Review statistics and the comment entity may be null, while the comment count is always
     * present.
     */
    data class Statistics(
        override val storyId: Int,
        val choiceStatistics: ChoiceStatisticsEntity,
        val choiceId: Int,
        val reviewStatistics: ScriptEntity.ReviewStatistics?,
        val commentCount: Int,
        val commentEntity: CommonCommentEntity.CommentEntity?
    ) : PostChoice(storyId)

    data class UpdateComment(
        override val storyId: Int,
        val choiceId: Int,
        val updateItemId: Long,
        val commentCount: Int,
        val commentEntity: CommonCommentEntity.CommentEntity?
    ) : PostChoice(storyId)
}
