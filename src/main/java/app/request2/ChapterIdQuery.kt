/*
 * Wraps a single chapter id in a data class parameter.
 */
package app.request2

interface ChapterIdQuery {
    data class Param(val chapterId: Int)
}
