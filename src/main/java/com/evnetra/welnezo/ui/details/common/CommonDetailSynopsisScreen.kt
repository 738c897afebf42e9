/*
 * Lays out a chat story's synopsis page in one padded column: the synopsis text, an optional
 * hashtag-and-age line, the editor line, a row of like, share and refresh icons with the comment
 * count, and a direct ad banner. Every value is read from the StorySynopsis on each composition,
 * and every tap is handed to one of the caller's callbacks.
 */
package com.evnetra.welnezo.ui.details.common

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.welnezo.content.StorySynopsis
import com.evnetra.welnezo.R
import com.evnetra.welnezo.model.AdPopcornType
import com.evnetra.welnezo.model.DirectAd
import com.evnetra.welnezo.model.StoryMakers
import com.evnetra.welnezo.ui.common.compose.list.item.DirectAdBanner
import com.evnetra.welnezo.ui.common.cover.admob.direct.ComposeDirectAdBannerView

/**
 * The synopsis page of a chat story: the synopsis, its hashtags and age line, the editor (a tap
 * opens the credits when the story has makers), the like, share and refresh buttons with the
 * comment count, and the direct ad banner when the story has one.
 */
@Composable
fun CommonDetailSynopsisScreen(
    onCreditClick: (StoryMakers) -> Unit,
    onAdClick: (DirectAd) -> Unit,
    onLikeClick: () -> Unit,
    onRefreshClick: () -> Unit,
    onShareClick: () -> Unit,
    adView: ComposeDirectAdBannerView?,
    onAdViewRendered: (ComposeDirectAdBannerView) -> Unit,
    contentData: StorySynopsis,
    onPlayStudyClick: (Int) -> Unit,
) {
    Column(modifier = Modifier.fillMaxWidth().padding(horizontal = 20.dp, vertical = 16.dp)) {
        Text(text = contentData.getSynopsis())
        // The hashtag line is left out entirely when its text is empty, so no extra top padding
        // appears either.
        if (contentData.getSharpTagsAndAge().isNotEmpty()) {
            Text(text = contentData.getSharpTagsAndAge(), modifier = Modifier.padding(top = 8.dp))
        }
        // Read once so that the enabled check and the click handler use the same value.
        val makers = contentData.getMakers()
        // The editor line is clickable only when makers is not null, and a tap passes those makers
        // to onCreditClick.
        Text(
            text = contentData.getEditor(),
            modifier = Modifier
                .padding(top = 12.dp)
                .clickable(enabled = makers != null) { makers?.let(onCreditClick) },
        )
        Row(
            modifier = Modifier.fillMaxWidth().padding(top = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Shows the platform's filled star when the story is liked and the empty star
            // otherwise. A tap only calls onLikeClick.
            SynopsisButton(
                if (contentData.isLike()) android.R.drawable.btn_star_big_on else android.R.drawable.btn_star_big_off,
                onLikeClick,
            )
            SynopsisButton(R.drawable.ic_default_share, onShareClick)
            SynopsisButton(R.drawable.ic_refresh, onRefreshClick)
            // The comment count is plain text with no click action.
            Text(text = contentData.getCommentCount().toString())
        }
        // No banner and no spacing are added when the story has no direct ad. adView and
        // onAdViewRendered go to DirectAdBanner unchanged.
        contentData.getDirectAd()?.let { directAd ->
            DirectAdBanner(
                modifier = Modifier.fillMaxWidth().padding(top = 16.dp),
                adPopcornType = AdPopcornType.BannerAdPopcornStoryDetails,
                directAd = directAd,
                onClick = onAdClick,
                adView = adView,
                onCreateAdView = onAdViewRendered,
            )
        }
    }
}

/**
 * A 24 dp clickable icon with no content description, shared by the three action buttons.
 */
@Composable
private fun SynopsisButton(icon: Int, onClick: () -> Unit) {
    Image(
        painter = painterResource(icon),
        contentDescription = null,
        modifier = Modifier.size(24.dp).clickable(onClick = onClick),
    )
}
