/*
 * Synopsis row of the web novel details list, connecting WebNovelSynopsisItem's callbacks to the
 * view model. Each callback reads stateDelegate.value when it fires, so it acts on the state at
 * click time rather than at composition. Credit clicks post a one-shot Event to the view model's
 * credit dialog state. Ad view changes are written back into the caller's adView holder.
 */
package com.evnetra.welnezo.ui.details.webnovel

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.google.android.gms.internal.ads.a_2
import com.evnetra.welnezo.model.details.webnovel.WebNovelDetailsState
import com.evnetra.welnezo.ui.common.cover.admob.direct.ComposeDirectAdBannerView
import com.evnetra.welnezo.ui.details.CreditDialog
import event.Event

/**
 * Being an extension on LazyItemScope, this can only be called from inside a lazy list item.
 */
@Composable
internal fun LazyItemScope.WebNovelSynopsisItemContent(
    adView: MutableState<ComposeDirectAdBannerView?>,
    stateDelegate: State<WebNovelDetailsState>,
    viewModel: WebNovelDetailsViewModel,
) {
    // onMessageClick takes the story id from stateDelegate but the story name from
    // viewModel.state. onShareClick passes the story id as a string. onAdViewChanged is remembered
    // per adView holder, so the same lambda is reused across recompositions.
    WebNovelSynopsisItem(
        modifier = Modifier.fillMaxWidth(),
        webNovelExpandableState = stateDelegate.value.synopsis,
        onCreditClick = { makers ->
            val state = stateDelegate.value
            viewModel.mutableCreditDialogEvent.value = Event(
                CreditDialog.CreditData(
                    contentId = state.storyId,
                    contentName = state.synopsis.storyName,
                    storyMakers = makers
                )
            )
        },
        onDirectAdClick = { ad ->
            if (!ad.isAdPopcornAnalytics) {
                // Reached only when the ad's analytics flag checked above is false; an ad without
                // a link does nothing.
                val link = ad.link
                if (link != null) {
                    a_2.r(link, viewModel.storyNameRequest)
                }
            }
        },
        onLikeClick = {
            val state = stateDelegate.value
            viewModel.onClickLike(state.storyId, state.synopsis.isLike)
        },
        onMessageClick = {
            viewModel.showMessage(
                stateDelegate.value.storyId,
                viewModel.state.value.synopsis.storyName
            )
            viewModel.commonListener?.logTouchCommentButton()
        },
        onShareClick = { a_2.r(stateDelegate.value.storyId.toString(), viewModel.mutableMessageEvent) },
        directAdView = adView.value,
        onAdViewChanged = remember(adView) { { adView.value = it } },
    )
}
