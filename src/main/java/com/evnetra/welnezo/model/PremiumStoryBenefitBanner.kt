/*
 * Immutable banner data holding a raw integer id plus title and subtitle text.
 */
package com.evnetra.welnezo.model

data class PremiumStoryBenefitBanner(
    val rawId: Int,
    val subtitle: String,
    val title: String,
)
