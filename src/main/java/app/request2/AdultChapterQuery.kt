/*
 * Pairs a story id with a Boolean hasAdultChapter flag in one parameter.
 */
package app.request2

interface AdultChapterQuery {
    data class Param(val storyId: Int, val hasAdultChapter: Boolean)
}
