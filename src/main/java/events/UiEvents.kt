package events

import com.evnetra.welnezo.model.AdmobType
import com.evnetra.welnezo.navigation.NavigationEvent

/**
 * Requests a view model hands to its screen.
 */
sealed class UiEvents {
    /**
     * A rewarded play the user confirms first: the story, its ad type and ad analytics, and the
     * query the play page is opened with.
     */
    data class Action(
        val storyId: Int,
        val admobType: AdmobType?,
        val adsGaParams: NavigationEvent.AdsGaParams?,
        val from: String,
    ) : UiEvents()
}
