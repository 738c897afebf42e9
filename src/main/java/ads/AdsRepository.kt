package ads

/**
 * The ad data source the view models that show rewarded ads are given.
 */
class AdsRepository
