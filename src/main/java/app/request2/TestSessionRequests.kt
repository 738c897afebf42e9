/*
 * Holds the test session id passed as a request parameter.
 */
package app.request2

interface TestSessionRequests {
    data class Param(
        val testSessionId: Int
    )
}
