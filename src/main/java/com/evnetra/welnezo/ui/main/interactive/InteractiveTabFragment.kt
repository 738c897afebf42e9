/*
 * Connects the interactive tab's view model and the activity-wide main view model to Android
 * navigation, intents, dialogs and a Compose screen. Events from the tab view model become story
 * playback, link opening, in-app navigation, a genre picker sheet or chat entry routing. The main
 * view model supplies bottom-navigation changes, login updates and the unread-reward flag. Results
 * flow back to the tab view model through selectGenre, reload and onBottomNavigation. The main
 * view model is refreshed on every resume.
 */
package com.evnetra.welnezo.ui.main.interactive

import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.asFlow
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import base.BaseFragment
import chat.ChatEntryResult
import com.evnetra.welnezo.MainViewModel
import com.evnetra.welnezo.R
import com.evnetra.welnezo.model.OptionItem
import com.evnetra.welnezo.model.UserUpdate
import com.evnetra.welnezo.navigation.Navigator
import com.evnetra.welnezo.ui.common.bottomsheet.OptionsBottomSheet
import com.evnetra.welnezo.ui.common.dialog.TextDialog
import com.evnetra.welnezo.webview.WebViewActivity
import event.EventObserver
import extensions.FragmentExtensions
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import options.TextOptionItem

class InteractiveTabFragment : BaseFragment<InteractiveTabViewModel>() {

    /**
     * Scoped to this fragment, so each tab instance gets its own state.
     */
    override val viewModel: InteractiveTabViewModel by viewModels()
    /**
     * Scoped to the hosting activity, so its state is shared with every other fragment that asks
     * for it there.
     */
    val mainViewModel: MainViewModel by activityViewModels()

    override fun observeUi() {
        viewModel.apply {
            // Start a coroutine in the lifecycle scope
            viewLifecycleOwner.lifecycleScope.launch {
                // repeatOnLifecycle launches the block in a new coroutine every time the
                // lifecycle is in the RESUMED state and cancels it when it's PAUSED.
                this@InteractiveTabFragment.lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                    // Collected only while the fragment is resumed; the collecting coroutine is
                    // cancelled on pause and restarted on the next resume.
                    playStoryEvent.collect {
                        // The event destructures into episode id, title and preview flag; the id
                        // is passed to playStory as the monolog argument.
                        val (episodeId, episodeTitle, isPreviewMode) = it
                        val isSuccess = Navigator.playStory(
                            activity = requireActivity(),
                            monolog = episodeId,
                            isPreviewMode = isPreviewMode,
                            episodeTitle = episodeTitle,
                            isInteractive = true
                        )
                        // When playStory reports failure, the same episode id is opened through
                        // openStory instead of being dropped.
                        if (isSuccess.not()) {
                            Navigator.openStory(requireActivity(), episodeId)
                        }
                    }
                }
            }

            viewLifecycleOwner.lifecycleScope.launch {
                // repeatOnLifecycle launches the block in a new coroutine every time the
                // lifecycle is in the RESUMED state and cancels it when it's PAUSED.
                this@InteractiveTabFragment.lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                    openUrlEvent.collect {
                        val (externalLink, isWithBrowser) = it
                        val activity = this@InteractiveTabFragment.requireActivity()
                        // True sends the link to whatever external app handles ACTION_VIEW; false
                        // keeps it inside the app's own WebViewActivity.
                        if (isWithBrowser) {
                            // Any exception from startActivity, such as no app able to handle the
                            // URI, is swallowed, so the link silently does nothing.
                            try {
                                activity.startActivity(
                                    Intent(
                                        Intent.ACTION_VIEW,
                                        Uri.parse(externalLink)
                                    )
                                )
                            } catch (e: Exception) {
                                // nothing to do
                            }
                        } else {
                            activity.startActivity(
                                Intent(
                                    activity,
                                    WebViewActivity::class.java
                                ).apply {
                                    // The URL travels under the literal key EXTRA_URL, so the
                                    // receiving activity has to read that same string.
                                    putExtra("EXTRA_URL", externalLink)
                                }
                            )
                        }
                    }
                }
            }


            // Navigation runs against the controller found for mainBottomNavInteractiveTab,
            // keeping destinations inside this tab's graph.
            navigateEvent.observe(
                viewLifecycleOwner,
                EventObserver { navigationEvent ->
                    FragmentExtensions.navControllerOf(
                        this@InteractiveTabFragment, R.id.mainBottomNavInteractiveTab
                    ).also { navController ->
                        Navigator.navigate(navController, navigationEvent)
                    }
                }
            )

            // Unlike openUrlEvent, these links always go to an external handler and are observed
            // as LiveData tied to the view lifecycle rather than gated on RESUMED.
            openLinkEvent.observe(
                viewLifecycleOwner,
                EventObserver {
                    try {
                        requireActivity().startActivity(
                            Intent(
                                Intent.ACTION_VIEW,
                                Uri.parse(it)
                            )
                        )
                    } catch (e: Exception) {
                        // nothing to do
                    }
                }
            )

            genreSelectorEvent.observe(
                viewLifecycleOwner,
                EventObserver {
                    val (genreListInfo, selectedGenre) = it
                    OptionsBottomSheet().apply {
                        title = this@InteractiveTabFragment.getString(R.string.common_popup_title_select_genre)
                        // An All entry with a null id is placed first and is selected when no
                        // genre is chosen. For genres 1 and 2 with genre 2 selected, the sheet
                        // shows All (off), 1 (off), 2 (on).
                        items = listOf(
                            TextOptionItem(
                                id = null,
                                title = this@InteractiveTabFragment.getString(R.string.ugc_screen_label_all),
                                isSelected = selectedGenre == null
                            )
                        ) + genreListInfo.map { genreInfo ->
                            TextOptionItem(
                                id = genreInfo.id,
                                title = genreInfo.display.getText(this@InteractiveTabFragment.requireContext()),
                                isSelected = genreInfo.id == selectedGenre?.id
                            )
                        }
                        // The chosen item is matched back to its genre by id. When nothing
                        // matches, as for the All entry, selectGenre receives null, which clears
                        // the filter.
                        onItemSelected = { item: OptionItem ->
                            this@InteractiveTabFragment.viewModel.selectGenre(
                                genreListInfo.firstOrNull { genreInfo ->
                                    genreInfo.id == (item as? TextOptionItem)?.id
                                }
                            )
                        }
                    }.show(childFragmentManager, "OptionItemBottomSheet")
                }
            )

            chatEntryResult.observe(
                viewLifecycleOwner,
                EventObserver {
                    // Resumed and Started both just navigate to the direction they carry. Only
                    // Failed shows a dialog, whose retry calls reload.
                    when (it) {
                        is ChatEntryResult.Resumed -> FragmentExtensions.navigate(
                            this@InteractiveTabFragment,
                            navDirection = it.direction
                        )
                        is ChatEntryResult.Failed -> TextDialog.UiModel(
                            title = getString(R.string.chat_popup_title_network_error),
                            content = getString(R.string.chat_popup_label_chatgtp_error),
                            cta = R.string.common_popup_button_retry,
                            cancelable = true
                        ).also { dialogUi ->
                            TextDialog().apply {
                                uiModel = dialogUi
                                onConfirm = {
                                    this@InteractiveTabFragment.viewModel.reload()
                                }
                            }.show(childFragmentManager, "InputDialog")
                        }
                        is ChatEntryResult.Started -> FragmentExtensions.navigate(
                            this@InteractiveTabFragment,
                            navDirection = it.direction
                        )
                    }
                }
            )
        }
        mainViewModel.apply {
            // Gated on STARTED rather than RESUMED and bound to the fragment's own lifecycle, so
            // it keeps collecting while the fragment is visible but paused.
            viewLifecycleOwner.lifecycleScope.launch {
                // repeatOnLifecycle launches the block in a new coroutine every time the
                // lifecycle is in the START state (or above) and cancels it when it's STOPPED.
                this@InteractiveTabFragment.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    // collectLatest cancels the handling of a previous destination when a newer
                    // one arrives, so only the latest change reaches onBottomNavigation.
                    navigationDestination.collectLatest {
                        viewModel.onBottomNavigation()
                    }
                }
            }

            userUpdate.observe(
                viewLifecycleOwner,
                object : Observer<UserUpdate> {
                    override fun onChanged(it: UserUpdate?) {
                        // Only a login reloads this tab and refreshes the user. Every other
                        // update, including null, is ignored.
                        when (it) {
                            is UserUpdate.Login -> {
                                viewModel.reload()
                                mainViewModel.refreshUser()
                            }
                            else -> {

                            }
                        }
                    }
                }
            )
        }

    }

    override fun setupComposeUi(): View = ComposeView(requireContext()).apply {
        // Disposing the composition when the view tree lifecycle is destroyed ties it to the
        // fragment view rather than the fragment, so a recreated view gets a fresh composition.
        setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
        )
        setContent {
            // The LiveData is bridged to a flow with an initial value of false, so the reward
            // badge starts hidden until the first real value arrives.
            val haveUnreabReward by mainViewModel.haveUnreadReward.asFlow()
                .collectAsState(initial = false)
            InteractiveTabScreen(
                viewModel = viewModel,
                haveUnreadReward = haveUnreabReward
            )
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including returning from playback, WebViewActivity or an external
        // browser.
        mainViewModel.refresh()
    }

    override fun initListeners() {

    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
