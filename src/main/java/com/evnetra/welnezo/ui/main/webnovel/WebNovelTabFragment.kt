/*
 * Hosts a Compose web novel tab inside a fragment and turns the tab view model's one-shot events
 * into navigation, intents, a genre bottom sheet, toasts and a retry dialog. observeUi subscribes
 * twice over: flow events are collected only while the view is resumed, and observed events are
 * tied to the view lifecycle through EventObserver. It also listens to the activity-scoped
 * MainViewModel, forwarding bottom navigation emissions and logins to the tab view model and
 * reporting logins and tab resumes back to the main view model. setupComposeUi builds the screen,
 * feeding it the auto story flag read from the main view model.
 */
package com.evnetra.welnezo.ui.main.webnovel

import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.asFlow
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.evnetra.app.architecture.base.compose.BaseComposeFragment
import com.evnetra.welnezo.MainViewModel
import com.evnetra.welnezo.R
import com.evnetra.welnezo.model.UserUpdate
import com.evnetra.welnezo.navigation.Navigator
import com.evnetra.welnezo.ui.common.bottomsheet.OptionsBottomSheet
import com.evnetra.welnezo.ui.common.dialog.TextDialog
import com.evnetra.welnezo.webview.WebViewActivity
import app.welnezo.ending.ErrorState
import event.EventObserver
import extension.findNavControllerSafely
import com.evnetra.welnezo.utils.showToast
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import option.TextOptionItem

class WebNovelTabFragment : BaseComposeFragment<WebNovelTabViewModel>() {

    override val viewModel: WebNovelTabViewModel by viewModels()
    /**
     * Obtained from the activity, so this fragment shares one instance with anything else in that
     * activity that requests it.
     */
    val mainViewModel: MainViewModel by activityViewModels()

    /**
     * Does nothing; all subscriptions are made in observeUi.
     */
    override fun onSetup() { }

    override fun observeUi() {
        viewModel.run {
            viewLifecycleOwner.lifecycleScope.launch {
                // The block is cancelled when the view drops below RESUMED and restarted on the
                // next resume, so anything emitted while paused is seen only if the flow keeps it.
                lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                    openContentEvent
                        .collect { (webNovelId, authorId, isBlank) ->
                            with(Navigator) {
                                // When tryNavigate reports false, fallbackNavigate is tried with
                                // the web novel id alone.
                                if (!tryNavigate(requireActivity(), webNovelId, isBlank, authorId, true)) {
                                    fallbackNavigate(requireActivity(), webNovelId)
                                }
                            }
                        }
                }
            }

            viewLifecycleOwner.lifecycleScope.launch {
                lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                    openUrlEvent.collect { (tappedUrl, isExternalTarget) ->
                        with(requireActivity()) {
                            // External targets go to whichever app handles ACTION_VIEW for the
                            // URL; otherwise the URL opens in WebViewActivity under the
                            // "EXTRA_URL" extra.
                            if (isExternalTarget) {
                                val intent =
                                    Intent(Intent.ACTION_VIEW, Uri.parse(tappedUrl))
                                // startActivity throws when no app can handle the intent; the
                                // catch swallows it, so the tap simply has no effect.
                                try {
                                    startActivity(intent)
                                } catch (e: Exception) {
                                    // no app can open the link
                                }
                            } else {
                                val intent =
                                    Intent(this, WebViewActivity::class.java).putExtra(
                                        "EXTRA_URL",
                                        tappedUrl
                                    )
                                startActivity(intent)
                            }
                        }
                    }
                }
            }

            navigationEvent.observe(viewLifecycleOwner, EventObserver {
                with(Navigator) {
                    // Navigator resolves the event against the nav controller found for
                    // R.id.mainBottomNavWebNovelTab.
                    navigate(findNavControllerSafely(R.id.mainBottomNavWebNovelTab), it)
                }
            })

            openLinkEvent.observe(viewLifecycleOwner, EventObserver { link ->
                try {
                    requireActivity().startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
                } catch (e: Exception) {
                    // no app can open the link
                }
            })

            showGenreOptionsEvent.observe(viewLifecycleOwner, EventObserver { (genreList, selectedGenre) ->
                OptionsBottomSheet().apply {
                    title = this@WebNovelTabFragment.getString(R.string.common_popup_title_select_genre)
                    // An "All" row with a null value is put first. With two genres the sheet shows
                    // three rows, and "All" is checked only when selectedGenre is null.
                    itemList = listOf(
                        TextOptionItem(
                            value = null,
                            label = this@WebNovelTabFragment.getString(R.string.ugc_screen_label_all),
                            isChecked = selectedGenre == null
                        )
                    ) + genreList.map {
                        TextOptionItem(
                            value = it.id,
                            label = it.display.asString(this@WebNovelTabFragment.requireContext()),
                            isChecked = it.id == selectedGenre?.id
                        )
                    }
                    // The clicked row's value is matched back to a genre by id; the "All" row, or
                    // a click on a non-text item, finds no match, so selectGenre receives null.
                    onItemClick = {
                        viewModel.selectGenre(
                            genreList.find { item -> item.id == (it as? TextOptionItem)?.value }
                        )
                    }
                }.show(childFragmentManager, "OptionItemBottomSheet")
            })

            errorEvent.observe(viewLifecycleOwner, EventObserver {
                // Message and Failure both show a toast with their message; only NetworkError
                // opens a dialog.
                when (it) {
                    is ErrorState.Message -> {
                        with(this@WebNovelTabFragment) {
                            showToast(it.message)
                        }
                    }
                    is ErrorState.Failure -> {
                        with(this@WebNovelTabFragment) {
                            showToast(it.message)
                        }
                    }
                    is ErrorState.NetworkError -> {
                        val title =
                            getString(R.string.chat_popup_title_network_error)
                        val message =
                            getString(R.string.chat_popup_label_chatgtp_error)
                        TextDialog().apply {
                            arg =
                                TextDialog.Arg(
                                    title,
                                    message,
                                    R.string.common_popup_button_retry,
                                    cancelable = true
                                )
                            // The dialog's right button is retry, which re-runs refresh, the same
                            // call made after a login.
                            onRightClicked = {
                                viewModel.refresh()
                            }
                        }.show(
                            childFragmentManager,
                            "InputDialog"
                        )
                    }
                }
            })
        }

        mainViewModel.run {
            viewLifecycleOwner.lifecycleScope
                .launch {
                    // Collects from STARTED rather than RESUMED. collectLatest cancels a
                    // still-running handler when a new destination arrives. Every emission calls
                    // onBottomNavigationSelected, whatever destination it carries.
                    repeatOnLifecycle(Lifecycle.State.STARTED) {
                        mainViewModel.bottomNavigationDestination
                            .collectLatest {
                                viewModel.onBottomNavigationSelected()
                            }
                    }
                }

            userUpdate.observe(viewLifecycleOwner) {
                // Only Login updates are acted on: the tab refreshes first, then the main view
                // model is told through onLoggedIn.
                if (it is UserUpdate.Login) {
                    viewModel.refresh()
                    mainViewModel.onLoggedIn()
                }
            }
        }
    }

    override fun setupComposeUi(): View =
        ComposeView(requireContext()).apply {
            // Ties disposal of the composition to the view tree's lifecycle, so it goes with the
            // fragment's view rather than the fragment itself.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                // The auto story flag reads false until the observed value first arrives, so the
                // first composition runs with the feature off.
                WebNovelTabScreen(
                    viewModel = viewModel,
                    isAutoStoryFeatureEnable = mainViewModel
                        .isAutoStoryFeatureEnabled
                        .asFlow()
                        .collectAsState(initial = false)
                        .value
                )
            }
        }

    override fun onResume() {
        super.onResume()
        // Reports to the shared main view model every time this tab resumes.
        mainViewModel.onTabResumed()
    }
}
