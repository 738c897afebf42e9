/*
 * Draws one row of a story ranking list: the story's cover on the left and, to its right, a block
 * exactly as tall as the cover. That block holds the rank with a change indicator, and beside it
 * the title with an optional tag icon and an optional subtitle. Every value shown is read from the
 * RankingStoryCover passed in, and the caller decides through showDivider whether the row ends
 * with a divider line or with plain space.
 */
package com.evnetra.welnezo.ui.common.compose.list.item

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.evnetra.app.ui.compose.component.etc.ColumnMarginSpacer
import com.evnetra.app.ui.compose.component.etc.Divider
import com.evnetra.app.ui.compose.component.etc.RowMarginSpacer
import com.evnetra.welnezo.model.CoverSizeType
import com.evnetra.welnezo.model.home.RankingStoryCover
import com.evnetra.welnezo.ui.common.compose.list.item.cover.StoryCoverImage
import dimens.CoverCornerRadius
import theme.BodyTextStyle
import theme.CaptionTextStyle
import theme.CoverBorderColor
import theme.PrimaryTextColor
import theme.SecondaryTextColor
import theme.resolveTextStyle
import kotlin.math.abs

@Composable
fun RankingCoverItem(
    modifier: Modifier = Modifier,
    story: RankingStoryCover,
    showDivider: Boolean,
) {
    // Read once here so it can be handed to buildSubtitle further down.
    val context: Context = LocalContext.current
    // One size serves both the cover image and the height of the text block beside it, so the two
    // stay level with each other.
    val coverSize = CoverSizeType.HorizontalCard.getDpSize()
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top
    ) {
        StoryCoverImage(
            Modifier.border(1.dp, CoverBorderColor, RoundedCornerShape(CoverCornerRadius)),
            story.coverImageUrl,
            coverSize
        )
        RowMarginSpacer(16.dp)
        // The weight makes this column take all the width left over after the cover and the 16dp
        // gap.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Right side is as tall as the cover image
            Row(
                modifier = Modifier.height(coverSize.height),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Rank column: the rank number sits above a small indicator made of an icon and an
                // optional number, all centred horizontally.
                Column(
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Text(
                        text = story.rank.toString(),
                        color = PrimaryTextColor,
                        style = resolveTextStyle(BodyTextStyle)
                    )
                    ColumnMarginSpacer(6.dp)
                    // The icon, the 2dp gap and the change number all share this single 20dp
                    // square box.
                    Row(
                        modifier = Modifier.size(20.dp),
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Icon(
                            painter = painterResource(story.icon),
                            contentDescription = null,
                            tint = story.iconTint
                        )
                        RowMarginSpacer(2.dp)
                        // Only the size of the change is shown, because abs drops its sign. For
                        // example, an amountChange of -3 is displayed as "3" in the icon's tint.
                        if (story.showAmountChange) {
                            Text(
                                text = abs(story.amountChange).toString(),
                                color = story.iconTint,
                                style = resolveTextStyle(
                                    CaptionTextStyle.copy(fontSize = 8.sp, fontWeight = FontWeight.Bold)
                                )
                            )
                        }
                    }
                }
                RowMarginSpacer(12.dp)
                Column(
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.Start
                ) {
                    // The 4dp spacing is placed only between children, so when no tag icon is
                    // drawn the title starts flush at the left.
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.spacedBy(4.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The tag image appears only when showTitleTag is true and titleTagIcon is
                        // also non-null; if either check fails, only the title is drawn.
                        if (story.showTitleTag) {
                            story.titleTagIcon?.let {
                                Image(
                                    painterResource(it),
                                    contentDescription = null
                                )
                            }
                        }
                        // The weight gives the title the width left beside the optional tag. Long
                        // titles are cut to one line ending in an ellipsis.
                        Text(
                            text = story.title,
                            modifier = Modifier.weight(1f),
                            color = PrimaryTextColor,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = resolveTextStyle(BodyTextStyle)
                        )
                    }
                    // This 2dp gap is added even when there turns out to be no subtitle below it.
                    ColumnMarginSpacer(2.dp)
                    // When buildSubtitle returns null, no subtitle Text is composed at all.
                    story.buildSubtitle(context)?.let {
                        Text(
                            text = it,
                            color = SecondaryTextColor,
                            style = resolveTextStyle(CaptionTextStyle)
                        )
                    }
                }
            }
            // In either case the row ends below the cover-height block: with a divider set 4dp
            // lower, or with 12dp of empty space.
            if (showDivider) {
                Divider(modifier = Modifier.padding(top = 4.dp))
            } else {
                ColumnMarginSpacer(12.dp)
            }
        }
    }
}
