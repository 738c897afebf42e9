/*
 * Bundles story and episode identity, pricing, access flags and the analytics start type into one
 * immutable value.
 */
package com.evnetra.welnezo.model

import com.evnetra.welnezo.analytics.google.args.StartTypeEventArg
import com.evnetra.welnezo.navigation.PayType

/**
 * pay is the only nullable field, so every other value must be supplied at construction.
 */
data class ChatInfo(val storyId: Int, val storyName: String, val storyImageUrl: String, val episodeId: Int, val episodeIndex: Int,
                    val episodeTitle: String, val appliedDraftId: Int, val priceNow: Int, val priceOriginal: Int,
                    val adImpression: Boolean, val waitFree: Boolean, val startTypeEventArg: StartTypeEventArg, val pay: PayType?,
                    val fromDeepLink: Boolean, val storyWideImageUrl: String, val isNovelStory: Boolean, val isChallengeStory: Boolean, val isSubscribed: Boolean)
