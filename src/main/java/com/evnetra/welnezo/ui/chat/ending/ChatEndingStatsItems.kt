package com.evnetra.welnezo.ui.chat.ending

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.theme2.DetailDefaults
import app.theme2.TypographyTokens
import coil.compose.AsyncImage
import com.evnetra.app.ui.compose.component.etc.ColumnMarginSpacer
import com.evnetra.app.ui.compose.component.etc.RowMarginSpacer
import com.evnetra.welnezo.R
import com.evnetra.welnezo.model.ShareType
import com.evnetra.welnezo.model.Stat
import com.evnetra.welnezo.ui.chat.ending.compose.ChatEndingStatProgress
import dimens.Dimens
import theme.themed

/**
 * Top of the ending statistics: the image, chapter and name of the reader's ending with its share
 * of players, then the share buttons (no download: the caller saves nothing); a tap reports the share type.
 */
@Composable
fun EndingStatHeader(stat: Stat.Header, onClickShare: (ShareType) -> Unit) {
    Column(modifier = Modifier.fillMaxWidth().padding(horizontal = Dimens.screenPadding, vertical = 20.dp)) {
        AsyncImage(
            model = stat.imageUrl,
            contentDescription = null,
            contentScale = ContentScale.Crop,
            modifier = Modifier.fillMaxWidth().aspectRatio(1f),
        )
        ColumnMarginSpacer(16)
        Text(text = stat.chapterName, color = DetailDefaults.secondaryText, style = TypographyTokens.labelLarge.themed())
        ColumnMarginSpacer(4)
        EndingStat(endingName = stat.endingName, percent = stat.percentage, opened = true, currentEnding = true)
        ColumnMarginSpacer(16)
        ShareGroupSmall(onShare = onClickShare, onDownload = null)
    }
}

/**
 * One ending row: its name (behind a lock icon while not reached), the share of players who reached
 * it, and a bar; the reader's own ending is drawn highlighted.
 */
@Composable
fun EndingStat(endingName: String, percent: Float, opened: Boolean, currentEnding: Boolean) {
    Column(modifier = Modifier.fillMaxWidth().padding(horizontal = Dimens.screenPadding)) {
        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
            if (!opened) {
                Image(painter = painterResource(R.drawable.ic_chat_ending_rock), contentDescription = null, modifier = Modifier.size(16.dp))
                RowMarginSpacer(6)
            }
            Text(
                text = endingName,
                modifier = Modifier.weight(1f),
                color = if (currentEnding) DetailDefaults.titleText else DetailDefaults.secondaryText,
                style = TypographyTokens.labelLarge.themed(),
            )
            Text(text = "$percent%", color = DetailDefaults.dimText, style = TypographyTokens.titleSmall.themed())
        }
        ColumnMarginSpacer(8)
        ChatEndingStatProgress(percent, currentEnding)
    }
}
