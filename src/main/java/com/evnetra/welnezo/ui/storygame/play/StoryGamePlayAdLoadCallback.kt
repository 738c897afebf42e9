/*
 * Receives the result of a rewarded ad request for the story game play screen and either shows the
 * ad or only ends the loading state. On success it stores the ad on the fragment, attaches a
 * full-screen callback built from the same fragment and reward event parameter, and shows the ad
 * with a reward listener. Adapter errors and show failures become custom exceptions that are
 * logged and sent to Crashlytics.
 */
package com.evnetra.welnezo.ui.storygame.play

import solrizo.RewardAdEventParam
import android.app.Activity
import android.widget.Toast
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.evnetra.app.core.exception.WelneZoException
import com.evnetra.welnezo.R
import com.evnetra.welnezo.utils.clearMainActivityState
import timber.log.Timber

/**
 * Shows the rewarded ad as soon as it has loaded; load failures and ads
 * carrying an adapter error only dismiss the loading state.
 */
class StoryGamePlayAdLoadCallback(
    private val fragment: StoryGamePlayFragment,
    private val callback: RewardAdEventParam
) : RewardedAdLoadCallback() {
    override fun onAdFailedToLoad(adError: LoadAdError) {
        Timber.d("Admob Ad load failed.")
        // Only the loading indicator is cleared; no retry is made here.
        fragment.viewModel.dismissLoading()
    }

    override fun onAdLoaded(rewardedAd: RewardedAd) {
        // A load can succeed while the serving adapter still reports an error; such an ad is
        // handled like a failed load and never shown.
        if (rewardedAd.responseInfo.loadedAdapterResponseInfo?.adError != null) {
            val e: Throwable =
                WelneZoException.LoadedAdHasErrorException("error in ${fragment.javaClass.simpleName} : ${rewardedAd.responseInfo.loadedAdapterResponseInfo?.adError}")
            Timber.e(e.toString())
            FirebaseCrashlytics.getInstance().recordException(e)
            fragment.viewModel.dismissLoading()
            return
        }
        fragment.clearMainActivityState()
        Timber.d("Admob Ad loaded.")
        // The show call below reads the ad back from this fragment field rather than using the
        // parameter.
        fragment.rewardedAd2 = rewardedAd
        rewardedAd.fullScreenContentCallback =
            StoryGameRewardedAdCallback(fragment, callback, rewardedAd)
        // The fragment's activity is null once it is detached, and showing needs an Activity, so
        // the ad is then only logged as not ready.
        if (fragment.rewardedAd2 != null && fragment.activity != null) {
            try {
                fragment.rewardedAd2?.show(fragment.activity as Activity) {
                    rewardedAd.onUserEarnedReward(callback, fragment)
                }
            } catch (e: Exception) {
                val ee: Throwable =
                    WelneZoException.RewardedAdLoadException("error in StoryGamePlayFragment : $e")
                Timber.e(ee.toString())
                FirebaseCrashlytics.getInstance().recordException(ee)
            }
            // The toast follows the show attempt whether or not show threw.
            Toast.makeText(
                fragment.requireContext(),
                fragment.getString(R.string.common_toast_title_start_next_chapter_after_ads),
                Toast.LENGTH_SHORT
            ).show()
        } else {
            Timber.d("Admob The rewarded ad wasn't ready yet.")
        }
    }


}
