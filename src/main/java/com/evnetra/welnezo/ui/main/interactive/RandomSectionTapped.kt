/*
 * Calls onClickRandom without taking any parameter from the caller.
 */
package com.evnetra.welnezo.ui.main.interactive

import com.evnetra.welnezo.ui.main.home.ScreenCoverConfig

class RandomSectionTapped(
    private val viewModel: InteractiveTabViewModel
) : Function0<Unit> {
    override fun invoke() {
        // The gaParam comes from the interactive main tab's random section config.
        viewModel.onClickRandom(ScreenCoverConfig.INTERACTIVE_MAIN_TAB_RANDOM_SECTION.sectionGaParam)
    }
}
