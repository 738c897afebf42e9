/*
 * Handles the result of loading a rewarded ad that gates an episode start. A failed load, or a
 * loaded ad whose adapter response carries an error, skips the ad and lets the fragment start the
 * episode directly; the error case is also logged and recorded. A clean ad is stored on the
 * fragment, given the full-screen callback, and shown with a reward listener that continues the
 * episode once the reward is earned, followed by a short toast about the next chapter. After any
 * clean load the view model's isRewardedAdDead flag is set to false, whether or not showing
 * succeeded.
 */
package com.evnetra.welnezo.ui.details

import solrizo.RewardAdEventParam
import android.app.Activity
import android.widget.Toast
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.evnetra.app.core.exception.WelneZoException
import com.evnetra.welnezo.R
import com.evnetra.welnezo.model.Episode
import com.evnetra.welnezo.model.EpisodeStartType
import com.evnetra.welnezo.utils.clearMainActivityState
import timber.log.Timber

class RewardedAdLoadListener(
    private val fragment: DetailsFragment,
    private val startType: EpisodeStartType,
    private val episode: Episode,
    private val eventParam: RewardAdEventParam,
) : RewardedAdLoadCallback() {

    override fun onAdFailedToLoad(error: LoadAdError) {
        Timber.d("Admob Ad load failed.")
        fragment.handleEpisodeStart(startType, episode)
    }

    override fun onAdLoaded(item: RewardedAd) {
        // An ad can reach onAdLoaded and still carry an adapter error; that case is handled like a
        // failed load.
        val errorLoadAd = item.responseInfo.loadedAdapterResponseInfo?.adError

        if(errorLoadAd != null) {
            val exception = WelneZoException.LoadedAdHasErrorException("error in ${fragment.javaClass.simpleName} : ${item.responseInfo.loadedAdapterResponseInfo?.adError}")
            Timber.e(exception.toString())
            FirebaseCrashlytics.getInstance().recordException(exception)

            fragment.handleEpisodeStart(startType, episode)
        }
        else {
            fragment.clearMainActivityState()
            Timber.d("Admob Ad loaded.")
            fragment.rewardedAd = item
            val rewardedAd = item
            // The callback is attached before show so that the start, dismissal and show-failure
            // events are all received.
            rewardedAd.fullScreenContentCallback = RewardedAdCallback(fragment, eventParam, item)

            // If the fragment has no activity at this point, nothing is shown and the episode is
            // not started from here; only a log line is written.
            if (fragment.rewardedAd != null && fragment.activity != null) {
                try {
                    fragment.rewardedAd?.show(
                        fragment.activity as Activity,
                        RewardEarnedListener(
                            eventParam,
                            fragment,
                            rewardedAd,
                            startType,
                            episode
                        )
                    )
                    Toast.makeText(
                        fragment.requireContext(),
                        fragment.getString(R.string.common_toast_title_start_next_chapter_after_ads),
                        Toast.LENGTH_SHORT
                    ).show()
                } catch (e: Exception) {
                    // Any exception from showing the ad or the toast is recorded rather than
                    // rethrown, and the episode is not started from this path.
                    val exception = WelneZoException.RewardedAdLoadException("error in DetailsFragment : $e")
                    Timber.e(exception.toString())
                    FirebaseCrashlytics.getInstance().recordException(exception)

                }
            } else {
                Timber.d("Admob The rewarded ad wasn't ready yet.")
            }

            fragment.viewModel.isRewardedAdDead = false
        }
    }
}
