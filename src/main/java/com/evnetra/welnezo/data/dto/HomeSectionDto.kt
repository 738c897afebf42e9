/*
 * Holds one titled home section with an optional key and its story fragments.
 */
package com.evnetra.welnezo.data.dto

import com.evnetra.welnezo.data.graphql.fragment.StoryFragment

data class HomeSectionDto(
    val title: String,
    val key: String?,
    val stories: List<StoryFragment>,
)
