/*
 * Mutable onboarding result where every field is nullable and can be reassigned after
 * construction.
 */
package com.evnetra.welnezo.model

data class OnBoardingResult(
    var descriptionEffect: Map<String, Int>?,
    var mine: CustomCharacter?,
    var other: Map<String, CustomCharacter>?
)
