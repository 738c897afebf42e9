/*
 * Handles the result of loading a rewarded ad for one chapter. A failed load, or a load whose
 * adapter response holds an error, is logged and passed with the chapter to the fragment's
 * handleAdFailure. A clean load is stored on the fragment and given a show callback that clears
 * that field when the ad closes or fails to show. The ad is then shown at once with a reward
 * listener for the chapter, and the view model's isRewardedAdDead flag is reset.
 */
package com.evnetra.welnezo.ui.details.webnovel

import solrizo.RewardAdEventParam
import android.app.Activity
import android.widget.Toast
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.evnetra.app.core.exception.WelneZoException
import com.evnetra.welnezo.R
import com.evnetra.welnezo.model.details.webnovel.WebNovelChapter
import com.evnetra.welnezo.utils.clearMainActivityState
import timber.log.Timber

/**
 * A callback used for loading ads
 */
class WebNovelRewardedAdLoadCallback(
    private val fragment: WebNovelDetailsFragment,
    private val chapter: WebNovelChapter,
    private val listener: RewardAdEventParam
) : RewardedAdLoadCallback() {
    override fun onAdFailedToLoad(adError: LoadAdError) {
        Timber.d("Admob Ad load failed.")
        fragment.apply {
            handleAdFailure(chapter)
        }
    }

    override fun onAdLoaded(ad: RewardedAd) {
        // An ad that loads with an adapter error is handled as a failure.
        if (ad.responseInfo.loadedAdapterResponseInfo?.adError != null) {
            // The adapter error text goes into the exception message, and the exception is
            // recorded in Crashlytics as a non-fatal report before the failure is handled.
            val e = WelneZoException.LoadedAdHasErrorException("error in ${fragment.javaClass.simpleName} : ${ad.responseInfo.loadedAdapterResponseInfo?.adError}")
            Timber.e(e.toString())
            FirebaseCrashlytics.getInstance().recordException(e)

            fragment.handleAdFailure(chapter)
        } else {
            fragment.clearMainActivityState()
            Timber.d("Admob Ad loaded.")
            // Keeping the ad on the fragment lets the show callback set this field back to null
            // when the ad is dismissed or fails to show.
            fragment.rewardedAd = ad
            ad.fullScreenContentCallback =
                WebNovelRewardedAdShowCallback(fragment, listener, ad)

            // A fragment that is already detached has no activity, and the Activity cast below
            // would throw without this check.
            if (fragment.rewardedAd != null && fragment.activity != null) {
                try {
                    fragment.rewardedAd?.show(
                        fragment.activity as Activity,
                        WebNovelRewardEarnedListener(
                            listener, fragment, ad, chapter
                        )
                    )
                    // This toast tells the reader that the next chapter starts after the ad, and
                    // it appears only if show returned without throwing.
                    Toast.makeText(
                        fragment.requireContext(),
                        fragment.getString(R.string.common_toast_title_start_next_chapter_after_ads),
                        Toast.LENGTH_SHORT
                    ).show()
                } catch (e: Exception) {
                    // An exception from show or from the toast is wrapped, logged and recorded but
                    // not rethrown.
                    val exception =
                        WelneZoException.RewardedAdLoadException("error in ${WebNovelDetailsFragment::class.java.simpleName} : $e")
                    Timber.e(exception.toString())
                    FirebaseCrashlytics.getInstance().recordException(exception)
                }
            } else {
                Timber.d("Admob The rewarded ad wasn't ready yet.")
            }

            // This flag is reset in both the shown branch and the not-ready branch, but not on
            // either failure path.
            fragment.viewModel.isRewardedAdDead = false
        }
    }
}
