/*
 * Builds the history screen as one scrolling list: a reading section, a liked section, an optional
 * ad banner, a divider, an achievement title, and then a paged list of ending collections. Data
 * comes from HistoryViewModel's uiState and its paged collection flow. User actions go back to the
 * view model either by setting Event values on its navigationEvents, bottomSheetEvents and
 * openLinkEvents holders or by calling its navigation methods. A one-time effect listens for the
 * view model's retry and scroll-to-top signals. fromTab chooses the toolbar: the main tab toolbar
 * with notification, search and store actions, or a back toolbar.
 */
package com.evnetra.welnezo.ui.main.history.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.theme2.DetailDefaults
import com.evnetra.welnezo.R
import com.evnetra.welnezo.ui.common.compose.list.item.ListTitleText
import com.evnetra.welnezo.ui.main.common.MainTabEventLog
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Scaffold
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.paging.compose.collectAsLazyPagingItems
import com.evnetra.app.core.views.compose.component.toolbar.ActionToolbar
import com.evnetra.app.core.views.compose.component.toolbar.ActionToolbarNavigation
import com.evnetra.welnezo.model.AdPopcornType
import com.evnetra.welnezo.model.CoverSizeType
import com.evnetra.welnezo.model.HistoryBottomSheet
import com.evnetra.welnezo.model.list.DescType
import com.evnetra.welnezo.navigation.NavigationEvent
import com.evnetra.welnezo.ui.collection.CollectionPageType
import com.evnetra.welnezo.ui.common.compose.list.item.Description
import com.evnetra.welnezo.ui.common.compose.list.item.DirectAdBanner
import com.evnetra.welnezo.ui.common.compose.list.item.DefaultLazyRowSection
import com.evnetra.welnezo.ui.common.compose.list.item.ReadingStoryLazyRowSection
import com.evnetra.welnezo.ui.common.compose.list.item.rememberAdViewState
import com.evnetra.welnezo.ui.common.compose.toolbar.MainScreenActionToolbar
import com.evnetra.welnezo.ui.main.history.HistoryViewModel
import com.evnetra.welnezo.ui.main.home.ScreenCoverConfig
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import event.Event

// 디바이더 컴포넌트
private val dividerItemLambda: @Composable LazyItemScope.() -> Unit = {
    Divider(
        modifier = Modifier.fillMaxWidth(),
        color = DetailDefaults.dividerColor,
        thickness = 8.dp
    )
}

// 업적 타이틀 컴포넌트
private val achievementTitleLambda: @Composable LazyItemScope.() -> Unit = {
    ListTitleText(
        modifier = Modifier
            .fillMaxWidth()
            .background(DetailDefaults.surfaceColor, RectangleShape)
            .padding(top = 24.dp, bottom = 8.dp)
            .padding(horizontal = 16.dp),
        title = stringResource(id = R.string.history_screen_title_achievement_ending),
    )
}

/**
 * notificationMark is used only by the tab toolbar, and onClickBack only by the back toolbar. A
 * null onClickBack makes the back button do nothing. viewModel() supplies the view model from the
 * current owner unless the caller passes one.
 */
@Composable
fun HistoryScreen(
    viewModel: HistoryViewModel = viewModel(),
    notificationMark: Boolean = false,
    fromTab: Boolean = false,
    onClickBack: (() -> Unit)? = null
) {
    // Each new uiState value recomposes the screen; its loading flag drives the fade below, and
    // its sections fill the first list items.
    val historyState by viewModel.uiState.collectAsState()
    // The collection list reads itemCount and indexed access from these paging items.
    val collections = viewModel.historyEndingCollectionPagingData.collectAsLazyPagingItems()
    val listState = rememberLazyListState()
    val context = LocalContext.current
    // While loading is true the whole Scaffold is drawn at alpha 0f. It is still composed and laid
    // out, just invisible. When loading turns false it animates to 1f and fades in.
    val animateAlpha by animateFloatAsState(when (historyState.loading) {
        true -> 0f
        else -> 1f
    },)
    // Holds the banner view that DirectAdBanner reports through onCreateAdView and passes it back
    // on later compositions.
    val adView = rememberAdViewState()
    // The key is the constant true, so this effect starts once when the screen enters composition
    // and is cancelled when it leaves. The two collectors run in separate child coroutines because
    // each collectLatest suspends for as long as its flow is open, so a second collector in the
    // same coroutine would never start.
    LaunchedEffect(true) {
        launch {
            // Each retry signal asks the paging items to retry loading. collectLatest cancels a
            // handler that is still running if a newer signal arrives.
            viewModel.retrySignals.collectLatest {
                collections.retry()
            }
        }
        launch {
            viewModel.scrollToTopEvents.collectLatest {
                // Jumps to the first item at offset 0, the reading section, with no scroll
                // animation.
                listState.scrollToItem(0, 0)
            }
        }
    }
    // Every section is one LazyColumn inside the Scaffold body. paddingValues keeps the list clear
    // of the top bar.
    Scaffold(
        modifier = Modifier
            .alpha(animateAlpha),
        topBar = {
            if (fromTab) {
            // Tab toolbar: the notification and search clicks each post a navigation event with
            // this screen's section GA parameter, and the store click calls redirectStore.
            MainScreenActionToolbar(
                screenTitle = stringResource(id = R.string.common_screen_title_history),
                notificationMark = notificationMark,
                onNotificationClicked = {
                    if (viewModel.historyEventTracker != null) {
                        // The tab event is logged only when the view model has an event tracker.
                        // The navigation event is posted either way, with the toolbar callback's
                        // argument as its last field.
                        MainTabEventLog.touchNotificationTab()
                    }
                    viewModel.navigationEvents.value = Event(NavigationEvent.ToNotification(
                    R.id.action_mainBottomNavHistory_to_navNotification,
                    ScreenCoverConfig.HISTORY.sectionGaParam,
                    it
                ))
                                      },
                onSearchClicked = {
                    if (viewModel.historyEventTracker != null) {
                        // As with notifications, the log depends on the tracker, but the search
                        // navigation event is always posted.
                        MainTabEventLog.touchSearchTab()
                    }
                    viewModel.navigationEvents.value = Event(NavigationEvent.ToSearch(
                    R.id.action_mainBottomNavHistory_to_navSearch,
                    ScreenCoverConfig.HISTORY.sectionGaParam
                ))
                                },
                onStoreClicked = {
                    viewModel.redirectStore()
                }
                )
            } else {
                // Outside the tab the screen shows a plain back toolbar with the same title, and
                // its navigation click goes to onClickBack.
                val title = stringResource(R.string.common_screen_title_history)
                ActionToolbar(
                    title = title,
                    toolbarNavigation = ActionToolbarNavigation.BACK,
                    onClickNavigation = { onClickBack?.invoke() }
                )
            }
        }
    ) { paddingValues ->
                LazyColumn(
                    modifier = Modifier
                        .padding(paddingValues),
                    state = listState
                ) {
                    // Reading section. The "more" link appears whenever the section has stories,
                    // and it opens the more-stories screen with this section's id and resolved
                    // title.
                    item {
                        Column(
                            horizontalAlignment = Alignment.Start
                        ) {
                            ListTitleText(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .background(DetailDefaults.sectionBackground)
                                    .padding(top = 24.dp, bottom = 8.dp)
                                    .padding(horizontal = 16.dp),
                                title = historyState.readingSection.title.title.getText(context = context),
                                subtitle = historyState.readingSection.title.subtitle?.getText(context = context),
                                onClickMore = {
                                    viewModel.navigateToMoreStories(historyState.readingSection.title.sectionId, historyState.readingSection.title.sectionId, historyState.readingSection.title.title.getText(context = context))
                                },
                                hasMore = historyState.readingSection.stories.isNotEmpty(),
                            )
                            // The empty flag decides what the section shows: a random description
                            // box whose click calls onClickRandomDetails, or the horizontal row of
                            // reading stories.
                            if (historyState.readingSection.empty) {
                                Description(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .padding(top = 4.dp, bottom = 12.dp)
                                        .padding(horizontal = 16.dp)
                                        .background(DetailDefaults.descriptionBackground, RoundedCornerShape(4.dp))
                                        .padding(vertical = 32.dp),
                                    type = DescType.Random
                                ) {
                                    viewModel.onClickRandomDetails()
                                }
                            } else {
                                // Tapping a story's option control posts a ReadingOption bottom
                                // sheet event for that item. Tapping the story opens its details
                                // using the id, play type and GA label taken from its storyCover.
                                ReadingStoryLazyRowSection(
                                    list = historyState.readingSection.stories.map { it },
                                    onClickOption = {
                                        viewModel.bottomSheetEvents.value = Event(HistoryBottomSheet.ReadingOption(it))
                                    },
                                    coverSizeType = CoverSizeType.Small,
                                    onClick = {
                                        viewModel.navigateToDetails(it.storyCover.storyId, it.storyCover.playType, it.storyCover.labelGaParam)
                                    }
                                )
                            }
                        }
                    }
                    // Liked section. Unlike the reading section, its "more" link depends on the
                    // title's showMore flag, not on whether the section has stories.
                    item {
                        Column {
                            ListTitleText(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .background(DetailDefaults.sectionBackground)
                                    .padding(top = 24.dp, bottom = 8.dp)
                                    .padding(horizontal = 16.dp),
                                title = historyState.likeSection.title.title.getText(context = context),
                                subtitle = historyState.likeSection.title.subtitle?.getText(context = context),
                                hasMore = historyState.likeSection.title.showMore,
                                onClickMore = {
                                    viewModel.navigateToMoreStories(historyState.likeSection.title.sectionId, historyState.likeSection.title.sectionId, historyState.likeSection.title.title.getText(context))
                                }
                            )
                            // As in the reading section, an empty liked section shows the random
                            // description box in place of the story row.
                            if (historyState.likeSection.empty) {
                                Description(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .padding(top = 4.dp, bottom = 12.dp)
                                        .padding(horizontal = 16.dp)
                                        .background(DetailDefaults.descriptionBackground, RoundedCornerShape(4.dp))
                                        .padding(vertical = 32.dp),
                                    type = DescType.Random
                                ) {
                                    viewModel.onClickRandomDetails()
                                }
                            } else {
                                // Liked items carry storyId, playType and labelGaParam directly,
                                // with no storyCover wrapper.
                                DefaultLazyRowSection(
                                    list = historyState.likeSection.stories,
                                    onClick = {
                                        viewModel.navigateToDetails(it.storyId, it.playType, it.labelGaParam)
                                    },
                                    coverSizeType = CoverSizeType.Small
                                )
                            }
                        }
                    }
                    // The banner item is added only when uiState has an adBanner; with none, the
                    // divider comes straight after the liked section.
                    historyState.adBanner?.let {
                        item {
                            DirectAdBanner(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(16.dp),
                                adPopcornType = AdPopcornType.BannerAdPopcornHistoryTab,
                                directAd = it,
                                onClick = {
                                    if (!it.isAdPopcornAnalytics) {
                                        // A banner click opens a link only when
                                        // isAdPopcornAnalytics is false and the banner has a link.
                                        // Inside this let, it is the link, which is posted to
                                        // openLinkEvents.
                                        it.link?.let {
                                            viewModel.openLinkEvents.value = Event(it)
                                        }
                                    }
                                },
                                adView = adView.value,
                                onCreateAdView = { banner ->
                                    adView.value = banner
                                }
                            )
                        }
                    }
                    // These two fixed items, the 8dp divider and the achievement title, always
                    // come before the paged collections.
                    item(content = dividerItemLambda)
                    item(content = achievementTitleLambda)
                    // One slot is made per paged item. Indexing into collections also tells paging
                    // which items are being read, so scrolling near the end loads further pages. A
                    // null entry is an item not yet loaded, and nothing is drawn for it.
                    items(collections.itemCount) {
                        collections[it]?.let { collection ->
                            Column {
                                // Tapping a collection posts a navigation event to the collection
                                // screen with its storyId and the DEFAULT page type.
                                HistoryCollectionCover(
                                    cover = collection,
                                    onClick = {
                                        viewModel.navigationEvents.value = Event(NavigationEvent.ToCollection(
                                            R.id.action_mainBottomNavHistory_to_navCollection,
                                            collection.storyId,
                                            pageType = CollectionPageType.DEFAULT
                                        ))
                                    }
                                )
                                // Each collection row ends with a divider inset 16dp on both
                                // sides.
                                Divider(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .padding(horizontal = 16.dp),
                                    color = DetailDefaults.divider
                                )
                            }
                        }
                    }
                }
    }
}
