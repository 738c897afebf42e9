/*
 * Groups choice display settings; only timeout has a default (null), so callers must pass every
 * other field.
 */
package com.evnetra.welnezo.usecase.entities

data class ChoiceOptionEntity(
    val layoutType: ChoiceOptionType,
    val timeout: Long? = null,
    val showStatistics: Boolean,
    val displayName: String?,
    val choiceBackgroundImage: ChoiceBackgroundImageEntity?,
    val leftUserInputText: String,
)
