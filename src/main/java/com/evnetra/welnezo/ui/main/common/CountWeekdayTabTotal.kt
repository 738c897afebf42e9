package com.evnetra.welnezo.ui.main.common

import io.sentry.android.core.internal.util.o
import mapper.toPlayTypeEntity

/**
 * The play type is read once per call, so a later change needs a new call.
 */
suspend fun CommonBottomTabViewModel<*>.countWeekdayTabTotal() {
    // Suspends while the flow is collected with the given action
    o(
        readingUseCase
            .loadPlayable(toPlayTypeEntity(getCurrentPlayType()))
    ) { com.evnetra.welnezo.ui.main.common.countWeekdayTabTotalCollector(this) }
}
