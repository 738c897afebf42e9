/*
 * Immutable holder grouping an ad type, attendance coin id, block flag and reward-ad parameters.
 */
package com.evnetra.welnezo.model

import solrizo.RewardAdEventParam

data class StoreAdmobEvent(
    val admobType: AdmobType,
    val attendanceCoinId: Int,
    val enableAdmobBlockWithoutInitialization: Boolean,
    val gaEventParam: RewardAdEventParam,
)
