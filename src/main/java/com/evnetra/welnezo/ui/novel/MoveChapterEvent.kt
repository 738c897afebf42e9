/*
 * Carries one chapter together with the ad settings and reward-ad analytics parameter that the
 * rewarded-ad load and show callbacks read.
 */
package com.evnetra.welnezo.ui.novel

import solrizo.RewardAdEventParam
import com.evnetra.welnezo.model.AdmobType
import com.evnetra.welnezo.usecase.entities.webnovel.WebNovelChapterEntity

data class MoveChapterEvent(
    val chapter: WebNovelChapterEntity,
    val enableAdmobBlockWithoutInitialization: Boolean,
    val admobType: AdmobType,
    val sprintMode: Boolean,
    val gaParam: RewardAdEventParam
)
