package usecase

/**
 * A comment on a story's chapter, with the choice the user made there.
 */
interface GetStoryCommentUseCase {
    data class Param(val storyId: Int, val chapterIndex: Int, val text: String, val userChoiceId: Int)
}
