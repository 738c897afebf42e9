/*
 * Wraps a single story id as one argument value.
 */
package app.request2

interface StoryRequestParams {

    data class Param(val storyId: Int)
}
