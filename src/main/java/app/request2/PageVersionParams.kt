/*
 * Holds a page number with an optional version, null when none is given.
 */
package app.request2

interface PageVersionParams {

    data class Param(
        val page: Int,
        val version: Int?
    )
}
