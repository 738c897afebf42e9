/*
 * Each constant carries a fixed camel-case string key in value.
 */
package com.evnetra.welnezo.model

enum class LeaveChatroomKeys(val value: String) {
    STORY_ID("storyId"),
    NEXT_RAW_CHR_NAME("nextRawChrName"),
    NEXT_RAW_TEXT_MESSAGE("nextRawTextMessage"),
}
