package com.evnetra.app.core.views.compose.component.toolbar

/** The toolbar's colours: BLACK draws dark title and icons, WHITE light ones (over an image). */
enum class ActionToolbarTheme { BLACK, WHITE }

/** The toolbar's navigation icon: a back arrow or a close cross. */
enum class ActionToolbarNavigation { BACK, CLOSE }
