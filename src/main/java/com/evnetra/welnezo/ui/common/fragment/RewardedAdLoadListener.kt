/*
 * Handles the result of loading a rewarded ad for a chapter. A failed load starts another
 * loadRewardedAd call with ChatAdInfo's story, episode and coin flag. So does a loaded ad whose
 * adapter info carries an error, and that error is also logged and recorded to Crashlytics. A good
 * ad is stored on the fragment and given a RewardedAdFullScreenCallback. It is then shown at once
 * with a ChapterRewardEarnedListener, followed by a toast.
 */
package com.evnetra.welnezo.ui.common.fragment

import android.widget.Toast
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.evnetra.app.core.exception.WelneZoException
import com.evnetra.welnezo.R
import com.evnetra.welnezo.model.ChatAdInfo
import com.evnetra.welnezo.utils.clearMainActivityState
import timber.log.Timber

class RewardedAdLoadListener(
    private val fragment: CommonFinishChapterFragment<*>,
    private val info: ChatAdInfo
): RewardedAdLoadCallback() {
    override fun onAdFailedToLoad(adError: LoadAdError) {
        // Handle the error.
        Timber.d("Admob Ad load failed.")
        // Each failure starts a new load with the same arguments, and this callback keeps no count
        // of attempts.
        fragment.loadRewardedAd(info.storyId, info.episodeId, info.willUseCoin)
    }

    override fun onAdLoaded(ad: RewardedAd) {
        if (ad.responseInfo.loadedAdapterResponseInfo?.adError != null) {
            WelneZoException.LoadedAdHasErrorException("error in ${fragment.javaClass.simpleName} : ${ad.responseInfo.loadedAdapterResponseInfo?.adError}").let {
                Timber.e(it.toString())
                FirebaseCrashlytics.getInstance().recordException(it)
            }
            fragment.loadRewardedAd(info.storyId, info.episodeId, info.willUseCoin)
        } else {
            fragment.clearMainActivityState()
            Timber.d("Admob Ad loaded.")
            // Stored before the callback is attached, so RewardedAdFullScreenCallback can read it
            // when the ad shows and clear it on dismissal.
            fragment.rewardedAd = ad
            ad.fullScreenContentCallback = RewardedAdFullScreenCallback(fragment, info, ad)
            // activity is null once the fragment is detached. In that case the ad stays stored but
            // is not shown.
            if (fragment.rewardedAd != null && fragment.activity != null) {
                // A failure in show() is only logged and recorded, and shows no toast.
                try {
                    fragment.rewardedAd?.show(fragment.activity!!, ChapterRewardEarnedListener(fragment, info, ad))
                    // The toast comes only after show() returns.
                    Toast.makeText(
                        fragment.requireContext(),
                        fragment.getString(R.string.common_toast_title_start_next_chapter_after_ads),
                        Toast.LENGTH_SHORT
                    ).show()
                } catch (e: Exception) {
                    WelneZoException.RewardedAdLoadException("error in ${fragment.javaClass.simpleName} : $e").let {
                        Timber.e(it.toString())
                        FirebaseCrashlytics.getInstance().recordException(it)
                    }
                }
            } else {
                Timber.d("Admob The rewarded ad wasn't ready yet.")
            }
            // Reset for every ad loaded without error, whether or not it was shown, but not on the
            // retry paths.
            fragment.viewModel.chatAdShown = false
        }
    }
}
