/*
 * Draws a decorative label icon that switches between two drawables by cover size, and has no text
 * or click handling of its own.
 */
package com.evnetra.welnezo.ui.common.compose.list.item.cover.badge

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import com.evnetra.welnezo.R
import com.evnetra.welnezo.model.CoverSizeType

@Composable
fun AdultCoverBadge(
    modifier: Modifier = Modifier,
    coverSizeType: CoverSizeType,
) {
    // Only CoverSizeType.Big gets the 24 dp drawable; every other size type falls back to the 16
    // dp one. With a null contentDescription, accessibility services skip the image.
    Image(
        painter = painterResource(
            if (coverSizeType == CoverSizeType.Big) R.drawable.ic_label_adult_24_dp
            else R.drawable.ic_label_adult_16_dp
        ),
        contentDescription = null,
        modifier = modifier
    )
}
