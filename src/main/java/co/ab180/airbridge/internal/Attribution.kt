/*
 * Fetches install attribution at most once per install and hands it to the configured listener.
 * process runs on a global IO coroutine: it returns early when the store reports the result as
 * sent or already cached, and otherwise calls getAttributionData, saves the map, notifies the
 * listener and marks it sent. getAttributionData prefers the cache and only then queries the API.
 * All four dependencies are resolved lazily from Koin on first access.
 */
package co.ab180.airbridge.internal

import co.ab180.airbridge.AirbridgeConfig
import co.ab180.airbridge.internal.device.ReferrerSource
import co.ab180.airbridge.internal.network.ApiService
import co.ab180.airbridge.internal.storage.preference.AttributionStore
import org.koin.java.KoinJavaComponent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@Suppress("EXPERIMENTAL_API_USAGE")
internal class Attribution {
    private val config by KoinJavaComponent.inject<AirbridgeConfig>(AirbridgeConfig::class.java)
    private val repository by KoinJavaComponent.inject<ApiService>(ApiService::class.java)
    private val store by KoinJavaComponent.inject<AttributionStore>(AttributionStore::class.java)
    private val deviceInfo by KoinJavaComponent.inject<ReferrerSource>(ReferrerSource::class.java)

    fun process(): Job {
        return GlobalScope.launch(Dispatchers.IO) {
            if (store.isAttributionSent()) return@launch

            // When cached data exists, the job returns without calling the listener or setting the
            // sent flag.
            if (store.hasCachedAttributionData()) return@launch
            getAttributionData()?.let {
                store.saveAttributionData(it)
                config.onAttributionResultReceiveListener?.onAttributionResultReceived(it)
                // Set last, so a throw from the save or the listener leaves the flag unset.
                store.setAttributionSent(true)
            }
        }
    }

    suspend fun getAttributionData(): Map<String, String>? {
        return withContext(Dispatchers.IO) {
            // getAttributionData is also public, so it repeats the cache check for callers outside
            // process.
            if (store.hasCachedAttributionData()) {
                return@withContext store.cachedAttributionData()
            }

            try {
                val sourceToken = deviceInfo.fetchSourceToken()
                return@withContext repository.getAttributionResult(
                    deviceUuid = sourceToken,
                    installEventUuid = store.getAttributionToken()
                )
            } catch (e: Exception) {
                // Any failure while fetching the source token or calling the API becomes null, so
                // process then saves nothing and notifies no one.
                return@withContext null
            }
        }
    }
}
