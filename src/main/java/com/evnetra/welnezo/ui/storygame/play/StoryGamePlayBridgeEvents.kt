package com.evnetra.welnezo.ui.storygame.play

import com.evnetra.welnezo.webview.bridge.WebViewBridgeEvent

/**
 * These are the game-specific callbacks that the play bridge launches on the main dispatcher.
 */
interface StoryGamePlayBridgeEvents : WebViewBridgeEvent {
    fun exitGame()

    fun updateSoundSettings(isBackgroundSoundOn: Boolean, isEffectSoundOn: Boolean, isVibrationOn: Boolean, isTTSOn: Boolean)
}
