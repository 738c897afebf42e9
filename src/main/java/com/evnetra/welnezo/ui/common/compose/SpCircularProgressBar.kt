/*
 * Shows an indeterminate circular progress spinner in the tertiary palette color inside a box
 * sized by the caller's modifier.
 */
package com.evnetra.welnezo.ui.common.compose

import androidx.compose.foundation.layout.Box
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.theme.ColorPalette

@Composable
fun SpCircularProgressBar(
    modifier: Modifier = Modifier,
) {
    Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
        // The child's Center alignment overrides the box's TopStart, so the spinner stays
        // centered.
        CircularProgressIndicator(
            modifier = Modifier.align(Alignment.Center),
            color = ColorPalette.tertiaryColor
        )
    }
}
