/*
 * Renders one row of a user-generated story list. On the left is a fixed-size cover with an
 * optional adult badge. On the right is a weighted text column with optional contest text, a title
 * clipped to two lines, optional type/genre text, and like and comment counts. Taps go to onClick,
 * and the same modifier chain calls onFullyVisibleUgcStoryCover through onFullyVisible, using
 * display dimensions read at composition. TextWithIcon is the shared icon-plus-number unit used
 * for both counts.
 */
package com.evnetra.welnezo.ui.main.ugc.component

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.theme.ColorPalette
import dimens.Dimens
import app.theme2.DetailDefaults
import app.theme2.TypographyTokens
import display.currentDisplayHeight
import display.currentDisplayWidth
import com.evnetra.app.ui.compose.component.etc.RowMarginSpacer
import com.evnetra.welnezo.R
import com.evnetra.welnezo.model.CoverSizeType
import com.evnetra.welnezo.model.UgcStoryCover
import com.evnetra.welnezo.ui.common.compose.list.item.cover.StoryCoverImage
import com.evnetra.welnezo.ui.common.compose.list.item.cover.badge.AdultCoverBadge
import com.evnetra.welnezo.ui.common.compose.util.onFullyVisible

@Composable
fun TextWithIcon(@DrawableRes iconId: Int, count: String) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        Icon(
            painter = painterResource(id = iconId),
            contentDescription = null,
            tint = DetailDefaults.tint,
        )

        RowMarginSpacer(2f)

        Text(
            text = count,
            color = DetailDefaults.tint,
            style = TypographyTokens.themed(TypographyTokens.caption),
        )
    }
}

@Composable
fun UgcStoryCoverListItem(
    modifier: Modifier = Modifier,
    story: UgcStoryCover,
    onClick: () -> Unit = {},
    onFullyVisibleUgcStoryCover: () -> Unit = {},
) {
    // The context is used only by getTypeAndGenreText further down, which builds its string from
    // it.
    val context = LocalContext.current
    // The display size is read here and handed to onFullyVisible, which checks the row against
    // it.
    val visibleTop = currentDisplayWidth()
    val visibleBottom = currentDisplayHeight()
    // One size type feeds both getDpSize and AdultCoverBadge, so the cover and its badge work from
    // the same size.
    val coverSizeType = CoverSizeType.Ugc
    val coverSize = coverSizeType.getDpSize()

    Row(
        modifier = modifier
            .clickable { onClick() }
            .background(DetailDefaults.background)
            .padding(
                horizontal = 16.dp,
                vertical = 12.dp,
            )
            .fillMaxWidth()
            .wrapContentHeight()
            .onFullyVisible(visibleTop, visibleBottom) { onFullyVisibleUgcStoryCover() },
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Sizing the Box to coverSize gives the badge a frame to align against the cover's top-end
        // corner, with the image centered inside.
        Box(
            modifier = Modifier.size(coverSize),
        ) {
            StoryCoverImage(
                modifier = Modifier
                    .border(1.dp, DetailDefaults.border, RoundedCornerShape(Dimens.coverCornerRadius))
                    .align(Alignment.Center),
                imgUrl = story.imgUrl,
                imageSize = coverSize,
            )

            // Padding comes after align, so the badge sits 4dp in from the cover's top and right
            // edges rather than shifting the alignment.
            if (story.isAdult) {
                AdultCoverBadge(
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                        .padding(top = 4.dp, end = 4.dp),
                    coverSizeType = coverSizeType,
                )
            }
        }

        RowMarginSpacer(16f)

        Column(
            verticalArrangement = Arrangement.spacedBy(6.dp),
            modifier = Modifier
                .weight(1f)
                .wrapContentHeight(),
        ) {
            // Shown only when contestText is non-null; an empty string still adds a child and so
            // still takes a 6dp gap.
            story.contestText?.let { contestText: String ->
                Text(
                    text = contestText,
                    color = ColorPalette.secondaryColor,
                    style = TypographyTokens.themed(TypographyTokens.caption),
                )
            }

            // fillMaxWidth inside the weighted column gives the ellipsis a fixed width to clip
            // against.
            Text(
                text = story.title,
                modifier = Modifier.fillMaxWidth(1f),
                color = DetailDefaults.title,
                style = TypographyTokens.themed(TypographyTokens.titleMedium.copy(fontWeight = FontWeight.Bold)),
                textAlign = TextAlign.Start,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
            )

            // When this returns null no Text is added, so spacedBy leaves no gap for the missing
            // line.
            story.getTypeAndGenreText(context)?.let { typeAndGenreText: String ->
                Text(
                    text = typeAndGenreText,
                    color = DetailDefaults.tint,
                    style = TypographyTokens.themed(TypographyTokens.caption),
                )
            }

            Row(verticalAlignment = Alignment.Top) {
                // Counts are shown with plain toString, so 1200 likes appear as "1200" with no
                // abbreviation.
                TextWithIcon(iconId = R.drawable.ic_challenge_like, count = story.likeCnt.toString())

                RowMarginSpacer(8f)

                TextWithIcon(iconId = R.drawable.ic_challenge_comment, count = story.commentCnt.toString())
            }
        }
    }
}
