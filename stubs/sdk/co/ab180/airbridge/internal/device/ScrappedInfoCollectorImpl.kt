// Stand-in for the Airbridge SDK's device information (co.ab180.airbridge.internal.device: AdvertisingIdResult,
// ScrappedInfoCollectorImpl; the registry does not serve the SDK): the device UUID the SDK keeps, and the Google
// advertising ID from Play services' AdvertisingIdClient (empty where Play services is absent).
package co.ab180.airbridge.internal.device

import android.content.Context
import co.ab180.airbridge.internal.storage.user.UserStorage
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AdvertisingIdResult(val advertisingId: String, val isLimitAdTrackingEnabled: Boolean)

internal class ScrappedInfoCollectorImpl(
    private val context: Context,
    private val storage: UserStorage,
) : ReferrerSource {
    override suspend fun fetchReferrerDetails(): AdvertisingIdResult = withContext(Dispatchers.IO) {
        try {
            val info = AdvertisingIdClient.getAdvertisingIdInfo(context)
            AdvertisingIdResult(info.id ?: "", info.isLimitAdTrackingEnabled)
        } catch (e: Exception) {
            AdvertisingIdResult("", false)
        }
    }

    /** The Huawei advertising ID needs Huawei's own services, which this build does not carry. */
    override suspend fun fetchOneStoreReferrer(): AdvertisingIdResult = AdvertisingIdResult("", false)

    override suspend fun fetchSourceToken(): String = storage.deviceUuid

    @Suppress("DEPRECATION")
    override fun getSourceName(): String = context.packageManager.getInstallerPackageName(context.packageName) ?: ""

    override fun release() {}
}
