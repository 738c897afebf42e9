/*
 * Draws the direct ad banner inside a column, and only when the content state carries a direct ad.
 * DirectAdLoadedAction writes the banner view the banner creates into the shared adView state.
 * Later compositions pass that stored view back in, so the view is kept across recompositions.
 * Clicks are routed to DirectAdClickAction.
 */
package com.evnetra.welnezo.ui.chat.ending

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.evnetra.app.ui.compose.component.etc.ColumnMarginSpacer
import com.evnetra.welnezo.model.AdPopcornType
import com.evnetra.welnezo.ui.common.compose.list.item.DirectAdBanner
import com.evnetra.welnezo.ui.common.cover.admob.direct.ComposeDirectAdBannerView
import dimens.Dimens
import app.welnezo.ending.EndingUiState

@Composable
fun ColumnScope.DirectAdBannerContent(
    state: EndingUiState,
    adView: MutableState<ComposeDirectAdBannerView?>,
    fragment: FinishChapterFragment
) {

    (state as EndingUiState.Content)
        .directAd?.let { directAd ->

            ColumnMarginSpacer(Dimens.horizontalPadding)

            // The spacer above and this banner appear only together, so no gap is left when
            // directAd is null.
            DirectAdBanner(
                modifier = Modifier.fillMaxWidth(1f)
                    .padding(horizontal = Dimens.horizontalPadding),
                adPopcornType = AdPopcornType.BannerFinishChapter,
                directAd = directAd,
                onClick = DirectAdClickAction(fragment),
                adView = adView.value,
                onCreateAdView = remember(adView) {
                    // Keying remember on adView keeps one callback instance per state holder
                    // instead of a new one on every recomposition.
                    DirectAdLoadedAction(adView)
                }
            )
        }
}
