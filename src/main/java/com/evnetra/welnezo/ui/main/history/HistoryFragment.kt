/*
 * Hosts the history tab as a Compose screen inside a view-binding fragment and turns one-shot
 * events from its HistoryViewModel into navigation, bottom sheets, toasts, dialogs and external
 * links. The activity-scoped MainViewModel drives it the other way: push emissions scroll the list
 * to the top, refresh events reload the favorite and reading sections, and a login update triggers
 * a retry. Observers are bound to viewLifecycleOwner, so they are dropped when the view is
 * destroyed. getViewModel returns the same fragment-scoped instance to the listeners and to the
 * Compose screen.
 */
package com.evnetra.welnezo.ui.main.history

import analytics.AnalyticsLogger
import analytics.ScreenTracker
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.asFlow
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewbinding.ViewBinding
import app.welnezo.ending.ErrorState
import com.evnetra.welnezo.MainViewModel
import com.evnetra.welnezo.R
import com.evnetra.welnezo.model.HistoryBottomSheet
import com.evnetra.welnezo.model.UserUpdate
import com.evnetra.welnezo.navigation.NavigationEvent
import com.evnetra.welnezo.navigation.Navigator
import com.evnetra.welnezo.ui.common.dialog.TextDialog
import com.evnetra.welnezo.ui.main.history.compose.HistoryScreen
import com.evnetra.welnezo.ui.main.home.list.StoryMorePopupFactory
import com.evnetra.welnezo.utils.clearMainActivityState
import com.evnetra.welnezo.utils.findNavControllerForDestination
import com.evnetra.welnezo.utils.getParcelableArgument
import com.evnetra.welnezo.utils.refreshMainActivity
import com.evnetra.welnezo.utils.showToastResource
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.HistoryFragmentBinding
import event.EventObserver
import kotlinx.coroutines.launch
import androidx.navigation.fragment.NavHostFragment

@AndroidEntryPoint
class HistoryFragment :
    HistoryBaseFragment<HistoryViewModel, HistoryFragmentBinding>() {
    /**
     * Activity-scoped, so events that other screens post on it reach this fragment too.
     */
    val mainViewModel: MainViewModel by activityViewModels()
    private val historyViewModelLazy: HistoryViewModel by viewModels()
    /**
     * Falls back to true when no ToHistory argument is present, and is handed to HistoryScreen.
     */
    private val fromTab by lazy { getParcelableArgument(NavigationEvent.ToHistory::class.java)?.fromTab ?: true }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): HistoryFragmentBinding =
        HistoryFragmentBinding.bind(
            inflater.inflate(R.layout.history_fragment, container, false)
        )

    /**
     * Left empty because every observer is registered in initListeners.
     */
    override fun observeViewModel() {
    }

    override fun initListeners() {
        // repeatOnLifecycle stops collecting below STARTED and starts again on return, so push
        // emissions scroll to the top only while the view is at least started.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                mainViewModel.pushFlow.collect {
                    getViewModel().onScrollToTopEvent()
                }
            }
        }
        // A ToChat event first leaves full-screen mode. Every event, ToChat included, is then
        // passed to Navigator with the controller that owns the history destination.
        getViewModel().navigationEvents.observe(viewLifecycleOwner, EventObserver { event ->
            if (event is NavigationEvent.ToChat) {
                mainViewModel.exitFullScreen()
            }
            Navigator.navigateTo(
                this.findNavControllerForDestination(R.id.mainBottomNavHistory),
                event
            )
        })

        getViewModel().bottomSheetEvents.observe(viewLifecycleOwner, EventObserver { event ->
            when (event) {
                is HistoryBottomSheet.ReadingOption -> {
                    // The first lambda deletes the reading by its readingId. The second opens the
                    // story details with its id, play type and label param.
                    StoryMorePopupFactory.createStoryMorePopup(requireContext(),
                        event.item.storyCover.title,
                        { getViewModel().onClickDeleteReading(event.item.readingId) },
                        {
                            getViewModel().navigateToDetails(
                                event.item.storyCover.storyId,
                                event.item.storyCover.playType,
                                event.item.storyCover.labelGaParam
                            )
                        })
                        .show(
                            childFragmentManager,
                            "ReadingStoryMoreBottomSheetFactory"
                        )
                }
            }
        })
        // FinishError shows its message and pops the history back stack. NormalError only shows
        // its message, and any other ErrorState is ignored.
        getViewModel().heroMessageEvents.observe(viewLifecycleOwner, EventObserver { e ->
            val errorState = e as ErrorState
            if (errorState is ErrorState.FinishError) {
                showToastResource(errorState.msg)
                this.findNavControllerForDestination(R.id.mainBottomNavHistory)?.popBackStack()
            } else if (errorState is ErrorState.NormalError) {
                showToastResource(errorState.msg)
            }
        })

        // true refreshes the main activity state and false clears it.
        getViewModel().loadingEventsExposed.observe(viewLifecycleOwner, EventObserver { event ->
            if (event) {
                refreshMainActivity()
            } else {
                clearMainActivityState()
            }
        })

        getViewModel().openLinkEvents.observe(viewLifecycleOwner, EventObserver { link ->
            try {
                // The link string is parsed into a Uri and handed to whatever app handles
                // ACTION_VIEW.
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
            } catch (e: Exception) {
                // No activity can open the link; ignore.
            }
        })

        // The event payload is ignored. Each emission opens a network-error dialog whose retry
        // button calls retry on the view model.
        getViewModel().loadingEvents2.observe(viewLifecycleOwner, EventObserver {
            val dialogData = TextDialog.Data(
                getString(R.string.chat_popup_title_network_error),
                getString(R.string.chat_popup_label_chatgtp_error),
                R.string.common_popup_button_retry
            )

            TextDialog().apply {
                this.dialogData = dialogData
                onConfirmClick = {
                    getViewModel().retry()
                }
            }.show(
                childFragmentManager,
                "InputDialog"
            )

        })
        // A library refresh only reloads the favorite section, while the home refresh below only
        // reloads the reading section.
        mainViewModel.refreshLibraryEvent.observe(viewLifecycleOwner, EventObserver {
            getViewModel().updateFavoriteSection()
        })

        mainViewModel.refreshHomeEvent.observe(viewLifecycleOwner, EventObserver {
            getViewModel().updateReadingSection()
        })

        // LiveData redelivers its latest value to every new observer. Resetting to None after a
        // Login keeps a recreated view from retrying again for the same login.
        mainViewModel.userUpdate.observe(viewLifecycleOwner, {
            if (it is UserUpdate.Login) {
                getViewModel().retry()
                mainViewModel.mutableUserUpdate.setValue(UserUpdate.None)
            }
        })
    }

    override fun initViews() {
        binding.composeView.setContent {
            // The notice flag reads false until hasNewNotice emits, and it is passed to the screen
            // as isActive.
            val isActive by mainViewModel.hasNewNotice.asFlow()
                .collectAsState(false)
            HistoryScreen(getViewModel(), isActive, fromTab) {
                // The screen's back callback pops this fragment's own nav controller.
                NavHostFragment.findNavController(this@HistoryFragment).popBackStack()
            }
        }
    }

    override fun getViewModel(): HistoryViewModel {
        return historyViewModelLazy
    }

    /**
     * Clears the main activity state whenever the tab leaves the foreground, which matches the
     * false branch of loadingEventsExposed.
     */
    override fun onPause() {
        super.onPause()
        clearMainActivityState()
    }

    override fun onResume() {
        // Full-screen mode is exited before super.onResume runs.
        mainViewModel.exitFullScreen()
        super.onResume()
    }

    override fun getBackPressAction(): (() -> Unit)? {
        return null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registers the fragment with ScreenTracker before the view event is logged with
        // ScreenTracker.previousScreen.
        ScreenTracker.trackFragment(this, "")
        AnalyticsLogger.logEvent("view_my_story_tab", "previous_screen" to ScreenTracker.previousScreen)
        AnalyticsLogger.logEvent("view_profile_tab_history")
        // Returns early when the fragment isn't visible. Otherwise it takes the window token from
        // the focused view, or from the root when nothing has focus.
        fun hideKeyboard() {
            if (!isVisible) return
            val v = binding.root.findFocus() ?: binding.root
            val imm = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(v.windowToken, 0)
        }
        hideKeyboard()
    }
}
