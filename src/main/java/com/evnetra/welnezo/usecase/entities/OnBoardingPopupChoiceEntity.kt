/*
 * Describes one choice in an onboarding popup, identified by popupId together with choiceId.
 */
package com.evnetra.welnezo.usecase.entities

/**
 * The player class fields and both description maps are nullable, while content and imageUrl are
 * always set.
 */
data class OnBoardingPopupChoiceEntity (
    val popupId: Int,
    val choiceId: Int,
    val type: ChoiceType,
    val content: String,
    val playerClassId: Int?,
    val playerClassName: String?,
    val imageUrl: String,
    val imageId: Int,
    val descriptionDisPlay: Map<String, Int>?,
    val descriptionEffect: Map<String, Int>?,
    val enable: Boolean
)
