/*
 * Pairs a text with an optional color, style and font size offset, all kept as strings.
 */
package com.evnetra.welnezo.usecase.entities

data class FontStyle (
    val text: String,
    val color: String?,
    val style: String?,
    val fontSizeOffset: String?
)
