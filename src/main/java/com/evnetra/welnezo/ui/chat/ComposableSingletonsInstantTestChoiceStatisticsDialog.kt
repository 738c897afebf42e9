/*
 * The same pair of preview lambdas for the instant test variant. Both render
 * LayoutChoiceStatisticsDialog with no arguments, and the themed one renders it inside
 * MaterialTheme.
 */
package com.evnetra.welnezo.ui.chat

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import com.evnetra.welnezo.ui.chat.compose.LayoutChoiceStatisticsDialog

val instantTestChoiceStatisticsDialogPreview: @Composable () -> Unit = {
    LayoutChoiceStatisticsDialog()
}

/**
 * The statistics layout wrapped in the material theme.
 */
val instantTestChoiceStatisticsDialogThemedPreview: @Composable () -> Unit = {
    MaterialTheme(content = instantTestChoiceStatisticsDialogPreview)
}
