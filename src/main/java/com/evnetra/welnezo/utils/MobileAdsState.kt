package com.evnetra.welnezo.utils

import androidx.fragment.app.Fragment
import com.evnetra.welnezo.WelneZoApp

/**
 * Whether the Mobile Ads SDK has finished starting: AdInitListener sets WelneZoApp.adsInitialized
 * once the SDK reports its initialization.
 */
class MobileAdsState(val isInitialized: Boolean)

/** The ads start-up state of the app this fragment runs in; false outside WelneZoApp. */
fun Fragment.mobileAdsState(): MobileAdsState =
    MobileAdsState((requireContext().applicationContext as? WelneZoApp)?.adsInitialized == true)
