/*
 * Composable that hands its modifier, title, color flag and click handler unchanged to
 * WebNovelDetailsBottomButton.
 */
package com.evnetra.welnezo.ui.details.webnovel

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
internal fun WebNovelDetailsBottomButtonContent(
    modifier: Modifier,
    title: String,
    reverseColor: Boolean,
    onClick: () -> Unit,
) {
    WebNovelDetailsBottomButton(
        modifier = modifier,
        title = title,
        reverseColor = reverseColor,
        onClick = onClick,
    )
}
