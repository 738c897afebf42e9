/*
 * Wraps a single token string as this query's only parameter.
 */
package app.request2

interface TokenQuery {
    data class Param(val token: String)
}
