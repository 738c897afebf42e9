// Stand-in for Google Mobile Ads (com.google.android.gms.ads.OnUserEarnedRewardListener), which the registry does not serve.
package com.google.android.gms.ads

import com.google.android.gms.ads.rewarded.RewardItem

fun interface OnUserEarnedRewardListener {
    fun onUserEarnedReward(rewardItem: RewardItem)
}
