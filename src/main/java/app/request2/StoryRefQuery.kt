/*
 * Wraps a story id, shaped like the StoryIdQuery and StoryDetailQuery parameters.
 */
package app.request2

interface StoryRefQuery {
    data class Param(val storyId: Int)
}
