package com.evnetra.welnezo.ui.search.compose

import androidx.compose.runtime.DisposableEffectResult
import com.evnetra.welnezo.ui.search.SearchViewModel

/**
 * Screen을 Disposal 할 때 발동하는 class
 * 현재는 dispose에서 keyboard를 끄는 용도로 사용 중
 */
class SearchViewModelDisposer(
    val viewModel: SearchViewModel
) : DisposableEffectResult {

    /**
     * Runs when the effect leaves composition and hides the keyboard.
     */
    override fun dispose() {
        viewModel.showKeyboard(false)
    }

}
