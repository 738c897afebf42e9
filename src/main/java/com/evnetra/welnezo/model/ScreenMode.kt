/*
 * Screen display state: full-screen flag, an optional pair of normal flags, and whether status-bar
 * icons are white.
 */
package com.evnetra.welnezo.model

data class ScreenMode(
    val isFullScreen: Boolean,
    val normalFlags: Pair<Int, Int>?,
    val isStatusBarIconWhite: Boolean
)
