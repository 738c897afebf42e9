package com.evnetra.welnezo.usecase.entities

/**
 * One choice index, with the text entered on the left and right sides.
 */
data class UserInputResultEntity(
    val choiceIndex: Int,
    val leftUserInputText: String,
    val rightUserInputText: String,
)
