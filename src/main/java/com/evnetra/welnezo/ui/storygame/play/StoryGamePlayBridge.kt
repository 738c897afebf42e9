/*
 * Turns web view responses that the base bridge handler leaves unhandled into story game
 * callbacks. An exit request or a sound settings report is matched by its action string and
 * forwarded to the bridge events on the main dispatcher.
 */
package com.evnetra.welnezo.ui.storygame.play

import com.evnetra.welnezo.webview.bridge.WebViewBridgeHandler
import com.evnetra.welnezo.webview.bridge.WebViewResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class StoryGamePlayBridge(
    override val bridgeEvents: StoryGamePlayBridgeEvents
) : WebViewBridgeHandler(bridgeEvents) {

    override fun onUnhandledResponse(response: WebViewResponse) {
        // An action string that matches no StoryGameWebViewAction value gives null, and the
        // response is ignored.
        when (StoryGameWebViewAction.entries.firstOrNull { it.value == response.action }) {
            StoryGameWebViewAction.ExitGame -> {
                CoroutineScope(Dispatchers.Main).launch {
                    bridgeEvents.exitGame()
                }
            }
            StoryGameWebViewAction.FetchSoundSettings -> {
                // A missing parameter map skips the update. A key that is absent or not exactly
                // the Boolean true counts as false, so the string "true" gives false.
                response.parameter?.let { params ->
                    CoroutineScope(Dispatchers.Main).launch {
                        bridgeEvents.updateSoundSettings(
                            params["isBackgroundSoundOn"] == true,
                            params["isEffectSoundOn"] == true,
                            params["isVibrationOn"] == true,
                            params["isTTSOn"] == true
                        )
                    }
                }
            }
            null -> {}
        }
    }
}
