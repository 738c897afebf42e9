/*
 * Wraps a birth date as a plain string, with no format check here.
 */
package app.request2

interface BirthDateQuery {
    data class Param(val birthDate: String)
}
