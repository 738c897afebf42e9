/*
 * Wraps one non-null email string as a request parameter.
 */
package app.request2

interface EmailParams {
    data class Param(val email: String)
}
