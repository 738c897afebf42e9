/*
 * Renders a direct ad inside a lazy grid cell as a full-width DirectAdBanner with 16dp of vertical
 * padding. The play type only chooses which AdPopcornType the banner is given, and both of the
 * banner's events are handed straight to the caller's callbacks.
 */
package com.evnetra.welnezo.ui.common.compose.list

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.evnetra.welnezo.model.AdPopcornType
import com.evnetra.welnezo.model.DirectAd
import com.evnetra.welnezo.model.types.PlayType
import com.evnetra.welnezo.ui.common.compose.list.item.DirectAdBanner
import com.evnetra.welnezo.ui.common.cover.admob.direct.ComposeDirectAdBannerView

/**
 * adView is passed to the banner unchanged, including when it is null, and any view the banner
 * creates is reported back through onCreateAdView.
 */
@Composable
internal fun LazyGridItemScope.DirectAdItem(
        playType: PlayType,
        directAd: DirectAd,
        onClickDirectAd: (DirectAd) -> Unit,
        adView: ComposeDirectAdBannerView?,
        onCreateAdView: (ComposeDirectAdBannerView) -> Unit,
){
        // PlayType.Interactive selects BannerAdPopcornInteractiveTab, and every other play type
        // falls to BannerAdPopcornWebNovelTab. The click and view-creation lambdas only forward
        // their argument to onClickDirectAd and onCreateAdView.
        DirectAdBanner(
                modifier = Modifier
                .fillMaxWidth()
        .padding(
        vertical = 16.dp
        ),
        adPopcornType = if(playType == PlayType.Interactive) AdPopcornType.BannerAdPopcornInteractiveTab
                        else AdPopcornType.BannerAdPopcornWebNovelTab,
        directAd = directAd,
        onClick = {
                onClickDirectAd(it)
        },
        adView = adView,
        onCreateAdView = {
                onCreateAdView(it)
        },
        )
        }
