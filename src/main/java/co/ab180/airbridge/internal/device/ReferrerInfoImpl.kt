/*
 * Fetches install referrer details from Google Play, OneStore and Huawei AppGallery, running each
 * lookup on Dispatchers.IO and copying the market client's result into the ReferrerInfo data
 * classes. Each lookup turns any Exception into null. A result with no referrer, or for OneStore
 * no pid, is also dropped to null, so callers get either a full record or nothing. Huawei tries
 * the AIDL client first and queries a content provider only when that returns null. The only state
 * held is the context, so the three public methods do not depend on each other or on call order.
 */
package co.ab180.airbridge.internal.device

import android.content.Context
import android.net.Uri
import co.ab180.airbridge.internal.device.ReferrerInfo.GoogleReferrerDetails
import co.ab180.airbridge.internal.device.ReferrerInfo.HuaweiReferrerDetails
import co.ab180.airbridge.internal.device.ReferrerInfo.OneStoreReferrerDetails
import co.ab180.airbridge.internal.market.google.referrer.GoogleInstallReferrerClient
import co.ab180.airbridge.internal.market.huawei.referrer.HuaweiAidlReferrerClient
import co.ab180.airbridge.internal.market.onestore.referrer.OneStoreReferrerClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Implementation of [ReferrerInfo] that fetches install referrer details
 * from Google Play, OneStore, and Huawei AppGallery.
 *
 * @param context The application context used for accessing marketplace clients and content providers.
 */
class ReferrerInfoImpl(
    private val context: Context
) : ReferrerInfo {

    override suspend fun getGoogleInstallReferrer(): GoogleReferrerDetails? {
        return withContext(Dispatchers.IO) {
            try {
                val client = GoogleInstallReferrerClient(context)
                // A null referrer discards the whole result, even when the timestamps are set.
                client.fetchReferrer()?.let { details ->
                    details.referrer?.let { referrer ->
                        GoogleReferrerDetails(
                            referrer = referrer,
                            referrerClickTimestampSeconds = details.referrerClickTimestampSeconds,
                            referrerClickTimestampServerSeconds = details.referrerClickTimestampServerSeconds,
                            installBeginTimestampSeconds = details.installBeginTimestampSeconds,
                            installBeginTimestampServerSeconds = details.installBeginTimestampServerSeconds,
                            googlePlayInstantParam = details.googlePlayInstantParam,
                            installVersion = details.installVersion
                        )
                    }
                }
            } catch (e: Exception) {
                null
            }
        }
    }

    override suspend fun getOneStoreInstallReferrer(): OneStoreReferrerDetails? {
        return withContext(Dispatchers.IO) {
            try {
                val client = OneStoreReferrerClient(context)
                client.fetchReferrer()?.let { details ->
                    if (details.pid != null && details.referrer != null) {
                        OneStoreReferrerDetails(
                            pid = details.pid,
                            referrer = details.referrer,
                            referrerClickTimestampSeconds = details.referrerClickTimestampSeconds,
                            installBeginTimestampSeconds = details.installBeginTimestampSeconds
                        )
                    } else null
                }
            } catch (e: Exception) {
                null
            }
        }
    }

    override suspend fun getHuaweiInstallReferrer(): HuaweiReferrerDetails? {
        return withContext(Dispatchers.IO) {
            // The elvis operator runs the content provider query only when the AIDL path returns
            // null, which includes the case where the AIDL path threw and was caught.
            getHuaweiReferrerByAidl()
                ?: getHuaweiReferrerByContentResolver()
        }
    }

    /**
     * Fetch Huawei install referrer using AIDL service.
     */
    private suspend fun getHuaweiReferrerByAidl(): HuaweiReferrerDetails? {
        return withContext(Dispatchers.IO) {
            try {
                val client = HuaweiAidlReferrerClient(context)
                client.fetchReferrer()?.let { details ->
                    details.installReferrer?.let { referrer ->
                        HuaweiReferrerDetails(
                            referrer = referrer,
                            referrerClickTimestampSeconds = details.referrerClickTimeMs?.div(1000) ?: 0L,
                            installBeginTimestampSeconds = details.installBeginTimeMs?.div(1000) ?: 0L
                        )
                    }
                }
            } catch (e: Exception) {
                null
            }
        }
    }

    /**
     * Fetch Huawei install referrer using ContentProvider.
     */
    private suspend fun getHuaweiReferrerByContentResolver(): HuaweiReferrerDetails? {
        return withContext(Dispatchers.IO) {
            try {
                val contentUri = Uri.parse("content://com.huawei.appmarket.commondata/item/5")
                val projection = null
                val selection = null
                // The app's package name is the only argument given to the provider, and selection
                // stays null.
                val selectionArgs = arrayOf(context.packageName)
                val sortOrder = null

                // query may return null, and cursor?.use then makes the whole result null.
                val cursor = context.contentResolver.query(
                    contentUri,
                    projection,
                    selection,
                    selectionArgs,
                    sortOrder
                )

                // use closes the cursor whether the block returns or throws.
                cursor?.use {
                    // The Boolean from moveToFirst is ignored, so an empty cursor makes getString
                    // throw, and the catch turns that into null.
                    it.moveToFirst()
                    // Columns are read by position: 0 is the referrer, 1 the click time, 2 the
                    // install begin time. The times are taken as seconds without division, so
                    // "1700" becomes 1700L. Non-numeric text makes toLong throw, and the method
                    // returns null.
                    val referrer = it.getString(0)
                    HuaweiReferrerDetails(
                        referrer = referrer,
                        referrerClickTimestampSeconds = it.getString(1)?.toLong() ?: 0L,
                        installBeginTimestampSeconds = it.getString(2)?.toLong() ?: 0L
                    )
                }
            } catch (e: Exception) {
                null
            }
        }
    }
}
