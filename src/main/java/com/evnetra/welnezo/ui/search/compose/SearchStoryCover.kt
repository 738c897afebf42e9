/*
 * Renders one story cover in search results: a tappable rounded box that holds the cover image
 * loaded by Coil, with optional badges drawn over it. Box stacks its children in declaration
 * order, so each badge added after the image sits on top of it.
 */
package com.evnetra.welnezo.ui.search.compose

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import coil.size.Precision
import coil.size.Size
import com.evnetra.welnezo.R
import com.evnetra.welnezo.model.CoverSizeType
import com.evnetra.welnezo.ui.common.compose.list.item.cover.badge.AdultCoverBadge
import com.evnetra.welnezo.ui.common.compose.list.item.cover.badge.CoverInteractiveBadge
import com.evnetra.welnezo.ui.common.compose.list.item.cover.badge.CoverStoryGameBadge
import theme.CoverBorderColor

@Composable
fun SearchStoryCover(
    modifier: Modifier = Modifier,
    imgUrl: String?,
    imageSize: Size,
    isInteractive: Boolean,
    isStoryGame: Boolean,
    isAdult: Boolean,
    onClick: () -> Unit
) {
    // The outer clip rounds the whole stack, badges included. indication = null means a tap runs
    // onClick with no ripple or highlight.
    Box(
        modifier = modifier
            .clip(RoundedCornerShape(4.dp))
            .clickable(
                interactionSource = MutableInteractionSource(),
                indication = null,
                onClick = onClick
            )
    ) {
        // With EXACT precision, Coil decodes the image to imageSize itself rather than an
        // approximate size. The same square drawable shows while loading and on error. The border
        // is drawn after the clip, so it follows the 4dp corners.
        AsyncImage(
            model = ImageRequest.Builder(LocalContext.current)
                .data(imgUrl)
                .crossfade(true)
                .size(imageSize)
                .precision(Precision.EXACT)
                .build(),
            contentDescription = null,
            placeholder = painterResource(id = R.drawable.ic_placeholder_square),
            error = painterResource(id = R.drawable.ic_placeholder_square),
            modifier = Modifier
                .fillMaxSize()
                .clip(RoundedCornerShape(4.dp))
                .border(1.dp, CoverBorderColor, RoundedCornerShape(4.dp))
        )
        if (isInteractive) CoverInteractiveBadge()
        if (isStoryGame) CoverStoryGameBadge()
        if (isAdult) {
            // Only the adult badge is pinned here, to the top-right corner with a 4dp inset; the
            // other two badges use their own placement.
            AdultCoverBadge(
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .padding(top = 4.dp, end = 4.dp),
                coverSizeType = CoverSizeType.TripleRow,
            )
        }
    }
}
