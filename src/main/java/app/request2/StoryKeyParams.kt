package app.request2

interface StoryKeyParams {

    /**
     * With a single field, two params are equal exactly when their storyIds match.
     */
    data class Param(
        val storyId: Int
    )
}
