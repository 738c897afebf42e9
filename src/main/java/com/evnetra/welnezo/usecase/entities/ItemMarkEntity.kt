/*
 * Records whether one item, identified by its key within a story, has been read.
 */
package com.evnetra.welnezo.usecase.entities

data class ItemMarkEntity(
    val itemKey: String,
    val storyId: Int,
    val read: Boolean
)
