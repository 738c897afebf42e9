/*
 * Wraps a story id; its Param has the same shape as StoryIdQuery and StoryRefQuery.
 */
package app.request2

interface StoryDetailQuery {
    data class Param(val storyId: Int)
}
