package com.evnetra.welnezo.ui.storygame.play

/**
 * The story-game actions the play page sends besides the common ones, by their action value.
 */
enum class StoryGameWebViewAction(val value: String) {
    ExitGame("ExitGame"),
    FetchSoundSettings("FetchSoundSettings"),
}
