/*
 * Packages every argument that WebNovelSynopsisItem needs into a composable function object. The
 * synopsis row can then be passed around as a plain @Composable () -> Unit and drawn later.
 * Invoking it forwards each stored value by name, unchanged, so the modifier, model, callbacks and
 * ad view fixed at construction are the ones the item receives on every composition. To change
 * what the row shows or how it reacts, build a new instance; nothing stored here can be
 * reassigned.
 */
package com.evnetra.welnezo.ui.details.webnovel

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.evnetra.welnezo.model.DirectAd
import com.evnetra.welnezo.model.StoryMakers
import com.evnetra.welnezo.ui.common.cover.admob.direct.ComposeDirectAdBannerView
import model.DetailsItem.WebNovelSynopsis

internal class WebNovelSynopsisItemContent(
    private val modifier: Modifier,
    private val model: WebNovelSynopsis,
    private val onClickMoreMakers: (StoryMakers) -> Unit,
    private val onClickDirectAd: (DirectAd) -> Unit,
    private val onClickLike: () -> Unit,
    private val onClickComment: () -> Unit,
    private val onClickShare: () -> Unit,
    private val adView: ComposeDirectAdBannerView,
    private val onCreateAdView: (ComposeDirectAdBannerView) -> Unit,
    private val onFullyVisibleDirectAd: (DirectAd) -> Unit
) : @Composable () -> Unit {
    @Composable
    override operator fun invoke() {
        WebNovelSynopsisItem(
            modifier = modifier,
            model = model,
            onClickMoreMakers = onClickMoreMakers,
            onClickDirectAd = onClickDirectAd,
            onClickLike = onClickLike,
            onClickComment = onClickComment,
            onClickShare = onClickShare,
            adView = adView,
            onCreateAdView = onCreateAdView,
            onFullyVisibleDirectAd = onFullyVisibleDirectAd
        )
    }
}
