/*
 * Names three comment entry points, each paired with a fixed string value.
 */
package com.evnetra.welnezo.model

enum class CommentEntry(val value: String) {
    CARD("댓글카드"),
    MORE("더보기"),
    WRITE("댓글남기기"),
}
