package com.evnetra.welnezo.ui.notification.paging

/**
 * Declares no members, so callers need the concrete implementation to load notifications.
 */
interface NotificationPagingRepository
