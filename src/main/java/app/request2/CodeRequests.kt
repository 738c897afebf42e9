package app.request2

interface CodeRequests {
    /**
     * code may be null here, unlike the invite code request.
     */
    data class Param(
        val code: String?
    )
}
