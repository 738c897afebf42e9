/*
 * Immutable value pairing a story id and image URL with a prototype price and a sneak-peek flag.
 */
package com.evnetra.welnezo.model

data class PremiumStory(
    val storyId: Int,
    val imgUrl: String,
    val prototypePrice: Int,
    val isSneakPeek: Boolean
)
