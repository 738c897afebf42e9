/*
 * Composable that wires the interactive synopsis screen to the fragment by building one action
 * object per callback. The ad banner lives in remembered state: the screen reads it as adView and
 * writes each newly rendered banner back through onAdViewRendered.
 */
package com.evnetra.welnezo.ui.details

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.welnezo.content.StorySynopsis
import com.evnetra.welnezo.ui.common.compose.list.item.rememberAdViewState
import com.evnetra.welnezo.ui.details.common.CommonDetailSynopsisScreen

@Composable
internal fun SynopsisContent(synopsis: StorySynopsis.InteractiveSynopsis, fragment: DetailsFragment) {
    val adViewState = rememberAdViewState()

    // Every other action is rebuilt on each recomposition; only the ad view callback is
    // remembered, keyed on adViewState.
    CommonDetailSynopsisScreen(
        onCreditClick = SynopsisCreditClickAction(fragment),
        onAdClick = SynopsisAdClickAction(fragment),
        onLikeClick = SynopsisLikeAction(fragment),
        onRefreshClick = SynopsisRefreshAction(fragment),
        onShareClick = SynopsisShareAction(fragment),
        adView = adViewState.value,
        onAdViewRendered = remember(adViewState) { SynopsisAdViewAction(adViewState) },
        contentData = synopsis,
        onPlayStudyClick = SynopsisGameClickAction(fragment)
    )
}
