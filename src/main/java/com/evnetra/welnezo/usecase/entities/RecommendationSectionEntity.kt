/*
 * Titled group of vertical story covers; the subtitle may be null and the list empty.
 */
package com.evnetra.welnezo.usecase.entities

data class RecommendationSectionEntity(
    val title: String,
    val subtitle: String?,
    val stories: List<VerticalStoryCoverEntity>,
)
