/*
 * Pairs two nullable lists of onboarding percentage entries, named ko and global.
 */
package com.evnetra.welnezo.usecase.entities

data class OnBoardingGlobalEntity(
    val ko: List<OnBoardingPercentageEntity>?,
    val global: List<OnBoardingPercentageEntity>?
)
