/*
 * Runs an instant test chat screen: it reads a navigation event from its arguments, starts that
 * test session in a fragment-scoped view model, and turns the view model's LiveData events into
 * chat connection, back navigation and dialogs. Overrides hand the base fragment its view model,
 * chat listener, permission manager and logger. Background music is paused or stopped before a
 * dialog opens, and paused music resumes when that dialog is dismissed. Menu events rebuild the
 * expandable menu from scratch on each emission.
 */
package com.evnetra.welnezo.ui.chat

import analytics.ScreenTracker
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.welnezo.ending.StoryStartState
import com.evnetra.welnezo.MainViewModel
import com.evnetra.welnezo.R
import com.evnetra.welnezo.model.Menu
import com.evnetra.welnezo.model.StoryItem
import com.evnetra.welnezo.navigation.NavigationEvent
import com.evnetra.welnezo.navigation.Navigator
import com.evnetra.welnezo.test.ChatTestLogger
import com.evnetra.welnezo.ui.common.ExpandedMenuLayout
import com.evnetra.welnezo.ui.common.dialog.TextDialog
import com.evnetra.welnezo.ui.item.InstantTestItemsDialog
import com.evnetra.welnezo.ui.property.InstantTestPropertyValueDialog
import com.evnetra.welnezo.utils.PermissionManager
import com.evnetra.welnezo.utils.findNavControllerForDestination
import com.evnetra.welnezo.utils.showToastMessage
import dagger.hilt.android.AndroidEntryPoint
import event.EventObserver
import event.HolderEvent
import javax.inject.Inject

@AndroidEntryPoint
class InstantTestFragment : InstantTestHiltFragment<InstantTestViewModel>() {

    /**
     * Scoped to this fragment, so the instance is kept across configuration changes but not shared
     * with other screens; the main view model below is scoped to the activity instead.
     */
    private val viewModelDelegate = viewModels<InstantTestViewModel>()
    private val mainViewModelDelegate = activityViewModels<MainViewModel>()

    /**
     * Each read goes through the delegate, which creates the view model on the first read and
     * returns that same instance afterwards.
     */
    override val viewModel: InstantTestViewModel
        get() = viewModelDelegate.value

    /**
     * Lazy, so the listener and the view model it wraps are only created on first use, not while
     * the fragment is being constructed; later reads return the same listener.
     */
    private val eventHelperDelegate = lazy { InstantTestChatListener(viewModel) }

    /**
     * Built while the fragment is constructed; the callback shows the granted storage permission
     * toast.
     */
    private val permissionManager: PermissionManager = PermissionManager(this) {
        showToastMessage(getString(R.string.common_toast_title_granted_storage_permission))
    }

    /**
     * Filled by Hilt field injection when the fragment is attached; reading it earlier throws
     * because it is lateinit.
     */
    @Inject
    override lateinit var chatTestHelper: ChatTestLogger

    override val chatAdapterFactory: HolderEvent get() = eventHelperDelegate.value

    override val permissionManagerFactory: PermissionManager get() = permissionManager

    /**
     * Reads the session from the "event" argument; on API 33 and later the typed getParcelable
     * overload is used, and older versions fall back to the deprecated untyped one.
     */
    override fun observeViewModel() {
        val event = if (Build.VERSION.SDK_INT >= 33) {
            arguments?.getParcelable<NavigationEvent.ToInstantChat>("event", NavigationEvent.ToInstantChat::class.java)
        } else {
            @Suppress("DEPRECATION")
            arguments?.getParcelable<NavigationEvent.ToInstantChat>("event")
        }

        // With no arguments, or no parcelable under "event", the event is null and no test session
        // is started.
        event?.let {
            viewModel.initInstantTest(it.testSessionId)
        }
    }

    override fun observeUi() {
        // The base observers are registered before the ones below.
        super.observeUi()
        viewModel.apply {
            // Observers are bound to the view lifecycle, so they are removed when the view is
            // destroyed and are not stacked again when the view is recreated.
            requestTestSessionId.observe(viewLifecycleOwner, ::connectChat)
            achievementUnlockEvent.observe(viewLifecycleOwner, EventObserver {
                (binding.recyclerChat.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
            })
            navigationEvent.observe(viewLifecycleOwner, EventObserver {
                // Only the back-from-chat event navigates; every other navigation event is ignored
                // here.
                if (it is NavigationEvent.ToBackFromChat) {
                    Navigator.navigateWithArgs(
                        this@InstantTestFragment.findNavControllerForDestination(R.id.navInstantTest),
                        null
                    )
                }
            })
            // The flag carried by the event is passed back to playBgm when the dialog is
            // dismissed, so playback resumes with the same setting.
            openPropertyValueEvent.observe(viewLifecycleOwner, EventObserver { hasBgmInfo ->
                pauseBgm()
                InstantTestPropertyValueDialog().apply {
                    dismissCallback = {
                        playBgm(hasBgmInfo)
                    }
                }.show(childFragmentManager, InstantTestPropertyValueDialog::class.simpleName)
            })

            openItemsEvent.observe(viewLifecycleOwner, EventObserver { hasBgmInfo ->
                pauseBgm()
                InstantTestItemsDialog().apply {
                    dismissCallback = {
                        playBgm(hasBgmInfo)
                    }
                }.show(childFragmentManager, InstantTestItemsDialog::class.simpleName)
            })

            // No music calls are made around this dialog, so playback keeps going while it is
            // open.
            openChoiceStatisticsEvent.observe(viewLifecycleOwner, EventObserver {
                InstantTestChoiceStatisticsDialog()
                    .apply { entity = it }
                    .show(childFragmentManager, InstantTestChoiceStatisticsDialog::class.java.simpleName)
            })

            openInputTextEvent.observe(viewLifecycleOwner, EventObserver {
                // Music is stopped rather than paused, and no dismiss callback restarts it.
                stopBgm()
                TextDialog()
                    .apply {
                        // The pair's first value becomes the dialog title and its second value
                        // becomes the content.
                        dialogData = TextDialog.Data(
                            title = it.first,
                            content = it.second
                        )
                    }
                    .show(childFragmentManager, "InputDialog")
            })
        }
    }

    override fun showMenuEvent(menus: List<Menu>?) {
        binding.menuLayout.apply {
            // Old entries are cleared first, so repeated menu events replace the menu instead of
            // appending duplicates.
            clearMenus()
            // A null list leaves the menu cleared, and pages are still built with no entries.
            menus?.forEach {
                when (it) {
                    is Menu.Properties -> addMenu(
                        Pair(
                            first = ExpandedMenuLayout.Menu(
                                defaultImageRes = R.drawable.ic_property,
                                disableImageRes = R.drawable.ic_property_dim,
                                defaultTextRes = R.string.storydetail_popup_label_my_value,
                                new = false
                            ),
                            second = if (it.enable) {
                                // Each enabled entry hides the menu before asking the view model
                                // to open its dialog; a disabled entry gets a null listener.
                                View.OnClickListener { hide(); viewModel.showPropertyValue() }
                            } else null
                        )
                    )
                    is Menu.EndingCollection -> addMenu(
                        Pair(
                            first = ExpandedMenuLayout.Menu(
                                defaultImageRes = R.drawable.ic_ending_collection,
                                disableImageRes = R.drawable.ic_ending_collection_dim,
                                defaultTextRes = R.string.common_screen_label_ending_collection,
                                new = false
                            ),
                            // A test session has no collection screen to open, so the entry shows without a click action.
                            second = null
                        )
                    )
                    is Menu.AchievementCollection -> addMenu(
                        Pair(
                            first = ExpandedMenuLayout.Menu(
                                defaultImageRes = R.drawable.ic_achievements,
                                disableImageRes = R.drawable.ic_achievements_dim,
                                defaultTextRes = R.string.chat_screen_title_acheivement_board,
                                new = it.new
                            ),
                            // A test session has no collection screen to open, so the entry shows without a click action.
                            second = null
                        )
                    )
                    is Menu.Items -> addMenu(
                        Pair(
                            first = ExpandedMenuLayout.Menu(
                                defaultImageRes = R.drawable.ic_item,
                                disableImageRes = R.drawable.ic_item_dim,
                                defaultTextRes = R.string.storydetail_popup_label_my_item,
                                new = it.new
                            ),
                            second = if (it.enable) {
                                View.OnClickListener { hide(); viewModel.showInventory() }
                            } else null
                        )
                    )
                }
            }
            // Runs once after every entry has been added, so the pages reflect the complete list.
            buildPages()
        }
    }

    override fun showItemEvent(item: StoryItem) {
        showItemDialog(item)
    }

    override fun showErrorEvent(beforeStart: StoryStartState.BeforeStart) {
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning to this screen from elsewhere asks the activity to
        // leave full screen again.
        mainViewModelDelegate.value.exitFullScreen()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ScreenTracker.trackFragment(this, "")
    }

    private fun connectChat(sessionId: String) {
        scrollStateHolder.apply {
            // The view is attached before the story starts, so the holder has its root view when
            // the session begins.
            attachView(binding.root)
            startStory(-1, sessionId)
        }
    }

}
