/*
 * Takes a possibly null code and returns a flow of Unit.
 */
package app.request2

import kotlinx.coroutines.flow.Flow

interface CodeRequests {
    data class Param(
        val code: String?
    )

    fun invoke(args: Param): Flow<Unit>
}
