package ads

import com.evnetra.welnezo.model.AdmobType
import solrizo.RewardAdEventParam

/**
 * Ad requests a view model hands to its screen.
 */
sealed class AdEvent {
    /**
     * Load and show a rewarded ad of admobType. checkInit asks the screen to check that MobileAds
     * is initialized first; eventParam is the analytics placement; callback runs after the load.
     */
    data class ShowRewardedAd(
        val admobType: AdmobType,
        val checkInit: Boolean,
        val eventParam: RewardAdEventParam,
        val callback: (() -> Unit)? = null,
    ) : AdEvent()
}
