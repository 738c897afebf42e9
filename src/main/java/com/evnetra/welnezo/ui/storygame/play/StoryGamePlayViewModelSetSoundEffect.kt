/*
 * Saves the four sound settings reported by the game page through configUseCase, one setter per
 * flag, in a viewModelScope coroutine.
 */
package com.evnetra.welnezo.ui.storygame.play

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal fun StoryGamePlayViewModel.setSoundEffect(isBackgroundSoundOn: Boolean, isSoundEffectOn: Boolean, isVibrationOn: Boolean, isTTSOn: Boolean) {
    viewModelScope.launch {
        configUseCase.setAutoPlay(isBackgroundSoundOn)
        configUseCase.setTutorialFlag(isSoundEffectOn)
        configUseCase.setSoundOn(isVibrationOn)
        configUseCase.setPushEnabled(isTTSOn)
    }
}
