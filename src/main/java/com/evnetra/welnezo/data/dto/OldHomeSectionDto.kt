/*
 * Pairs a section title and an optional key with an untyped story list.
 */
package com.evnetra.welnezo.data.dto

data class OldHomeSectionDto(
    val title: String,
    val key: String?,
    val stories: List<Any>,
)
