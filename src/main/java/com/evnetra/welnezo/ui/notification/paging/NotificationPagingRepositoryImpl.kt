/*
 * Builds the notification paging stream. A Pager with page size 20 makes a
 * NotificationPagingSource from the injected use case and mapper whenever it needs one.
 */
package com.evnetra.welnezo.ui.notification.paging

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import com.evnetra.welnezo.model.Notification
import com.evnetra.welnezo.usecase.impl.GetNotificationsUseCaseFlowImpl
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class NotificationPagingRepositoryImpl @Inject constructor(
    private val notificationsUseCase: GetNotificationsUseCaseFlowImpl,
    private val notificationMapper: NotificationMapper
) :
    NotificationPagingRepository {

    override fun loadNotifications(): Flow<PagingData<Notification>> {
        // With Paging's defaults the first load asks for 60 items, three pages of 20.
        return Pager(PagingConfig(20)) {
            // The factory must return a new source each time, because an invalidated PagingSource
            // cannot be reused.
            NotificationPagingSource(notificationsUseCase, notificationMapper)
        }.flow
    }

}
