package com.evnetra.welnezo.ui.common.compose.toolbar

import androidx.compose.runtime.Composable
import com.evnetra.app.core.views.compose.component.toolbar.ActionIcon
import com.evnetra.app.core.views.compose.component.toolbar.ActionIconImage
import com.evnetra.app.core.views.compose.component.toolbar.ActionToolbar
import com.evnetra.welnezo.R

/**
 * Toolbar of a main tab with one title: store, search and notification icons, as on the novel
 * tab's toolbar.
 */
@Composable
fun MainScreenActionToolbar(
    screenTitle: String,
    notificationMark: Boolean,
    onStoreClicked: () -> Unit = {},
    onSearchClicked: () -> Unit = {},
    onNotificationClicked: (Boolean) -> Unit = {},
) {
    ActionToolbar(
        title = screenTitle,
        icons = listOf(
            {
                ActionIconImage(resId = R.drawable.ic_nav_store_24_dp) { onStoreClicked() }
            },
            {
                ActionIcon(resId = R.drawable.ic_search_bl) { onSearchClicked() }
            },
            {
                // Passes the badge state as it was at tap time.
                ActionIcon(
                    resId = R.drawable.ic_notifiaction,
                    showMark = notificationMark
                ) {
                    onNotificationClicked(notificationMark)
                }
            }
        )
    )
}
