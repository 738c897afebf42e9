/*
 * Wraps a single integer identifier as a request parameter.
 */
package app.request2

interface IdParams {
    data class Param(val id: Int)
}
