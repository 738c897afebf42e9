/*
 * Draws one row of the history list for an ending collection. On the left is a 60dp cover image
 * loaded from the cover's imgUrl; beside it is a column with a title line, which may carry an
 * adult badge, above a one-line label. The image and the text column sit 16dp apart, and the
 * column takes all the width the image leaves. Tapping the row calls the caller's onClick.
 */
package com.evnetra.welnezo.ui.main.history.compose

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import coil.compose.AsyncImage
import coil.request.ImageRequest

import app.theme2.DetailDefaults
import app.theme2.TypographyTokens
import app.ui.history.HistoryCollectionCover as CollectionCover

import com.evnetra.app.ui.compose.component.etc.ColumnMarginSpacer
import com.evnetra.welnezo.R
import com.evnetra.welnezo.model.CoverSizeType
import com.evnetra.welnezo.ui.common.compose.list.item.cover.badge.AdultCoverBadge

// 보관함 커버 컴포넌트
@Composable
fun HistoryCollectionCover(
    modifier: Modifier = Modifier,
    cover: CollectionCover,
    onClick: () -> Unit,
) {
    // The same context is used twice: to build the image request and to resolve the label text in
    // the lower Text.
    val context = LocalContext.current
    // clickable comes after padding(16.dp), so the tap area is the content inside the padding and
    // the 16dp margin does not respond to touches.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(16.dp)
            .clickable(onClick = onClick),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.Top,
    ) {
        // crossfade(true) fades the loaded image in rather than swapping it in at once; the
        // request is rebuilt on every recomposition of this row.
        val coverRequest = ImageRequest.Builder(context)
            .data(cover.imgUrl)
            .crossfade(true)
            .build()
        // The square placeholder painter shows while the cover is loading.
        val placeholder = painterResource(R.drawable.ic_placeholder_square)
        AsyncImage(
            modifier = Modifier
                .size(60.dp)
                .clip(RoundedCornerShape(4.dp))
                .border(1.dp, DetailDefaults.borderColor, RoundedCornerShape(4.dp)),
            model = coverRequest,
            placeholder = placeholder,
            contentDescription = null,
        )
        // The height is fixed at 60dp to match the image, so the title and label stay inside the
        // image's height; weight(1f) gives the column the row's remaining width.
        Column(
            modifier = Modifier
                .weight(1f)
                .height(60.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The badge is drawn only for adult covers. The title's weight(1f) then gives it
                // the width left after the badge and the 4dp gap, and a long title is cut to one
                // ellipsized line.
                if (cover.isAdult) {
                    AdultCoverBadge(
                        coverSizeType = CoverSizeType.Square
                    )
                }
                Text(
                    modifier = Modifier.weight(1f),
                    text = cover.title,
                    color = DetailDefaults.titleColor,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = TypographyTokens.textStyle(TypographyTokens.labelMedium),
                )
            }
            ColumnMarginSpacer(2.dp)
            // The label is resolved to a string with the context and, like the title, kept to one
            // ellipsized line.
            Text(
                text = cover.label.getText(context),
                color = DetailDefaults.labelColor,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = TypographyTokens.textStyle(TypographyTokens.caption),
            )
        }
    }
}
