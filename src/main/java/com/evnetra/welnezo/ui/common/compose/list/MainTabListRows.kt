/*
 * Renders four kinds of main-tab list rows. Each row casts the generic HomeSectionItem to the one
 * subtype it expects, so a mismatched item throws ClassCastException. Callbacks that need the item
 * or the index are wrapped in handler objects held with remember, keyed on the callback and the
 * item. A recomposition with the same inputs therefore passes the same handler instance down.
 */
package com.evnetra.welnezo.ui.common.compose.list

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import app.home.state.HomeSectionItem
import app.mapper3.UgcTabItem
import app.theme2.DetailDefaults
import com.evnetra.welnezo.model.AdPopcornType
import com.evnetra.welnezo.model.DirectAd
import com.evnetra.welnezo.model.types.PlayType
import com.evnetra.welnezo.ui.common.compose.list.item.DirectAdBanner
import com.evnetra.welnezo.ui.common.compose.list.item.ListTitleText
import com.evnetra.welnezo.ui.common.compose.list.item.MainTabLazyRowSection
import com.evnetra.welnezo.ui.common.compose.list.item.TripleStoryCoverRow
import com.evnetra.welnezo.ui.common.compose.util.onFullyVisible
import com.evnetra.welnezo.ui.common.cover.admob.direct.ComposeDirectAdBannerView

/**
 * The main tab's direct ad row. The ad view made for the row at [index] is kept by the caller in [adViewMap] and
 * handed back here, so scrolling the row out and in again reuses it.
 */
@Composable
fun LazyItemScope.DirectAdBannerItem(
    playType: PlayType,
    item: HomeSectionItem,
    onClickDirectAd: (DirectAd) -> Unit,
    adViewMap: Map<String, ComposeDirectAdBannerView?>,
    index: Int,
    onCreateAdView: (ComposeDirectAdBannerView, Int) -> Unit,
) {
    // Interactive picks the interactive-tab banner type. Every other play type falls back to the
    // web-novel-tab type.
    val adPopcornType = if (playType == PlayType.Interactive) {
        AdPopcornType.BannerAdPopcornInteractiveTab
    } else {
        AdPopcornType.BannerAdPopcornWebNovelTab
    }
    // The cached view is looked up under UgcTabItem.HomeTab joined with the row index, so the
    // caller must store it under that same key, and a missing key yields null. The create callback
    // is rebound to the index so the banner only has to report the view.
    DirectAdBanner(
        modifier = Modifier
            .fillMaxWidth(1f)
            .padding(16.dp),
        adPopcornType = adPopcornType,
        directAd = (item as HomeSectionItem.DirectAdBanner).directAd,
        onClick = onClickDirectAd,
        adView = adViewMap["${UgcTabItem.HomeTab}${index}"],
        onCreateAdView = remember(onCreateAdView, index) { { view: ComposeDirectAdBannerView -> onCreateAdView(view, index) } },
    )
}

/** The main tab's section header: the title, and "more" when the section has more to show. */
@Composable
fun LazyItemScope.SectionTitleItem(
    item: HomeSectionItem,
    context: Context,
    onClickMore: (HomeSectionItem.SectionTitle) -> Unit,
) {
    // The cast throws unless the item is a SectionTitle, and the title is resolved against the
    // given context.
    val title = (item as HomeSectionItem.SectionTitle).title.asString(context)
    // Re-created only when the callback or the item changes.
    val onMore = remember(onClickMore, item) { MainTabMoreClickHandler(onClickMore, item) }
    // The background comes before the padding in the chain, so the band also covers the top and
    // side padding.
    ListTitleText(
        modifier = Modifier
            .fillMaxWidth(1f)
            .background(DetailDefaults.Background, RectangleShape)
            .padding(top = 24.dp, bottom = 8.dp)
            .padding(horizontal = 16.dp),
        title = title,
        subtitle = null,
        hasMore = item.showMore,
        onClickMore = onMore,
    )
}

/** The main tab's horizontal story row, with its native ad. */
@Composable
fun LazyItemScope.LazyRowStoriesItem(
    item: HomeSectionItem,
    onClickStory: (Int, PlayType, Int, String, String) -> Unit,
    onVerticalStoryFullyVisible: (String, Int, com.evnetra.welnezo.model.home.VerticalStoryCover) -> Unit,
    onAdmobFullyVisible: (String) -> Unit,
    onAdmobTouched: (String) -> Unit,
    displayWidth: Int,
    displayHeight: Int,
) {
    // The cast throws for anything but LazyRowStories. Each of the four callbacks is wrapped with
    // the item and remembered on callback and item.
    MainTabLazyRowSection(
        model = item as HomeSectionItem.LazyRowStories,
        onClick = remember(onClickStory, item) { MainTabStoryClickHandler(onClickStory, item) },
        onStoryFullyVisible = remember(onVerticalStoryFullyVisible, item) {
            MainTabVerticalStoryVisibleHandler(item, onVerticalStoryFullyVisible)
        },
        onAdmobFullyVisible = remember(onAdmobFullyVisible, item) { MainTabAdmobVisibleHandler(onAdmobFullyVisible, item) },
        onAdmobTouched = remember(onAdmobTouched, item) { MainTabAdmobTouchedHandler(onAdmobTouched, item) },
        displayWidth = displayWidth,
        displayHeight = displayHeight,
    )
}

/** The main tab's row of three stories. */
@Composable
fun LazyItemScope.TripleStoriesRowItem(
    displayWidth: Int,
    displayHeight: Int,
    onTripleRowFullyVisible: (HomeSectionItem.TripleStoriesRow) -> Unit,
    item: HomeSectionItem,
    onClickStory: (Int, PlayType, Int, String, String) -> Unit,
) {
    // Built from the item, so the visibility report names this row. It is kept until the callback
    // or the item changes.
    val onVisible = remember(onTripleRowFullyVisible, item) { MainTabTripleRowVisibleHandler(onTripleRowFullyVisible, item) }
    TripleStoryCoverRow(
        modifier = Modifier
            .fillMaxWidth(1f)
            .wrapContentHeight()
            .padding(horizontal = 16.dp)
            .padding(top = 4.dp, bottom = 12.dp)
            .onFullyVisible(displayWidth, displayHeight, onVisible),
        tripleStories = (item as HomeSectionItem.TripleStoriesRow).tripleStories,
        onClickStory = remember(onClickStory, item) { MainTabTripleStoryClickHandler(onClickStory, item) },
    )
}
