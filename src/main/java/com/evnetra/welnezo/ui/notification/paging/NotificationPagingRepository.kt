/*
 * Contract for a stream of paged notifications that the UI collects.
 */
package com.evnetra.welnezo.ui.notification.paging

import androidx.paging.PagingData
import com.evnetra.welnezo.model.Notification
import kotlinx.coroutines.flow.Flow

interface NotificationPagingRepository {
    fun loadNotifications(): Flow<PagingData<Notification>>
}
