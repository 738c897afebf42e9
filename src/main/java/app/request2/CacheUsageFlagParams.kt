/*
 * Carries one boolean flag, usingCache, as a request's parameter object.
 */
package app.request2

interface CacheUsageFlagParams {
    data class Param(val usingCache: Boolean)
}
