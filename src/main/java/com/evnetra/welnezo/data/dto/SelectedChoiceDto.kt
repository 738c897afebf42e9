/*
 * Carries a name, two integer indexes and optional user-entered text.
 */
package com.evnetra.welnezo.data.dto

data class SelectedChoiceDto(
    val name: String,
    val selectIndex: Int,
    val choiceId: Int,
    val userInputText: String?,
)
