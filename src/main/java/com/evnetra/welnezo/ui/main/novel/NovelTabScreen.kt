/*
 * Shows the novel tab as a Scaffold, with a toolbar on top and, below it, the screen for the title
 * currently selected in the shared MainViewModel. Picking a title in the toolbar writes it back to
 * that view model, and the body then switches screens. The store, search and notification actions
 * each reset or refresh InteractiveTabViewModel state before navigating. The interactive tab's
 * load is requested once, when the screen first composes.
 */
package com.evnetra.welnezo.ui.main.novel

import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.livedata.observeAsState
import androidx.lifecycle.viewmodel.compose.viewModel
import com.evnetra.app.core.views.compose.component.toolbar.NovelTabTitle
import com.evnetra.welnezo.MainViewModel
import com.evnetra.welnezo.ui.common.compose.toolbar.NovelScreenActionToolbar
import com.evnetra.welnezo.ui.main.interactive.InteractiveTabScreen
import com.evnetra.welnezo.ui.main.interactive.InteractiveTabViewModel
import com.evnetra.welnezo.ui.main.webnovel.WebNovelTabScreen
import com.evnetra.welnezo.ui.main.webnovel.WebNovelTabViewModel

/**
 * Only sharedViewModel and notificationMark have defaults, so the caller must always supply both
 * tab view models.
 */
@Composable
fun NewNovelTabScreen(
    sharedViewModel: MainViewModel = viewModel(),
    interactiveTabViewModel: InteractiveTabViewModel,
    webNovelTabViewModel: WebNovelTabViewModel,
    notificationMark: Boolean = false
) {
    // Collecting as State makes the toolbar and the body below recompose together whenever the
    // selected title changes.
    val selectedTitleState = sharedViewModel.selectedNovelTabTitle.collectAsState()
    val userState = sharedViewModel.user.observeAsState()

    // Because the key is Unit, this runs once per entry into composition, not on every
    // recomposition.
    LaunchedEffect(Unit) {
        interactiveTabViewModel.loadTabIfNeeded()
    }
    // The toolbar's second tab is hidden while user is null, and shown if either the country or
    // the language is Korean.
    Scaffold(topBar = {
        val selectedTitle = selectedTitleState.value
        NovelScreenActionToolbar(selectedTitle, notificationMark, showSecondTab = userState.value?.isCountryKorean == true || userState.value?.isLanguageKorean == true,
            onClickTitle = { title -> sharedViewModel.setSelectNovelTabTitle(title) },
            onClickStore = {
                interactiveTabViewModel.resetTabs()
                interactiveTabViewModel.redirectStore()
            },
            onClickSearch = {
                interactiveTabViewModel.onMoreChallengeReset()
                interactiveTabViewModel.navigateToSearch()
            },
            onClickNotification = { enabled ->
                interactiveTabViewModel.onMoreChallengeRefresh()
                interactiveTabViewModel.navigateToNotification(enabled)
            }
        )

    }
    ) { contentPadding ->
        when(selectedTitleState.value) {
            // With no else branch, any title other than these two cases leaves the body empty.
            NovelTabTitle.INTERACTIVE -> {
                // The Scaffold's contentPadding is passed on so the tab content can keep clear of
                // the toolbar.
                InteractiveTabScreen(interactiveTabViewModel, contentPadding)
            }

            NovelTabTitle.WEBNOVEL -> {
                WebNovelTabScreen(webNovelTabViewModel, contentPadding)
            }

        }
    }
}
