/*
 * Wraps a single integer id as the only query parameter.
 */
package app.request2

interface IdQuery {
    data class Param(val id: Int)
}
