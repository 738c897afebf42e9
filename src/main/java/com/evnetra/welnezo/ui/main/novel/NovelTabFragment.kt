/*
 * Hosts the novel tab as a Compose screen that shows an interactive page and a web-novel page,
 * each backed by its own fragment-scoped view model. The interactive view model doubles as the
 * base class's viewModel, and both view models have their one-shot events routed through the same
 * handlers in observeViewModel. These handlers turn events into deep links, external or in-app web
 * pages, navigation, genre sheets, error dialogs and story popups. The activity-wide MainViewModel
 * supplies push, login, refresh and full-screen signals. initView reads the current navigation
 * destination first, because later navigation relies on that recorded tab id.
 */
package com.evnetra.welnezo.ui.main.novel

import android.content.Intent
import android.net.Uri
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import com.evnetra.welnezo.ui.main.common.BottomTabModifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.asFlow
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import analytics.AnalyticsLogger
import com.evnetra.app.core.views.compose.component.dialogs.ButtonDialogData
import com.evnetra.app.core.views.compose.component.dialogs.ComposeDialogFragment
import com.evnetra.app.core.views.compose.component.dialogs.TextDialogData
import com.evnetra.app.core.views.compose.component.toolbar.NovelTabTitle
import androidx.navigation.fragment.findNavController
import com.evnetra.app.ui.compose.component.button.TextButtonData
import com.evnetra.welnezo.MainViewModel
import com.evnetra.welnezo.R
import com.evnetra.welnezo.model.UserUpdate
import com.evnetra.welnezo.navigation.Navigator
import com.evnetra.welnezo.ui.common.bottomsheet.OptionsBottomSheet
import com.evnetra.welnezo.ui.common.dialog.TextDialog
import com.evnetra.welnezo.ui.main.common.CommonBottomTabViewModel
import com.evnetra.welnezo.ui.main.common.GenreOptionItem
import com.evnetra.welnezo.ui.main.home.OptInDialogScreen
import com.evnetra.welnezo.ui.main.home.list.StoryMorePopupFactory
import com.evnetra.welnezo.ui.main.interactive.InteractiveTabModifier
import com.evnetra.welnezo.ui.main.interactive.InteractiveTabViewModel
import com.evnetra.welnezo.ui.main.webnovel.WebNovelTabViewModel
import com.evnetra.welnezo.utils.PermissionManager
import com.evnetra.welnezo.utils.findNavControllerForDestination
import com.evnetra.welnezo.utils.showToastResource
import com.evnetra.welnezo.webview.WebViewActivity
import app.welnezo.ending.ErrorState
import event.Event2
import event.EventObserver
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * The viewModel override resolves to the interactive view model, so the base class and every
 * direct use of viewModel outside observeViewModel act on the interactive page. webNovelViewModel
 * is reached only through observeViewModel and the Compose screen.
 */
class NovelTabFragment : NovelTabFragmentHiltBase<InteractiveTabViewModel>() {
    private val interactiveViewModel: InteractiveTabViewModel by viewModels()
    private val webNovelViewModel: WebNovelTabViewModel by viewModels()
    override val viewModel: InteractiveTabViewModel
        get() = interactiveViewModel
    /**
     * Scoped to the activity, so this instance is shared with the activity and any other fragment
     * in it that asks for MainViewModel.
     */
    private val mainViewModel by activityViewModels<MainViewModel>()
    /**
     * Built with the fragment itself; its onGranted and onFinished callbacks are reassigned each
     * time the opt-in OK button is pressed.
     */
    private val permissionManager = PermissionManager(this)
    /** The graph places this fragment at the novel tab and, on its web-novel page, at the web-novel tab (the `web-novel` link). */
    private var tabDestinationId = R.id.mainBottomNavNovelTab

    override fun initView() {
        // Reads the destination when the view is set up; a null destination falls back to the
        // novel tab. For example, shown at mainBottomNavWebNovelTab, the main view model is asked
        // to select WEBNOVEL.
        tabDestinationId = findNavController().currentDestination?.id ?: R.id.mainBottomNavNovelTab
        if (tabDestinationId == R.id.mainBottomNavWebNovelTab) mainViewModel.setSelectNovelTabTitle(NovelTabTitle.WEBNOVEL)
        // Both view models get identical handlers, so a tab click or link from either page behaves
        // the same and navigates from the same tabDestinationId.
        observeViewModel(viewModel)
        observeViewModel(webNovelViewModel)

        viewModel.popupEvent.observe(viewLifecycleOwner, EventObserver {
            // Pressing OK assigns the permission callbacks before the request, so a grant turns on
            // all push and a finished request re-emits customPopupEvent. The lambda passed with
            // the request refreshes config.
            ComposeDialogFragment().apply {
                content = {
                    val headerText = getString(R.string.push_screen_title_receive_alarm)
                    val label1 = getString(R.string.common_popup_title_push_confirm_ok)
                    val onClick: () -> Unit = {
                        permissionManager.onGranted = { mainViewModel.turnOnAllPush() }
                        permissionManager.onFinished = { viewModel.customPopupEvent.value = Event2(Unit) }
                        permissionManager.requestNotificationPermission { mainViewModel.refreshConfig() }

                        if (viewModel.tabModifier is InteractiveTabModifier) {
                            AnalyticsLogger.logEvent("touch_opt_in_popup_ok")
                        }

                        dismiss()
                    }
                    val buttonDialogData = ButtonDialogData(
                        headerText = headerText,
                        buttons = listOf(
                            TextButtonData(text = label1, onClick = onClick)
                        )
                    )
                    val textDialogData = TextDialogData(
                        text = getString(R.string.common_popup_label_alarm_receive_news)
                    )
                    OptInDialogScreen(
                        buttonDialogData,
                        textDialogData,
                        onClickLater = {
                            if (viewModel.tabModifier is InteractiveTabModifier) {
                                AnalyticsLogger.logEvent("touch_opt_in_popup_dismiss")
                            }
                            dismiss()
                        }
                    )
                }
            }.show(
                childFragmentManager,
                "ComposeDialogFragment"
            )

            // The view event is logged after show is called, and only when the interactive view
            // model's modifier is an InteractiveTabModifier, as with the button logs.
            if (viewModel.tabModifier is InteractiveTabModifier) {
                AnalyticsLogger.logEvent("view_opt_in_popup")
            }
        })

        mainViewModel.let {
            viewLifecycleOwner.lifecycleScope.launch {
                repeatOnLifecycle(Lifecycle.State.STARTED) {
                    // collectLatest cancels handling of an older emission when a newer one
                    // arrives; each push emission scrolls the interactive page to the top, only
                    // while the view is at least STARTED.
                    it.pushFlow.collectLatest {
                        viewModel.onScrollToTopEvent()
                    }
                }
            }

            it.userUpdate.observe(viewLifecycleOwner) {
                if (it is UserUpdate.Login) {
                    viewModel.loadTabIfNeeded()
                    // Resetting to None stops the same Login value from reloading the tab again,
                    // since LiveData redelivers its latest value to an observer attached after
                    // view recreation.
                    mainViewModel.mutableUserUpdate.value = UserUpdate.None
                }
            }

            it.refreshEvent.observe(viewLifecycleOwner, EventObserver {
                viewModel.procNotificationCustomPopup()
            })
        }
    }

    override fun initData() {
    }

    override fun createComposeView(): ComposeView {
        return ComposeView(requireContext()).apply {
            // Disposes the composition when the view tree's lifecycle owner is destroyed, tying it
            // to the fragment's view rather than to window detach.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                // The screen renders as not full screen until fullScreen emits.
                val isFullScreen by mainViewModel.fullScreen.asFlow().collectAsState(initial = false)

                NewNovelTabScreen(
                    mainViewModel,
                    viewModel,
                    webNovelViewModel,
                    isFullScreen
                )
            }
        }
    }

    /**
     * Every resume re-runs popup processing and re-emits customPopupEvent before super.onResume,
     * then asks the main view model to exit full screen.
     */
    override fun onResume() {
        viewModel.procNotificationCustomPopup()
        viewModel.customPopupEvent.value = Event2(Unit)
        super.onResume()
        mainViewModel.exitFullScreen()
    }

    /**
     * The parameter shadows the viewModel property, so every use of viewModel inside this method,
     * including retry and genre selection, targets whichever view model was passed in.
     */
    private fun <T : BottomTabModifier> observeViewModel(viewModel: CommonBottomTabViewModel<T>) {
        viewLifecycleOwner.lifecycleScope.launch {
            // Launched in the view's scope but repeating on the fragment's own lifecycle, so
            // collection runs only while RESUMED and restarts on each resume.
            lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                // handleDeepLink gets isItemClick before pref. When it returns false, the url is
                // opened through Navigator.openUrl with no third argument.
                viewModel.tabClickFlow.collect { (url, pref, isItemClick) ->
                    if (!Navigator.handleDeepLink(
                            requireActivity(),
                            url,
                            isItemClick,
                            pref,
                            true
                        )
                    ) {
                        Navigator.openUrl(requireActivity(), url, null)
                    }
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                // Only an explicit true opens externally; false or null opens WebViewActivity with
                // the url under EXTRA_URL.
                viewModel.webLinkEvents.collect { (url, openExternal) ->
                    if (openExternal == true) {
                        val intentUrl =
                            Intent(Intent.ACTION_VIEW, Uri.parse(url))
                        // If starting the external activity throws, for instance when no app
                        // handles ACTION_VIEW, the exception is caught and nothing is shown.
                        try {
                            requireActivity().startActivity(intentUrl)
                        } catch (e: Exception) {
                        }
                    } else {
                        val intentUrl = Intent(requireActivity(), WebViewActivity::class.java)
                        intentUrl.putExtra("EXTRA_URL", url)
                        requireActivity().startActivity(intentUrl)
                    }
                }
            }
        }
        // Navigation resolves from the controller that holds the destination this fragment was
        // shown at, which is the novel tab or the web-novel tab.
        viewModel.navigationEvents.observe(viewLifecycleOwner, EventObserver {
            Navigator.navigateTo(
                findNavControllerForDestination(
                    tabDestinationId
                ),
                it
            )
        })

        // These links always go to an external ACTION_VIEW intent, and a failure to start it is
        // caught silently.
        viewModel.linkEvents.observe(viewLifecycleOwner, EventObserver {
            try {
                val intent =
                    Intent(Intent.ACTION_VIEW, Uri.parse(it))
                requireActivity().startActivity(intent)
            } catch (e: Exception) {
            }
        })

        viewModel.genreSelectEvent.observe(
            viewLifecycleOwner,
            EventObserver { groupList ->
                val selectedGenre = groupList.second
                val genreList = groupList.first

                val bottomSheet = OptionsBottomSheet().apply {
                    this.title =
                        this@NovelTabFragment.getString(R.string.common_popup_title_select_genre)
                    // One option per genre, marked selected when its id matches the current genre.
                    // An "all" option with a null id is appended last and marked only when no
                    // genre is selected; for example, a null selection marks just "all".
                    options = genreList.map {
                        GenreOptionItem(
                            id = it.id,
                            title = it.display.resolve(this@NovelTabFragment.requireContext()),
                            selected = it.id == selectedGenre?.id
                        )
                    } + listOf(
                        GenreOptionItem(
                            null,
                            this@NovelTabFragment.getString(R.string.ugc_screen_label_all),
                            selectedGenre == null
                        )
                    )
                    // The clicked item's id is matched against the genre list. The "all" item's
                    // null id, or a non-GenreOptionItem, finds nothing unless a genre has a null
                    // id, so selectGenre then receives null.
                    onClick = {
                        // The filter is applied to the view model whose event opened the sheet
                        val tabViewModel = viewModel
                        val selectedInfo = genreList.find { genre ->
                            genre.id == (it as? GenreOptionItem)?.id
                        }
                        // Only genreInfo of the current filter is replaced.
                        tabViewModel.selectGenre(selectedInfo)
                    }
                }

                bottomSheet.show(
                    childFragmentManager,
                    "OptionItemBottomSheet"
                )
            })
        // A network error shows a dialog whose retry button reloads the tab. Normal and finish
        // errors show a toast, and any other state is ignored.
        viewModel.errorEvents.observe(viewLifecycleOwner, EventObserver {
            when (it) {
                is ErrorState.NetworkError -> {
                    val title = getString(R.string.chat_popup_title_network_error)
                    val content = getString(R.string.chat_popup_label_chatgtp_error)

                    val data = TextDialog.Data(
                        title,
                        content,
                        R.string.common_popup_button_retry
                    )

                    val dialog = TextDialog()
                    dialog.dialogData = data
                    dialog.apply {
                        // Retry reloads through loadTabIfNeeded on the view model that raised the
                        // error.
                        onConfirmClick = {
                            viewModel.loadTabIfNeeded()
                        }
                    }

                    dialog.show(
                        childFragmentManager,
                        "InputDialog"
                    )
                }
                is ErrorState.NormalError -> showToastResource(it.msg)
                is ErrorState.FinishError -> showToastResource(it.msg)
                else -> Unit
            }
        })
        // Each cover click opens a popup for that story: delete removes it by readingId, and story
        // info plays it by storyId and playType with the event's analytics section param.
        viewModel.clickStoryCoverEvent.observe(viewLifecycleOwner, EventObserver {
            StoryMorePopupFactory.createStoryMorePopup(
                requireContext(),
                it.storyName,
                onDeleteClick = {
                    viewModel.deleteReadingStory(it.readingId)
                },
                onStoryInfoClick = {
                    viewModel.playStoryInternal(
                        it.storyId,
                        it.playType,
                        0,
                        sectionGaParam = it.analyticsSectionParam
                    )
                }
            ).show(
                childFragmentManager,
                "ReadingStoryMoreBottomSheetFactory"
            )
        })
    }
}
