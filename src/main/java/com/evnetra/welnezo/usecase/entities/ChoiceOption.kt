/*
 * Immutable pair of a layout type string and its display name.
 */
package com.evnetra.welnezo.usecase.entities

data class ChoiceOption(
    val layoutType: String,
    val displayName: String
)
