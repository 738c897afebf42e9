/*
 * Data holder pairing a story id and chapter id with the story's name.
 */
package com.evnetra.welnezo.model

data class ItemDialogClass(
    val storyId: Int,
    val chapterId: Int,
    val storyName: String
)
