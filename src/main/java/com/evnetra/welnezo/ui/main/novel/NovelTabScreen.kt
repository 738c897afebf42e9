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

@Composable
fun NewNovelTabScreen(
    sharedViewModel: MainViewModel = viewModel(),
    interactiveTabViewModel: InteractiveTabViewModel,
    webNovelTabViewModel: WebNovelTabViewModel,
    notificationMark: Boolean = false
) {
    val selectedTitleState = sharedViewModel.novelTabState.collectAsState()
    val userState = sharedViewModel.user.observeAsState()

    // Keyed on Unit, this runs once each time the screen enters composition, not on recomposition
    // or tab switches.
    LaunchedEffect(Unit) {
        interactiveTabViewModel.loadInitialData()
    }
    // The toolbar's isKobo is false while user is null, and true if either the country or the
    // language is Korean.
    Scaffold(topBar = {
        val selectedTitle = selectedTitleState.value
        NovelScreenActionToolbar(selectedTitle, notificationMark, isKobo = userState.value?.isCountryKorean() == true || userState.value?.isLanguageKorean() == true,
            selectTab = { title -> sharedViewModel.setSelectedNovelTab(title) },
            openNotificationSettings = { interactiveTabViewModel.openNotificationSettings() },
            navigateToSearch = {
                interactiveTabViewModel.onMoreChallengeReset()
                interactiveTabViewModel.navigateToSearch()
            },
            setRefreshEnabled = { enabled ->
                interactiveTabViewModel.onMoreChallengeRefresh()
                interactiveTabViewModel.setRefreshEnabled(enabled)
            }
        )

    }
    ) { contentPadding ->
        when(selectedTitleState.value) {
            // Only the selected tab is composed. Switching removes the other tab's screen from
            // composition, dropping its composable-local state.
            NovelTabTitle.Interactive -> {
                InteractiveTabScreen(interactiveTabViewModel, contentPadding)
            }

            NovelTabTitle.WebNovel -> {
                WebNovelTabScreen(webNovelTabViewModel, contentPadding)
            }

        }
    }
}
