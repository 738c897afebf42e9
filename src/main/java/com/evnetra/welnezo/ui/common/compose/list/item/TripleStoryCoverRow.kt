package com.evnetra.welnezo.ui.common.compose.list.item

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView

import app.home.state.HomeSectionItem

import com.evnetra.welnezo.R
import com.evnetra.welnezo.model.CoverSizeType
import com.evnetra.welnezo.model.home.VerticalStoryCover
import com.evnetra.welnezo.ui.common.compose.list.item.cover.VerticalStoryCover
import com.evnetra.welnezo.ui.common.compose.list.item.cover.badge.CoverInteractiveBadge
import com.evnetra.welnezo.ui.common.compose.list.item.cover.badge.MonthBadge
import com.evnetra.welnezo.ui.common.compose.list.item.cover.badge.TopBadge
import com.evnetra.welnezo.ui.common.cover.admob.vertical.AdmobStoryCoverGridView

@Composable
fun TripleStoryCoverRow(
    modifier: Modifier = Modifier,
    tripleStories: List<VerticalStoryCover>,
    onClickStory: (Int, VerticalStoryCover) -> Unit
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(4.dp)
    ) {
        for(index in 0..2) {
            // Always three slots, so a list shorter than three leaves empty, equal-width cells and
            // the covers stay aligned. The reported position is 1-based: the first cover reports
            // 1.
            TripleStoryCoverRowItem(storyCover = tripleStories.getOrNull(index), onClickStory = {
                onClickStory(index + 1, it)
            })
        }
    }
}

@Composable
fun RowScope.TripleStoryCoverRowItem(
    modifier: Modifier = Modifier,
    storyCover: VerticalStoryCover?,
    onClickStory: (VerticalStoryCover) -> Unit
) {
    val context = LocalContext.current
    // The weight is applied even when storyCover is null, so an empty slot still takes its share
    // of the row.
    Box(modifier = modifier.weight(1f)) {
        if(storyCover != null) {
            VerticalStoryCover(
                onClick = {
                    onClickStory(storyCover)
                },
                coverImageUrl = storyCover.coverImageUrl,
                title = storyCover.title,
                subtitle = storyCover.buildSubtitle(context),
                sizeType = CoverSizeType.TripleRow,
                topBadge = {
                    when {
                        // The first true flag wins, so only one top badge shows: interactive
                        // label, then month tag, then top rank.
                        storyCover.showInteractiveLabel -> {
                            CoverInteractiveBadge()
                        }

                        storyCover.showMonthTag -> {
                            // Without yearMonthPair, both year and month are passed as null.
                            MonthBadge(
                                year = storyCover.yearMonthPair?.first,
                                month = storyCover.yearMonthPair?.second
                            )
                        }

                        storyCover.showTopRankTag -> {
                            TopBadge(
                                topRank = storyCover.topRank
                            )
                        }
                    }
                },
                bottomBadge = {
                    if (storyCover.isUp) {
                        Image(
                            painter = painterResource(id = R.drawable.ic_cover_title_tag_updated),
                            contentDescription = null
                        )
                    }
                },
                isAdult = storyCover.isAdult
            )
        }
    }
}

@Composable
fun TripleStoryCoverWithAdmobNativeRow(
    modifier: Modifier = Modifier,
    model: HomeSectionItem.TripleStoriesWithAdmobNativeRow,
    onClickStory: (idx: Int, VerticalStoryCover) -> Unit,
    onAdmobTouched: (String) -> Unit = {}
) {
    Row(
        modifier = modifier
    ) {
        // Here the reported positions are 0-based (0 and 1), unlike TripleStoryCoverRow.
        TripleStoryCoverRowItem(
            storyCover = model.tripleStories.getOrNull(0),
            onClickStory = {
                onClickStory(0, it)
            }
        )

        TripleStoryCoverRowItem(
            storyCover = model.tripleStories.getOrNull(1),
            onClickStory = {
                onClickStory(1, it)
            }
        )

        // The ad gets the third weighted slot and is held to the TripleRow cover width, centred at
        // the top, so it lines up with the two covers.
        Box(
            modifier = Modifier.weight(1f),
            contentAlignment = Alignment.TopCenter
        ) {
            // The factory runs only when the view is created, so recomposition does not load
            // another ad. A loaded ad is kept on the model and bound again when the view is
            // recreated.
            AndroidView(
                factory = { context ->
                    AdmobStoryCoverGridView(context).apply {
                        // Reuse an already loaded ad; otherwise load one and cache it on the model
                        model.nativeAd?.let { nativeAd ->
                            bindNativeAd(nativeAd)
                        } ?: run {
                            // Clicks report the section id, not a story position.
                            loadAd(
                                admobType = model.admobType,
                                onAdLoaded = {
                                    model.nativeAd = it
                                    bindNativeAd(it)
                                },
                                onAdClicked = { onAdmobTouched(model.sectionInfo.id) },
                                solriZoEventParam = model.solriZoEventParam
                            )
                        }
                    }
                },
                modifier = Modifier.width(CoverSizeType.TripleRow.dpSize.width),
            )
        }
    }
}
