/*
 * Handles the result of loading a rewarded ad before a chapter opens. If the load fails, or a
 * loaded ad's adapter response carries an error, it starts the chapter directly through
 * startChapterAfterAd. Otherwise it stores the ad on the fragment and attaches
 * RewardedAdFullScreenCallback. It then shows the ad, starts the chapter only when the user earns
 * the reward, and finally turns off the view model's loading state.
 */
package com.evnetra.welnezo.ui.novel

import android.app.Activity
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.evnetra.app.core.exception.WelneZoException
import com.evnetra.welnezo.utils.clearMainActivityState
import timber.log.Timber

class RewardedAdLoadListener<T: BaseNovelViewModel>(
    private val fragment: BaseNovelFragment<T>,
    private val adParams: MoveChapterEvent
) : RewardedAdLoadCallback() {

    override fun onAdFailedToLoad(adError: LoadAdError) {
        // Handle the error.
        Timber.d("Admob Ad load failed.")

        with(adParams.chapter) {
            fragment.startChapterAfterAd(storyId, id, showAd)
        }
    }

    override fun onAdLoaded(ad: RewardedAd) {
        // A loaded ad can still report an adapter error; it is logged and recorded to Crashlytics,
        // and the chapter opens without showing the ad.
        if (ad.responseInfo.loadedAdapterResponseInfo?.adError != null) {
            WelneZoException.LoadedAdHasErrorException(
                "error in ${fragment::class.java.simpleName}" +
                        " : ${ad.responseInfo.loadedAdapterResponseInfo?.adError}"
            ).also {
                Timber.e(it.toString())
                FirebaseCrashlytics.getInstance().recordException(it)
            }
            with(adParams.chapter) {
                fragment.startChapterAfterAd(storyId, id, showAd)
            }
        } else {
            fragment.clearMainActivityState()
            Timber.d("Admob Ad loaded.")
            fragment.rewardedAd = ad
            // Set before show() so that show, dismiss and failure events reach
            // RewardedAdFullScreenCallback.
            ad.fullScreenContentCallback = RewardedAdFullScreenCallback(fragment, adParams, ad)

            if (fragment.rewardedAd != null && fragment.activity != null) {
                try {
                    // The chapter starts only from the reward listener, so closing the ad without
                    // earning the reward does not start it here.
                    fragment.rewardedAd?.show(fragment.activity as Activity,
                        OnUserEarnedRewardListener {
                            with(adParams.chapter) {
                                fragment.startChapterAfterAd(storyId, id, showAd)
                            }
                        })
                } catch (e: Exception) {
                    WelneZoException.RewardedAdLoadException(
                        "error in ${fragment::class.java.simpleName} : $e"
                    ).also {
                        Timber.e(it.toString())
                        FirebaseCrashlytics.getInstance().recordException(it)
                    }
                }
            } else {
                Timber.d("Admob The rewarded ad wasn't ready yet.")
            }

            // Reached on every path through this branch, whether or not the ad was shown.
            fragment.viewModel.setLoading(false)
        }
    }
}
