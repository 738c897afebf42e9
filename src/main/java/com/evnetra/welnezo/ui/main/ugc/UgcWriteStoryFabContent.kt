/*
 * Shows the write-story floating button inside an animated visibility scope and passes its click,
 * along with the view model, to UgcWriteStoryFabClick.
 */
package com.evnetra.welnezo.ui.main.ugc

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import com.evnetra.welnezo.ui.main.ugc.component.WriteStoryFab

@Composable
internal fun AnimatedVisibilityScope.UgcWriteStoryFabContent(viewModel: UgcViewModel) {
    WriteStoryFab(
        onClickWriteStory = { UgcWriteStoryFabClick(viewModel) }
    )
}
