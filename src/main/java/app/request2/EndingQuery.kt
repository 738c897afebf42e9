/*
 * Pairs a story id with an ending id as one query parameter.
 */
package app.request2

interface EndingQuery {
    data class Param(val storyId: Int, val endingId: Int)
}
