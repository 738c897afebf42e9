package com.evnetra.welnezo.ui.common.compose.list.item.cover

import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.evnetra.app.ui.compose.component.etc.ColumnMarginSpacer
import com.evnetra.welnezo.R
import com.evnetra.welnezo.model.CoverSizeType
import com.evnetra.welnezo.ui.common.compose.list.item.cover.badge.AdultCoverBadge
import dimens.Dimens
import app.theme2.DetailDefaults
import app.theme2.TypographyTokens

/**
 * 그리드 세로 스토리 커버 아이템
 */
@Composable
fun GridVerticalStoryCover(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    imgUrl: String?,
    title: String,
    subtitle: String?,
    isAdult: Boolean,
    coverTagContent: (@Composable RowScope.() -> Unit)? = null,
    titleTagContent: (@Composable () -> Unit)? = null
) {
    // No width is set here, so the caller's modifier decides how wide a grid cell is. indication =
    // null means a tap shows no ripple.
    Column(
        modifier = modifier
            .clickable(
                interactionSource = MutableInteractionSource(),
                indication = null,
                onClick = onClick
            ),
        horizontalAlignment = Alignment.Start
    ) {
        // Children of the Box are drawn in order, so the tags and badge are drawn on top of the
        // image.
        Box(
            contentAlignment = Alignment.TopStart
        ) {
            GridStoryCoverImage(
                imgUrl = imgUrl
            )

            // 커버 상단 태그
            if (coverTagContent != null) {
                // In the grid the tags get their own 6dp inset. The VerticalStoryCover tag row has
                // no padding.
                Row(
                    modifier = Modifier
                        .align(Alignment.TopStart)
                        .padding(start = 6.dp, top = 6.dp),
                    horizontalArrangement = Arrangement.spacedBy(2.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    coverTagContent()
                }
            }

            if (isAdult) {
                // The badge size is always TripleRow in the grid, whatever width the cell actually
                // gets.
                AdultCoverBadge(
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                        .padding(top = 4.dp, end = 4.dp),
                    coverSizeType = CoverSizeType.TripleRow
                )
            }
        }

        ColumnMarginSpacer(8.dp)
        Row(
            modifier = Modifier
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            titleTagContent?.invoke()
            // weight(1f) gives the title whatever width is left after the optional tag. The tag
            // keeps its natural size, and the title is cut to one line.
            Text(
                text = title,
                modifier = Modifier
                    .weight(1f),
                style = TypographyTokens.themed(TypographyTokens.bodyLarge),
                color = DetailDefaults.titleColor,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        }

        // With a null subtitle the second text line is left out, so the item ends right after the
        // title row.
        if (subtitle != null) {
            Text(
                modifier = Modifier.fillMaxWidth(),
                text = subtitle,
                style = TypographyTokens.themed(TypographyTokens.caption),
                color = DetailDefaults.subtitleColor,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        }
    }
}

/**
 * 세로 스토리 커버 아이템
 */
@Composable
fun VerticalStoryCover(
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {},
    imgUrl: String? = null,
    title: String = "",
    subtitle: String? = null,
    coverSizeType: CoverSizeType,
    coverTagContent: (@Composable RowScope.() -> Unit)? = null,
    titleTagContent: (@Composable () -> Unit)? = null,
    hasOption: Boolean = false,
    onClickOption: () -> Unit = {},
    isAdult: Boolean
) {
    // The cover size sets both the column width and the image size, so the title and subtitle are
    // cut off with an ellipsis at the cover's width.
    val dpSize = coverSizeType.getDpSize()

    Column(
        modifier = modifier
            .width(dpSize.width)
            .clickable(
                interactionSource = MutableInteractionSource(),
                indication = null,
                onClick = onClick
            ),
        horizontalAlignment = Alignment.Start
    ) {
        Box(
            contentAlignment = Alignment.TopStart
        ) {
            // The border uses the same corner radius as the cover so the outline follows the
            // rounded corners.
            StoryCoverImage(
                modifier = Modifier
                    .border(1.dp, DetailDefaults.borderColor, RoundedCornerShape(Dimens.coverCornerRadius)),
                imgUrl = imgUrl,
                size = dpSize
            )

            // 커버 상단 태그
            if (coverTagContent != null) {
                Row(
                    modifier = Modifier
                        .align(Alignment.TopStart),
                    horizontalArrangement = Arrangement.spacedBy(2.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    coverTagContent()
                }
            }

            // 커버 우측 상단 옵션 버튼과 성인 배지
            Column(
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .padding(all = if (coverSizeType == CoverSizeType.Big) 4.dp else 6.dp),
                verticalArrangement = Arrangement.spacedBy(4.dp)
            ) {
                // 상단 옵션 버튼
                if (hasOption) {
                    // The option button sits above the adult badge in the same corner column. Its
                    // own clickable takes the tap, so pressing it does not also fire the card's
                    // onClick.
                    Image(
                        modifier = Modifier
                            .clip(CircleShape)
                            .clickable(onClick = onClickOption),
                        painter = painterResource(id = R.drawable.ic_more_16_dp),
                        contentDescription = null,
                    )
                }

                // The badge follows the cover size here, unlike the grid, which always uses
                // TripleRow.
                if (isAdult) {
                    AdultCoverBadge(coverSizeType = coverSizeType)
                }
            }
        }

        ColumnMarginSpacer(8.dp)
        Row(
            modifier = Modifier
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            titleTagContent?.invoke()
            // Same layout as the grid title. The tag keeps its natural width, and the title fills
            // the rest on one line.
            Text(
                text = title,
                modifier = Modifier
                    .weight(1f),
                style = TypographyTokens.themed(TypographyTokens.bodyLarge),
                color = DetailDefaults.titleColor,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        }

        // A null subtitle drops this line, which makes the item shorter than ones that have a
        // subtitle.
        if (subtitle != null) {
            Text(
                modifier = Modifier.fillMaxWidth(),
                text = subtitle,
                style = TypographyTokens.themed(TypographyTokens.caption),
                color = DetailDefaults.subtitleColor,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        }
    }
}
