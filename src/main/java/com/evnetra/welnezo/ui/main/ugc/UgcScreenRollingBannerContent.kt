/*
 * Shows the rolling notice banner, reading the notices from the current UgcTab state and sending
 * banner taps to a contest click handler.
 */
package com.evnetra.welnezo.ui.main.ugc

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import com.evnetra.welnezo.model.UgcTab
import com.evnetra.welnezo.ui.main.ugc.component.UgcNoticeRollingBanner

internal class UgcScreenRollingBannerContent(
    private val screenModel: State<UgcTab>,
    private val viewModel: UgcViewModel
) {

    @Composable
    operator fun invoke(
        visibilityScope: AnimatedVisibilityScope
    ) {
        // Reading screenModel.value during composition makes the banner recompose when the tab
        // state changes, and a new click handler is created each time.
        UgcNoticeRollingBanner(
            Modifier,
            screenModel.value.notices,
            UgcScreenContestBannerClick(
                viewModel
            )
        )
    }
}
