/*
 * Handles the result of loading a rewarded ad for StoreFragment and shows the ad at once when it
 * arrives usable. A loaded ad that carries an adapter error is logged, reported to Crashlytics and
 * discarded. A clean ad is stored in fragment.rewardedAd and given a StoreRewardAdCallback, which
 * sets that field back to null on dismiss or show failure. The ad is then shown, and grantAdReward
 * sends the finish event and adds coins when a reward is earned. clearMainActivityState runs on
 * every outcome.
 */
package com.evnetra.welnezo.ui.store

import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.evnetra.app.core.exception.WelneZoException
import com.evnetra.welnezo.R
import com.evnetra.welnezo.model.StoreAdmobEvent
import com.evnetra.welnezo.utils.clearMainActivityState
import com.evnetra.welnezo.utils.getRewardedMediaUrl
import com.evnetra.welnezo.utils.showToastResource
import timber.log.Timber

/**
 * StoreFragment Admob 광고 로드 콜백
 */
class StoreRewardAdLoadCallback(
    val fragment: StoreFragment,
    val event: StoreAdmobEvent
) : RewardedAdLoadCallback() {
    override fun onAdLoaded(ad: RewardedAd) {
        // adapter error 가 감지될 시 ad send 하지 않음
        if (ad.responseInfo.loadedAdapterResponseInfo?.adError != null) {
            // This exception is built only for logging and Crashlytics and is never thrown.
            val e = WelneZoException.LoadedAdHasErrorException(
                "error in ${fragment.javaClass.simpleName} : ${ad.responseInfo.loadedAdapterResponseInfo?.adError}"
            )
            Timber.e(e.toString())
            FirebaseCrashlytics.getInstance().recordException(e)

            fragment.rewardedAd = null
            fragment.clearMainActivityState()

        } else {
            fragment.clearMainActivityState()
            fragment.rewardedAd = ad
            // The content callback is attached before show so that the shown, dismissed and failed
            // events reach StoreRewardAdCallback.
            ad.fullScreenContentCallback = StoreRewardAdCallback(
                fragment,
                event,
                ad
            )
            // rewardedAd was just assigned, so this check mostly guards a fragment detached from
            // its activity. In that case no ad or toast is shown, but pending is still reset
            // below.
            if (fragment.rewardedAd != null && fragment.activity != null) {
                try {
                    fragment.rewardedAd?.show(fragment.activity!!) {
                        grantAdReward(event, fragment, ad, it)
                    }
                } catch (e: Exception) {
                    // A failure inside show is caught, logged and recorded, and control carries on
                    // to the toast.
                    val rewardedAdLoadException =
                        WelneZoException.RewardedAdLoadException(
                            "error in StoreFragment : $e"
                        )
                    Timber.e(rewardedAdLoadException.toString())
                    FirebaseCrashlytics.getInstance().recordException(rewardedAdLoadException)
                }
                // The toast sits after the try/catch, so it appears even when show threw.
                fragment.showToastResource(
                    R.string.store_toast_title_get_coins_after_ads
                )
            }
            // pending is cleared whenever the ad loaded without an adapter error, whether or not
            // it was shown.
            fragment.viewModel.pending = false
        }
    }

    /**
     * The load error is not logged here; only the fragment's ad and main activity state are reset.
     */
    override fun onAdFailedToLoad(adError: LoadAdError) {
        fragment.rewardedAd = null
        fragment.clearMainActivityState()
    }

    companion object {
        /**
         * 광고 시청 후 보상 - 코인
         */
        fun grantAdReward(
            it: StoreAdmobEvent,
            fragment: StoreFragment,
            ad: RewardedAd,
            rewardItem: RewardItem
        ) {
            val gaEventParam = it.gaEventParam

            // Ga event for fragment StoreFragment
            gaEventParam.sendAdFinish(
                getRewardedMediaUrl(fragment.rewardedAd),
                ad.responseInfo.loadedAdapterResponseInfo?.adSourceInstanceId,
                ad.responseInfo.loadedAdapterResponseInfo?.adSourceInstanceName,
                ad.responseInfo.loadedAdapterResponseInfo?.adSourceName,
            )

            // The coin grant is keyed by the event's attendanceCoinId.
            fragment.viewModel.addCoinWithAdsReward(it.attendanceCoinId)
        }
    }
}
