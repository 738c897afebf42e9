package com.evnetra.welnezo.ui.storygame.play

import android.app.Activity
import androidx.navigation.NavController
import com.evnetra.welnezo.model.StoreTab
import com.evnetra.welnezo.navigation.NavigationEvent
import com.evnetra.welnezo.webview.WebViewDialog
import com.evnetra.welnezo.webview.bridge.WebViewBridgeEvent
import com.evnetra.welnezo.webview.bridge.WebViewBridgeEventImpl
import event.Event2

/**
 * Web view bridge events of the story game screen, forwarded to the fragment and its view model.
 * exitGame and updateSoundSettings are the game-specific callbacks that the play bridge launches
 * on the main dispatcher.
 */
class StoryGamePlayBridgeEvents(
    private val fragment: StoryGamePlayFragment,
    activity: Activity,
    navController: NavController,
    onFinish: () -> Unit,
    onUpdateUrl: (String) -> Unit,
    onShowRewardedAd: (adId: String, type: String, adsGaParams: NavigationEvent.AdsGaParams?) -> Unit,
    onOpenDeepLink: (String) -> Unit,
    onClickBuyButton: (activity: Activity, productId: String) -> Unit,
) : WebViewBridgeEventImpl(
    activity,
    navController,
    onFinish,
    onUpdateUrl,
    onShowRewardedAd,
    onOpenDeepLink,
    onClickBuyButton
),
    WebViewBridgeEvent {
    fun exitGame() {
        // Exit is signalled through the view model; the fragment closes the overlay.
        fragment.viewModel.exitGameEvent.setValue(Event2(Unit))
    }

    override fun openWebUrl(url: String, isRedirect: Boolean) {
        // isRedirect is not used; every url opens in a new dialog on the child fragment manager,
        // so the dialog goes with this fragment.
        WebViewDialog().apply {
            this.url = url
        }.show(fragment.childFragmentManager, WebViewDialog::class.java.simpleName)
    }

    override fun selectStoreTab(firstTab: StoreTab) {
        fragment.viewModel.redirectStore(firstTab)
    }

    /** The page's Refresh reloads the game's page. */
    override fun reload() = fragment.viewModel.reload()

    fun updateSoundSettings(
        sound: Boolean,
        music: Boolean,
        vibration: Boolean,
        volume: Boolean,
    ) {
        // The four flags are passed on in the same order.
        fragment.viewModel.setSoundEffect(sound, music, vibration, volume)
    }

}
