/*
 * Names four sources a comment list can be opened from, each with a string value.
 */
package com.evnetra.welnezo.model

enum class CommentListFrom(val value: String) {
    CHOICE("choice"),
    REPLAY("replay"),
    CHAT("chat"),
    IMAGE("Image")
}
