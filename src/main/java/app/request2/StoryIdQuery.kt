/*
 * Wraps one story id as the only parameter of this query.
 */
package app.request2

interface StoryIdQuery {
    data class Param(val storyId: Int)
}
