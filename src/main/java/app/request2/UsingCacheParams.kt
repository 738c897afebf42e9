package app.request2

/**
 * Using cache flag
 *
 * @param usingCache A boolean flag indicating whether to use the cache
 */
interface UsingCacheParams {
    /**
     * Holds a single flag, the same shape as CacheUsageFlagParams.Param.
     */
    data class Param(
        val usingCache: Boolean
    )
}
