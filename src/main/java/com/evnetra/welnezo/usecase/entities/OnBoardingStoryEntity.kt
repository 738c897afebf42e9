/*
 * Holds a story name with first and last names, all three non-null.
 */
package com.evnetra.welnezo.usecase.entities

data class OnBoardingStoryEntity(
    val storyName: String,
    val firstName: String,
    val lastName: String
)
