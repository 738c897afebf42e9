package com.evnetra.welnezo.ui.common.compose.toolbar

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.evnetra.app.core.views.compose.component.toolbar.ActionDoubleTitleToolbar
import com.evnetra.app.core.views.compose.component.toolbar.ActionIcon
import com.evnetra.app.core.views.compose.component.toolbar.ActionIconImage
import com.evnetra.app.core.views.compose.component.toolbar.NovelTabTitle
import com.evnetra.welnezo.R

/**
 * selectedTabTitle defaults to INTERACTIVE, whose string is always passed as mainTitle.
 */
@Composable
fun NovelScreenActionToolbar(
    selectedTabTitle: NovelTabTitle = NovelTabTitle.INTERACTIVE,
    showNotificationMark: Boolean,
    showSecondTab: Boolean,
    onClickTitle: (NovelTabTitle) -> Unit,
    onClickStore: () -> Unit,
    onClickSearch: () -> Unit,
    onClickNotification: (Boolean) -> Unit
) {
    val interactiveTitle = stringResource(R.string.common_screen_title_interactive)
    // The subtitle is null when the second tab is hidden, and the webnovel string is only resolved
    // when it is shown.
    val webNovelTitle = if (showSecondTab) stringResource(R.string.common_screen_title_webnovel) else null

    ActionDoubleTitleToolbar(
        title = selectedTabTitle,
        mainTitle = interactiveTitle,
        subTitle = webNovelTitle,
        onClickTitle = { onClickTitle(it) },
        actions = listOf(
            {
                ActionIconImage(icon = R.drawable.ic_nav_store_24_dp) { onClickStore() }
            },
            {
                ActionIcon(icon = R.drawable.ic_search_bl) { onClickSearch() }
            },
            {
                ActionIcon(
                    icon = R.drawable.ic_notifiaction,
                    showBadge = showNotificationMark
                ) {
                    // Passes the badge state as it was at tap time, so the handler can tell
                    // whether the notification mark was showing.
                    onClickNotification(showNotificationMark)
                }
            }
        )
    )
}
