/*
 * Groups story, episode and parent ids with comment text and a spoiler flag.
 */
package app.request2

interface CommentWriteQuery {
    data class Param(
        val storyId: Int,
        val episodeId: Int,
        val parentId: Int,
        val comment: String,
        val spoiler: Boolean
    )
}
