package usecase

/**
 * Loads the home cover list, from the cache when usingCache is set.
 */
interface GetHomeCoverListUseCase {
    data class Param(val usingCache: Boolean)
}
