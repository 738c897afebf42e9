/*
 * Holds a story id and an enable flag that is true unless stated otherwise.
 */
package app.request2

interface StoryEnableParams {

    data class Param(
        val storyId: Int,
        val enable: Boolean = true
    )
}
