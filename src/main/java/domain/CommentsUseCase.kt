package domain

import kotlinx.coroutines.flow.Flow

/**
 * Whether the user may write comments on a chapter.
 */
interface CommentsUseCase {
    data class Params(
        val storyId: Int,
        val chapterId: Int?,
        val chapterIndex: Int?,
        val choiceId: Int?,
        val isLanguageFilterOn: Boolean,
    )

    operator fun invoke(params: Params): Flow<Boolean>
}
