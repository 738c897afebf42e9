/*
 * Names six origins a magnified comment view can be opened from, each with a lowercase string
 * value.
 */
package com.evnetra.welnezo.model

enum class CommentMagnifyFrom(val value: String) {
    IMAGE("image"),
    STATS("stats"),
    WRITE("write"),
    CHATROOM("chatroom"),
    CHAPTER("chapter"),
    STORY("story")
}
