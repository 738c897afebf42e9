/*
 * Immutable genre with a title, a key and its list of story ids.
 */
package com.evnetra.welnezo.usecase.entities

data class GenreEntity(
    val title: String,
    val key: String,
    val storyIds: List<Int>
)
