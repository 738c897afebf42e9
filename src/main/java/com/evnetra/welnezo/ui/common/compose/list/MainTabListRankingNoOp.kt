package com.evnetra.welnezo.ui.common.compose.list

import com.evnetra.welnezo.model.home.RankingStoryCover

/** Default no-op for [MainTabList] ranking callback. */
private object MainTabListRankingNoOp : (String, Int, RankingStoryCover) -> Unit {
    /**
     * Ignores all three arguments and returns Unit, matching the ranking callback signature.
     */
    override fun invoke(p1: String, p2: Int, p3: RankingStoryCover) = Unit
}
