package app.request2

interface StoryIdParams2 {
    /**
     * Holds only a storyId, so equality and hashCode depend on it alone.
     */
    data class Param(val storyId: Int)
}
