package com.evnetra.app.core.views.compose.component.toolbar

/** The two titles of the novel tab's toolbar: interactive stories first, web novels second. */
enum class NovelTabTitle {
    INTERACTIVE,
    WEBNOVEL,
}
