/*
 * Groups a user's metric data into one immutable value; only the onboarding story may be null.
 */
package com.evnetra.welnezo.usecase.entities

data class UserMetricEntity(
    val storiesSetAlarm: List<Int>,
    val storiesPlayed: List<StoriesPlayedEntity>,
    val coinSubsHistory: CoinSubsHistoryEntity,
    val coinPurchaseHistory: CoinPurchaseHistoryEntity,
    val onBoardingStoryEntity: OnBoardingStoryEntity?
)
