/*
 * Holds one user's notification, wait-free story, subscription, purchase and onboarding values as
 * an immutable record.
 */
package com.evnetra.welnezo.model

data class UserMetric(
  val notiNextChapter: List<String>,
  val notiWaitFree: List<String>,
  val storyWaitFree: List<String>,
  val subscription: String,
  val subscriptionPeriod: Int?,
  val subscriptionCancel: Int,
  val numOfPurchase: Int,
  val onBoardingStory: String?,
  val onBoardingFirstName: String?,
  val onBoardingLastName: String?
)
