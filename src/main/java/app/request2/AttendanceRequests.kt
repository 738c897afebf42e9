/*
 * Holds the attendance coin id passed with an attendance request.
 */
package app.request2

interface AttendanceRequests {
    data class Param(
        val attendanceCoinId: Int
    )
}
