// Stand-in for the Airbridge SDK's Google Play referrer reader
// (co.ab180.airbridge.internal.market.google.referrer.GoogleInstallReferrerClient; the registry does not serve the
// SDK): reads the install referrer through the Play Install Referrer library; null when the Play Store is absent.
package co.ab180.airbridge.internal.market.google.referrer

import android.content.Context
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

class GoogleInstallReferrerClient(private val context: Context) {
    class Details(
        val referrer: String?,
        val referrerClickTimestampSeconds: Long,
        val referrerClickTimestampServerSeconds: Long,
        val installBeginTimestampSeconds: Long,
        val installBeginTimestampServerSeconds: Long,
        val googlePlayInstantParam: Boolean,
        val installVersion: String?,
    )

    suspend fun fetchReferrer(): Details? = suspendCancellableCoroutine { continuation ->
        val client = InstallReferrerClient.newBuilder(context).build()
        client.startConnection(object : InstallReferrerStateListener {
            override fun onInstallReferrerSetupFinished(responseCode: Int) {
                val details = if (responseCode == InstallReferrerClient.InstallReferrerResponse.OK) {
                    try {
                        client.installReferrer.let {
                            Details(
                                it.installReferrer,
                                it.referrerClickTimestampSeconds,
                                it.referrerClickTimestampServerSeconds,
                                it.installBeginTimestampSeconds,
                                it.installBeginTimestampServerSeconds,
                                it.googlePlayInstantParam,
                                it.installVersion,
                            )
                        }
                    } catch (e: Exception) {
                        null
                    }
                } else {
                    null
                }
                client.endConnection()
                if (continuation.isActive) continuation.resume(details)
            }

            override fun onInstallReferrerServiceDisconnected() {
                if (continuation.isActive) continuation.resume(null)
            }
        })
    }
}
