package app.request2

/**
 * storyId parameter
 */
interface StoryIdParams {
    /**
     * Data class, so two params with the same storyId compare equal.
     */
    data class Param(val storyId: Int)
}
