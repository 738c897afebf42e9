package com.evnetra.welnezo

/**
 * Keys of WelneZoApp.pendingEntries.
 */
enum class SessionMap {
    NOTICE_POPUP,
}
