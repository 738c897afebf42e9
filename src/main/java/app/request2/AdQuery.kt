/*
 * Holds story, chapter and ending ids plus an ad id that may be null.
 */
package app.request2

interface AdQuery {
    data class Param(val storyId: Int, val chapterId: Int, val endingId: Int, val adId: String?)
}
