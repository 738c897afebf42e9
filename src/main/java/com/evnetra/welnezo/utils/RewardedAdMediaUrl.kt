package com.evnetra.welnezo.utils

import com.google.android.gms.ads.rewarded.RewardedAd

/** The ad address sent with a rewarded ad's analytics: the ad source that served it, or null when no ad loaded. */
fun getRewardedMediaUrl(rewardedAd: RewardedAd?): String? = rewardedAd?.responseInfo?.loadedAdapterResponseInfo?.adSourceName
