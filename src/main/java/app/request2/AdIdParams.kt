/*
 * Wraps a single nullable ad identifier as a request parameter.
 */
package app.request2

interface AdIdParams {
    data class Param(val adId: String?)
}
