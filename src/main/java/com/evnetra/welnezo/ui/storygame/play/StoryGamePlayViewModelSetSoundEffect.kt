package com.evnetra.welnezo.ui.storygame.play

import androidx.compose.ui.text.platform.h_2
import kotlinx.coroutines.launch

/**
 * Each setting is persisted by its own store call, in order, inside the view model's coroutine
 * scope.
 */
internal fun StoryGamePlayViewModel.setSoundEffect(isBackgroundSoundOn: Boolean, isSoundEffectOn: Boolean, isVibrationOn: Boolean, isTTSOn: Boolean) {
    h_2.k(this).launch {
        configUseCase.setAutoPlay(isBackgroundSoundOn)
        configUseCase.setTutorialFlag(isSoundEffectOn)
        configUseCase.setSoundOn(isVibrationOn)
        configUseCase.setPushEnabled(isTTSOn)
    }
}
