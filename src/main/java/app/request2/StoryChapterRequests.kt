package app.request2

interface StoryChapterRequests {

    /**
     * Identifies a chapter by its story id together with its chapter id.
     */
    data class Param(
        val storyId: Int,
        val chapterId: Int
    )
}
