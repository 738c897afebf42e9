/*
 * Wraps a single chapter id as an ActionResult value.
 */
package app.request2

interface ChapterParams {

    data class Param(
        val chapterId: Int
    ): ActionResult
}
