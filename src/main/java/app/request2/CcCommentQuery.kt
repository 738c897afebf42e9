/*
 * Carries comment text, a ccId and a spoiler flag in one value.
 */
package app.request2

interface CcCommentQuery {
    data class Param(val ccId: Int, val comment: String, val spoiler: Boolean)
}
