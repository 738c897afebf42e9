/*
 * Internal contract for a referrer source: suspend fetches, a name getter and a release call.
 */
package co.ab180.airbridge.internal.device

internal interface ReferrerSource {
    suspend fun fetchReferrerDetails(): AdvertisingIdResult
    suspend fun fetchOneStoreReferrer(): AdvertisingIdResult
    suspend fun fetchSourceToken(): String
    fun getSourceName(): String
    fun release()
}
