package co.ab180.airbridge

import co.ab180.airbridge.internal.Attribution
import co.ab180.airbridge.internal.device.ReferrerInfo
import co.ab180.airbridge.internal.device.ReferrerSource
import co.ab180.airbridge.internal.storage.preference.AttributionStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Exposes device identifiers, aliases, attribution and store install referrers, each through a
 * suspend function and a callback wrapper that runs it on the main dispatcher.
 */
class AirbridgeDeviceInfo internal constructor(
    private val preferenceStore: AttributionStore,
    private val deviceIdProvider: ReferrerSource,
    private val installReferrerProvider: ReferrerInfo,
    private val attributionProvider: Attribution,
) {
    /**
     * Get the device UUID.
     *
     * @param callback The CALLBACK to be called upon UUID fetched
     */
    fun getUUID(callback: AirbridgeCallback<String>) {
        // onSuccess runs on the main thread, and onComplete is reached only after onSuccess
        // returns; if the fetch throws, neither callback is called.
        GlobalScope.launch(Dispatchers.Main) {
            callback.onSuccess(getUUID())
            callback.onComplete()
        }
    }

    suspend fun getUUID() = deviceIdProvider.fetchSourceToken()

    /**
     * Set an alias key-value pair.
     *
     * @param key The key of the alias
     * @param value The value of the alias
     */
    fun setAlias(key: String, value: String) = preferenceStore.setAlias(key, value)

    /**
     * Get attribution result
     *
     * @param callback The CALLBACK to be called upon attribution result fetched
     */
    fun getAttributionResult(callback: AirbridgeCallback<Map<String, String>>) {
        GlobalScope.launch(Dispatchers.Main) {
            callback.onSuccess(getAttributionResult())
            callback.onComplete()
        }
    }

    suspend fun getAttributionResult() = attributionProvider.getAttributionData()

    /**
     * Get Google install referrer details.
     *
     * @param callback The CALLBACK to be called upon referrer fetched
     */
    fun getGoogleInstallReferrerDetails(callback: AirbridgeCallback<ReferrerDetails>) {
        GlobalScope.launch(Dispatchers.Main) {
            callback.onSuccess(getGoogleInstallReferrerDetails())
            callback.onComplete()
        }
    }

    /**
     * Yields null when the provider has no Google referrer; otherwise the store's own field names
     * are mapped onto ReferrerDetails.
     */
    suspend fun getGoogleInstallReferrerDetails() =
        installReferrerProvider.getGoogleInstallReferrer()?.let {
            ReferrerDetails(
                referrerValue = it.referrer,
                referrerClickTimestampSeconds = it.referrerClickTimestampSeconds,
                installBeginTimestampSeconds = it.installBeginTimestampSeconds,
            )
        }

    /**
     * Get Huawei install referrer details.
     *
     * @param callback The CALLBACK to be called upon referrer fetched
     */
    fun getHuaweiInstallReferrerDetails(callback: AirbridgeCallback<ReferrerDetails>) {
        GlobalScope.launch(Dispatchers.Main) {
            callback.onSuccess(getHuaweiInstallReferrerDetails())
            callback.onComplete()
        }
    }

    /**
     * Same mapping as the Google variant.
     */
    suspend fun getHuaweiInstallReferrerDetails() =
        installReferrerProvider.getHuaweiInstallReferrer()?.let {
            ReferrerDetails(
                referrerValue = it.referrer,
                referrerClickTimestampSeconds = it.referrerClickTimestampSeconds,
                installBeginTimestampSeconds = it.installBeginTimestampSeconds,
            )
        }

    /**
     * Get ONE store install referrer details.
     *
     * @param callback The CALLBACK to be called upon referrer fetched
     */
    fun getOneStoreInstallReferrerDetails(callback: AirbridgeCallback<ReferrerDetails>) {
        GlobalScope.launch(Dispatchers.Main) {
            callback.onSuccess(getOneStoreInstallReferrerDetails())
            callback.onComplete()
        }
    }

    /**
     * Same mapping; null when no referrer is available.
     */
    suspend fun getOneStoreInstallReferrerDetails() =
        installReferrerProvider.getOneStoreInstallReferrer()?.let {
            ReferrerDetails(
                referrerValue = it.referrer,
                referrerClickTimestampSeconds = it.referrerClickTimestampSeconds,
                installBeginTimestampSeconds = it.installBeginTimestampSeconds,
            )
        }

    /**
     * Remove an existing alias key-value pair.
     *
     * @param key The key of the alias
     */
    fun removeAlias(key: String) = preferenceStore.removeAlias(key)

    /**
     * Remove all alias key-value pairs.
     */
    fun clearAlias() = preferenceStore.clearAlias()

    /**
     * Get Google advertising ID information.
     *
     * @param callback The CALLBACK to be called upon advertising ID information fetched
     */
    fun getGoogleAdvertisingIdInfo(callback: AirbridgeCallback<AdvertisingIdInfo>) {
        GlobalScope.launch(Dispatchers.Main) {
            callback.onSuccess(getGoogleAdvertisingIdInfo())
            callback.onComplete()
        }
    }

    /**
     * When no details are fetched, this returns an empty advertising ID and false for limit ad
     * tracking rather than null, so callers always receive an AdvertisingIdInfo.
     */
    suspend fun getGoogleAdvertisingIdInfo(): AdvertisingIdInfo {
        val referrerDetails = deviceIdProvider.fetchReferrerDetails()
        return AdvertisingIdInfo(
            advertisingId = referrerDetails?.advertisingId ?: "",
            isLimitAdTrackingEnabled = referrerDetails?.isLimitAdTrackingEnabled ?: false,
        )
    }

    /**
     * Get Huawei advertising ID information.
     *
     * @param callback The CALLBACK to be called upon advertising ID information fetched
     */
    fun getHuaweiAdvertisingIdInfo(callback: AirbridgeCallback<AdvertisingIdInfo>) {
        GlobalScope.launch(Dispatchers.Main) {
            callback.onSuccess(getHuaweiAdvertisingIdInfo())
            callback.onComplete()
        }
    }

    /**
     * Absent details fall back to an empty ID and false in the same way as the Google variant.
     */
    suspend fun getHuaweiAdvertisingIdInfo(): AdvertisingIdInfo {
        val referrerDetails = deviceIdProvider.fetchOneStoreReferrer()
        return AdvertisingIdInfo(
            advertisingId = referrerDetails?.advertisingId ?: "",
            isLimitAdTrackingEnabled = referrerDetails?.isLimitAdTrackingEnabled ?: false,
        )
    }
}
