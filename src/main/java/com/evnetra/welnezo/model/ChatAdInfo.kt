/*
 * Groups story and episode identifiers with two ad flags and a reward-ad event parameter.
 */
package com.evnetra.welnezo.model

import solrizo.RewardAdEventParam

data class ChatAdInfo(
    val storyId: Int,
    val storyName: String,
    val episodeId: Int,
    val episodeIndex: Int,
    val enableAdmobBlockWithoutInitialization: Boolean,
    val willUseCoin: Boolean,
    val rewardAdEventParam: RewardAdEventParam,
)
