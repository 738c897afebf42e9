/*
 * Holds the non-null invite code string passed with an invite request.
 */
package app.request2

interface InviteCodeRequests {
    data class Param(
        val code: String
    )
}
