/*
 * Holds two composable lambdas for previewing the choice statistics dialog layout; the second
 * wraps the first in MaterialTheme so themed colors and typography apply.
 */
package com.evnetra.welnezo.ui.chat

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import com.evnetra.welnezo.ui.chat.compose.LayoutChoiceStatisticsDialog

val choiceStatisticsDialogPreview: @Composable () -> Unit = {
    LayoutChoiceStatisticsDialog()
}

/**
 * The statistics layout wrapped in the material theme.
 */
val choiceStatisticsDialogThemedPreview: @Composable () -> Unit = {
    MaterialTheme(content = choiceStatisticsDialogPreview)
}
