/*
 * Draws one "today best" story cover card at the fixed triple-row cover size. The card has the
 * cover image, a one-line genre caption under it, and optional badges on top. The outer Box sets
 * the width and holds the clipped, bordered, clickable Column. The badges are siblings of that
 * Column, so they overlay the card but are not clipped to its rounded corners.
 */
package com.evnetra.welnezo.ui.main.ugc.component

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.theme2.DetailDefaults
import app.theme2.TypographyTokens
import dimens.Dimens
import coil.compose.AsyncImage
import coil.request.ImageRequest
import coil.size.Precision
import com.evnetra.welnezo.R
import com.evnetra.welnezo.model.CoverSizeType
import com.evnetra.welnezo.model.UgcTodayBestStoryCover
import com.evnetra.welnezo.model.asCoilSize
import com.evnetra.welnezo.ui.common.compose.list.item.cover.badge.AdultCoverBadge
import com.evnetra.welnezo.ui.common.compose.list.item.cover.badge.CoverInteractiveBadge

@Composable
fun TodayBestUgcStoryCoverListItem(
    modifier: Modifier = Modifier,
    story: UgcTodayBestStoryCover,
    onClick: () -> Unit = {}
) {
    // The context is needed both by the Coil ImageRequest builder and by genre.text, which
    // resolves the caption.
    val context = LocalContext.current
    // The same coverType is also passed to AdultCoverBadge, so the card and its badge use one
    // cover size.
    val coverType = CoverSizeType.TripleRow
    val size = coverType.getDpSize()
    val cornerRadius = Dimens.cornerRadius

    // The caller's modifier goes on the Box, whose width matches the card, so overlays are laid
    // out within the card's bounds.
    Box(modifier.width(size.width)) {
        // clip comes before clickable, so the ripple stays inside the rounded corners; the border
        // uses the same shape so the outline follows the clip.
        Column(
            modifier = Modifier
                .width(size.width)
                .clip(RoundedCornerShape(cornerRadius))
                .border(1.dp, DetailDefaults.borderColor, RoundedCornerShape(cornerRadius))
                .clickable { onClick() },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // aspectRatio(width / height) fixes the image height from the card width, e.g. a
            // 100×150 dp size gives ratio 0.667 and a 150 dp tall image. The request asks for
            // exactly that size, and one square placeholder serves for both loading and error.
            AsyncImage(
                modifier = Modifier
                    .fillMaxWidth()
                    .aspectRatio(size.width / size.height),
                model = ImageRequest.Builder(context)
                    .data(story.imgUrl)
                    .crossfade(true)
                    .size(size.asCoilSize())
                    .precision(Precision.EXACT)
                    .build(),
                contentDescription = null,
                placeholder = painterResource(R.drawable.ic_placeholder_square),
                error = painterResource(R.drawable.ic_placeholder_square)
            )
            // The caption is capped at one line and ellipsized, so a long genre name never changes
            // the card's height.
            Text(
                text = story.genre.text(context),
                modifier = Modifier
                    .width(size.width)
                    .background(DetailDefaults.backgroundColor, RectangleShape)
                    .padding(vertical = 6.dp),
                color = DetailDefaults.contentColor,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                style = TypographyTokens.themed(TypographyTokens.caption.copy(fontWeight = FontWeight.Normal)),
                maxLines = 1
            )
        }

        // No alignment is given, so this badge takes the Box's default top-start position.
        if (story.isInteractive) {
            CoverInteractiveBadge()
        }

        // Drawn after the interactive badge and pinned top-end with a 4 dp inset, so it stays on
        // the opposite corner.
        if (story.isAdult) {
            AdultCoverBadge(
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .padding(top = 4.dp, end = 4.dp),
                coverSizeType = coverType
            )
        }
    }
}
