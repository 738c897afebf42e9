/*
 * Groups a list of ImageEffect entries into one image option value.
 */
package com.evnetra.welnezo.usecase.entities

data class ImageOption(
    val effects: List<ImageEffect>
)
