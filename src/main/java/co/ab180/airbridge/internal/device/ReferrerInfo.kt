package co.ab180.airbridge.internal.device

/**
 * Interface for retrieving install referrer information from Android Marketplaces.
 */
interface ReferrerInfo {
    /**
     * Built by ReferrerInfoImpl only when a referrer string is present. All timestamps are in
     * seconds.
     */
    data class GoogleReferrerDetails(
        val referrer: String?,
        val referrerClickTimestampSeconds: Long,
        val referrerClickTimestampServerSeconds: Long,
        val installBeginTimestampSeconds: Long,
        val installBeginTimestampServerSeconds: Long,
        val googlePlayInstantParam: Boolean,
        val installVersion: String?,
    )

    /**
     * ReferrerInfoImpl returns this only when both pid and referrer are non-null.
     */
    data class OneStoreReferrerDetails(
        val pid: String?,
        val referrer: String?,
        val referrerClickTimestampSeconds: Long,
        val installBeginTimestampSeconds: Long,
    )

    /**
     * Timestamps are in seconds. They are 0 when the source gives none.
     */
    data class HuaweiReferrerDetails(
        val referrer: String?,
        val referrerClickTimestampSeconds: Long,
        val installBeginTimestampSeconds: Long,
    )

    /**
     * Fetch the install referrer from Google Play Store.
     * @return Google install referrer details or null if unavailable.
     */
    suspend fun getGoogleInstallReferrer(): GoogleReferrerDetails?

    /**
     * Fetch the install referrer from OneStore.
     * @return OneStore referrer details or null if unavailable.
     */
    suspend fun getOneStoreInstallReferrer(): OneStoreReferrerDetails?

    /**
     * Fetch the install referrer from Huawei AppGallery.
     * @return Huawei referrer details or null if unavailable.
     */
    suspend fun getHuaweiInstallReferrer(): HuaweiReferrerDetails?
}
