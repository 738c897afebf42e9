/*
 * Pairs a user id with a userHasEndingId value as one parameter.
 */
package app.request2

interface UserEndingQuery {
    data class Param(val userId: Int, val userHasEndingId: Int)
}
