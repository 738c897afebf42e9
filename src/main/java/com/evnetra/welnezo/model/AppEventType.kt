/*
 * Pairs each app event kind with a string value held apart from its enum name.
 */
package com.evnetra.welnezo.model

enum class AppEventType(val value: String) {
    INVALID("Invalid"),
    LEAVE_CHATROOM("LeaveChatroom")
}
