// Stand-in for Google Mobile Ads (com.google.android.gms.ads.rewarded: RewardedAd, RewardedAdLoadCallback,
// RewardItem), which the registry does not serve. No rewarded ad ever loads.
package com.google.android.gms.ads.rewarded

import android.app.Activity
import android.content.Context
import android.os.Bundle
import com.google.android.gms.ads.AdLoadCallback
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.ResponseInfo
import com.google.android.gms.ads.noFill

abstract class RewardedAd {
    abstract var fullScreenContentCallback: FullScreenContentCallback?
    abstract val responseInfo: ResponseInfo
    abstract val adMetadata: Bundle

    abstract fun show(activity: Activity, onUserEarnedRewardListener: OnUserEarnedRewardListener)

    companion object {
        /** No ad is filled: the callback hears onAdFailedToLoad. */
        @JvmStatic
        fun load(context: Context, adUnitId: String, adRequest: AdRequest, loadCallback: RewardedAdLoadCallback) {
            noFill { loadCallback.onAdFailedToLoad(it) }
        }
    }
}

abstract class RewardedAdLoadCallback : AdLoadCallback<RewardedAd>()

interface RewardItem {
    val amount: Int
    val type: String
}
