package com.evnetra.welnezo.ui.main.profile

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Scaffold
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.asFlow
import androidx.navigation.fragment.findNavController
import analytics.ScreenTracker
import com.evnetra.app.core.views.compose.component.toolbar.ActionIcon
import com.evnetra.app.core.views.compose.component.toolbar.ActionToolbar
import com.evnetra.welnezo.MainViewModel
import com.evnetra.welnezo.R
import com.evnetra.welnezo.model.ProfileItem
import com.evnetra.welnezo.model.StoreTab
import com.evnetra.welnezo.model.home.HomeListSection
import com.evnetra.welnezo.navigation.NavigationEvent
import com.evnetra.welnezo.navigation.Navigator
import com.evnetra.welnezo.ui.common.dialog.NumberInputDialog
import com.evnetra.welnezo.ui.main.home.ScreenCoverConfig
import com.evnetra.welnezo.utils.clearMainActivityState
import com.evnetra.welnezo.utils.findNavControllerForDestination
import com.evnetra.welnezo.utils.showToastMessage
import com.evnetra.welnezo.utils.showToastResource
import event.Event2
import event.EventObserver
import analytics.AnalyticsLogger
import text.ResourceText
import app.welnezo.ending.ErrorState
import app.welnezo.ending.ProfileListState

/**
 * Profile tab screen. It turns view-model events into navigation, toasts, dialogs and external
 * intents, and renders the profile list in Compose.
 */
class ProfileFragment : ProfileFragmentBase<ProfileViewModel>() {

    /**
     * Scoped to this fragment, so its state is dropped when the fragment is removed from the back
     * stack.
     */
    override val viewModel: ProfileViewModel by viewModels()

    /**
     * Scoped to the host activity, so the user, the notification mark and full-screen state are
     * the same instances other tabs read and write.
     */
    private val mainViewModel: MainViewModel by activityViewModels()

    override fun getOnBackPressed(): (() -> Unit)? = null

    /**
     * Every observer is bound to viewLifecycleOwner, so each one detaches when the view is
     * destroyed. A view recreated from the back stack registers a fresh set instead of stacking
     * duplicates.
     */
    override fun observeUi() {
        with(viewModel) {
            // Navigation resolves against the controller that owns mainNavProfile, which is where
            // the action_mainNavProfile_to_* ids used below are defined.
            navigationEvents.observe(
                viewLifecycleOwner,
                EventObserver { event ->
                    Navigator.navigateTo(
                        findNavControllerForDestination(this@ProfileFragment, R.id.mainNavProfile),
                        event,
                    )
                },
            )
            emailEvents.observe(
                viewLifecycleOwner,
                EventObserver {
                    // Null when no user is loaded. userId.toString() then writes the text "null"
                    // into the mail body instead of failing.
                    val userId = mainViewModel.user.value?.userId
                    // ACTION_SENDTO with a mailto: URI limits the handlers offered to mail apps.
                    val intent =
                        Intent(Intent.ACTION_SENDTO).apply {
                            // The form string is filled in this order: brand and model, OS
                            // release, the fixed app version, then the user id.
                            val text =
                                ResourceText(
                                    R.string.common_screen_description_customer_center_form,
                                    "${Build.BRAND} ${Build.MODEL}",
                                    Build.VERSION.RELEASE.toString(),
                                    "2.9.1.0",
                                    userId.toString(),
                                ).resolve(requireContext())
                            // Recipient and body travel as mailto query parameters, not as intent
                            // extras.
                            data =
                                Uri.parse(
                                    "mailto:"
                                        .plus("?body=").plus(text)
                                        .plus("&to=").plus(getString(R.string.common_screen_description_help_email)),
                                )
                        }
                    // With no app able to handle mailto, startActivity throws
                    // ActivityNotFoundException. It is caught so the tap ends in a toast rather
                    // than a crash.
                    try {
                        startActivity(intent)
                    } catch (e: ActivityNotFoundException) {
                        showToastResource(R.string.common_popup_title_typing_email)
                    }
                },
            )

            // Messages arrive as ResourceText and are resolved only when shown, against the
            // context current at that moment.
            messageEventsExposed.observe(
                viewLifecycleOwner,
                EventObserver { message -> showToastMessage(message.resolve(requireContext())) },
            )

            numberInputEvents.observe(
                viewLifecycleOwner,
                EventObserver {
                    val numberInputDialog =
                        NumberInputDialog().apply {
                            // toInt() throws on text that is not an Int, such as an empty entry or
                            // 3000000000. A value that reaches ToInstantChat is therefore always a
                            // valid Int.
                            onInputConfirmed = { input ->
                                val testerId = input.toInt()
                                this@ProfileFragment.viewModel.navigationRequests.postValue(
                                    Event2(
                                        NavigationEvent.ToInstantChat(
                                            R.id.action_mainNavProfile_to_navInstantTest,
                                            testerId,
                                        ),
                                    ),
                                )
                            }
                        }
                    // Shown through childFragmentManager, so the dialog belongs to this fragment;
                    // "InputDialog" is its tag.
                    numberInputDialog.show(childFragmentManager, "InputDialog")
                },
            )

            // The two try blocks split failures. The outer one covers requireActivity() and the
            // URI, and the inner one swallows launch failures such as no app for the link.
            linkEvents.observe(
                viewLifecycleOwner,
                EventObserver { url ->
                    try {
                        val activity = requireActivity()
                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                        try {
                            activity.startActivity(intent)
                        } catch (e: Exception) {
                            // a failed launch is ignored
                        }
                    } catch (e: Exception) {
                        // This toast never comes from a failed startActivity, since the inner
                        // catch absorbs that. Only failures before the launch, such as a detached
                        // fragment in requireActivity(), reach it.
                        showToastResource(R.string.common_toast_title_in_progress)
                    }
                },
            )

            errorEvents.observe(
                viewLifecycleOwner,
                EventObserver {
                    // NormalError only shows its message. FinishError leaves the screen first and
                    // then shows the message. Any other state is ignored.
                    when (it) {
                        is ErrorState.NormalError -> {
                            showToastResource(it.msg)
                        }
                        is ErrorState.FinishError -> {
                            // This uses the fragment's own findNavController(), unlike
                            // navigationEvents, which look up the controller for mainNavProfile.
                            Navigator.navigateWithArgs(findNavController(), null)
                            showToastResource(it.msg)
                        }
                        else -> {}
                    }
                },
            )
        }
    }

    override fun setupComposeUi(): ComposeView =
        ComposeView(requireContext()).apply {
            // The composition is disposed with the view's lifecycle rather than the fragment's. A
            // view rebuilt from the back stack therefore starts a fresh composition.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                // The LiveData is read as a Flow. The initial value of false keeps the mark hidden
                // until the first real value arrives.
                val notificationMark by mainViewModel.notificationMark.asFlow().collectAsState(initial = false)
                Scaffold(
                    topBar = {
                        ActionToolbar(
                            title = stringResource(R.string.profile_screen_title_profile),
                            actions =
                            listOf(
                                {
                                    // The tap sends notificationUseCase.hasMark() as read at click
                                    // time, not the notificationMark value used to draw the icon.
                                    ActionIcon(
                                        iconResId = R.drawable.ic_notifiaction,
                                        hasMark = notificationMark,
                                    ) {
                                        // postValue hands the value to the main thread later. If
                                        // several posts land before delivery, only the last one is
                                        // seen.
                                        viewModel.navigationRequests.postValue(
                                            Event2(
                                                NavigationEvent.ToNotification(
                                                    ScreenCoverConfig.PROFILE.value(),
                                                    R.id.navNotification,
                                                    viewModel.notificationUseCase.hasMark(),
                                                ),
                                            ),
                                        )
                                    }
                                },
                                {
                                    ActionIcon(
                                        iconResId = R.drawable.ic_setting,
                                    ) {
                                        viewModel.navigationRequests.postValue(
                                            Event2(NavigationEvent.ToSetting(R.id.action_mainNavProfile_to_navPushSetting)),
                                        )
                                    }
                                },
                            ),
                        )
                    },
                ) { paddingValues ->
                    Box(
                        modifier =
                        Modifier
                            .fillMaxSize()
                            .padding(paddingValues),
                    ) {
                        // Captured during composition because the click lambdas below run outside
                        // it, where LocalContext cannot be read.
                        val context = LocalContext.current
                        val profileListState = viewModel.profileListState.observeAsState()
                        // Any state other than Success, including no value yet, leaves the box
                        // empty. Only Success data builds the list.
                        when (val it = (profileListState.value as? ProfileListState.Success)?.data) {
                            null -> {}
                            else ->
                                LazyColumn(
                                    modifier = Modifier.fillMaxSize(),
                                    state = rememberLazyListState(),
                                ) {
                                    // map is used only for its side effect, and each ProfileItem
                                    // becomes one lazy item. No keys are given, so items are
                                    // tracked by position.
                                    it.map { item ->
                                        this.item {
                                            when (item) {
                                                is ProfileItem.NeedLogin -> {
                                                    showNeedLogin {
                                                        viewModel.navigationRequests.postValue(
                                                            Event2(
                                                                NavigationEvent.ToLogin(R.id.action_mainNavProfile_to_navLogin, false),
                                                            ),
                                                        )
                                                    }
                                                }

                                                is ProfileItem.Profile -> {
                                                    showProfile(
                                                        item = item,
                                                        clickProfile = {
                                                            viewModel.navigationRequests.postValue(
                                                                Event2(
                                                                    NavigationEvent.ToProfileDetail(
                                                                        R.id.action_mainNavProfile_to_navProfileDetail,
                                                                    ),
                                                                ),
                                                            )
                                                        },
                                                        clickStore = {
                                                            viewModel.navigationRequests.postValue(
                                                                Event2(
                                                                    NavigationEvent.ToStore(
                                                                        R.id.action_mainNavProfile_to_navStore,
                                                                        StoreTab.COIN,
                                                                    ),
                                                                ),
                                                            )
                                                        },
                                                        clickEmailVerify = {
                                                            viewModel.navigationRequests.postValue(
                                                                Event2(
                                                                    NavigationEvent.ToEmailVerify(
                                                                        R.id.action_mainNavProfile_to_navEmailVerify,
                                                                        item.email.resolve(context),
                                                                    ),
                                                                ),
                                                            )
                                                        },
                                                    )
                                                }

                                                is ProfileItem.BeingAuthor -> {
                                                    // The link goes through linkRequests, so it takes
                                                    // the same linkEvents path and failure handling as
                                                    // other links.
                                                    showBeingAuthor {
                                                        viewModel.linkRequests.postValue(Event2("https://studio.example/"))
                                                    }
                                                }

                                                is ProfileItem.LoginInfo -> {
                                                }

                                                is ProfileItem.NickHeader -> {
                                                }

                                                is ProfileItem.MyLibrary -> {
                                                    // The titles are built when tapped, not when
                                                    // composed. A null userName falls back to the
                                                    // generic title; otherwise the nickname is inserted
                                                    // into it.
                                                    showMyLibrary(
                                                        clickReading = {
                                                            viewModel.navigationRequests.postValue(
                                                                Event2(
                                                                    NavigationEvent.ToMoreStories(
                                                                        R.id.navMoreStories,
                                                                        HomeListSection.Reading.key(),
                                                                        if (item.userName != null) {
                                                                            // Fragment.getString needs an attached fragment and
                                                                            // throws once the fragment is detached, so this
                                                                            // relies on the tap arriving while attached.
                                                                            getString(R.string.home_screen_title_read_with_nickname, item.userName)
                                                                        } else {
                                                                            getString(R.string.home_screen_title_player_reading_story)
                                                                        },
                                                                        ScreenCoverConfig.HOME_MAIN_TAB_READING_SECTION.value(),
                                                                    ),
                                                                ),
                                                            )
                                                        },
                                                        clickRecent = {
                                                            viewModel.navigationRequests.postValue(
                                                                Event2(NavigationEvent.ToHistory(R.id.mainBottomNavHistory, true)),
                                                            )
                                                        },
                                                        clickLikedSeries = {
                                                            viewModel.navigationRequests.postValue(
                                                                Event2(
                                                                    NavigationEvent.ToMoreStories(
                                                                        R.id.navMoreStories,
                                                                        HomeListSection.Favorite.key(),
                                                                        if (item.userName != null) {
                                                                            getString(R.string.home_screen_title_stories_username_liked, item.userName)
                                                                        } else {
                                                                            getString(R.string.home_screen_title_stories_you_liked)
                                                                        },
                                                                        ScreenCoverConfig.HOME_MAIN_TAB_FAVORITE_SECTION.value(),
                                                                    ),
                                                                ),
                                                            )
                                                        },
                                                    )
                                                }

                                                is ProfileItem.AuthorInfo -> {
                                                    showAuthorInfo(item)
                                                }

                                                is ProfileItem.SettingCategoryTitle -> {
                                                    showSettingCategoryTitle(
                                                        text = item.title.resolve(context),
                                                    )
                                                }

                                                is ProfileItem.Setting -> {
                                                    // Setting types not listed here render nothing.
                                                    when (item.type) {
                                                        ProfileItem.Setting.Type.PROFILE -> {
                                                            showSettingMenu(
                                                                title = stringResource(R.string.profile_screen_title_account_settings),
                                                                onItemClick = {
                                                                    viewModel.navigationRequests.postValue(
                                                                        Event2(
                                                                            NavigationEvent.ToProfileDetail(
                                                                                R.id.action_mainNavProfile_to_navProfileDetail,
                                                                            ),
                                                                        ),
                                                                    )
                                                                },
                                                            )
                                                        }
                                                        ProfileItem.Setting.Type.NOTICE -> {
                                                            showSettingMenu(
                                                                title = stringResource(R.string.common_screen_title_notice),
                                                                onItemClick = {
                                                                    viewModel.navigationRequests.postValue(
                                                                        Event2(
                                                                            NavigationEvent.ToNotice(
                                                                                R.id.action_mainNavProfile_to_navNotice,
                                                                                null,
                                                                            ),
                                                                        ),
                                                                    )
                                                                },
                                                            )
                                                        }
                                                        // Feedback is requested through the view model
                                                        // rather than by starting the mail app from here.
                                                        ProfileItem.Setting.Type.MAIL -> {
                                                            showSettingMenu(
                                                                title = stringResource(R.string.more_screen_title_feedback),
                                                                onItemClick = {
                                                                    viewModel.feedbackEvents.postValue(Event2(Unit))
                                                                },
                                                            )
                                                        }
                                                        ProfileItem.Setting.Type.INSTANT_TEST -> {
                                                            showSettingMenu(
                                                                title = stringResource(R.string.more_screen_title_test_session_id),
                                                                onItemClick = {
                                                                    viewModel.instantTestEvents.postValue(Event2(Unit))
                                                                },
                                                            )
                                                        }
                                                        // Display only; the tap does nothing. The shown text
                                                        // is the same fixed version string placed in the
                                                        // feedback mail body, so the two must change
                                                        // together.
                                                        ProfileItem.Setting.Type.VERSION -> {
                                                            showSettingMenu(
                                                                title = stringResource(R.string.more_screen_title_app_info),
                                                                hasRightMarkText = "2.9.1.0",
                                                                onItemClick = {
                                                                    // do nothing
                                                                },
                                                            )
                                                        }
                                                        ProfileItem.Setting.Type.TESTER -> {
                                                            showSettingMenu(
                                                                title = stringResource(R.string.more_screen_title_tester_option),
                                                                hasRightMarkText = stringResource(R.string.profile_screen_description_only_for_tester),
                                                                onItemClick = {
                                                                    viewModel.navigationRequests.postValue(
                                                                        Event2(
                                                                            NavigationEvent.ToTesterOption(
                                                                                R.id.action_mainNavProfile_to_navTester,
                                                                            ),
                                                                        ),
                                                                    )
                                                                },
                                                            )
                                                        }
                                                        ProfileItem.Setting.Type.BONUSTICKET -> {
                                                            showSettingMenu(
                                                                title = stringResource(R.string.inputcode_screen_title_inputcode),
                                                                onItemClick = {
                                                                    val needsLogin =
                                                                        viewModel.loggedIn.value == true

                                                                    if (needsLogin) {
                                                                        // Two separate posts go out, one to messageEvents
                                                                        // and one to navigationRequests, so the message and
                                                                        // the login screen both appear.
                                                                        viewModel.run {
                                                                            messageEvents.postValue(
                                                                                Event2(ResourceText(R.string.common_screen_title_need_login)),
                                                                            )
                                                                            navigationRequests.postValue(
                                                                                Event2(
                                                                                    NavigationEvent.ToLogin(
                                                                                        R.id.action_mainNavProfile_to_navLogin,
                                                                                        false,
                                                                                    ),
                                                                                ),
                                                                            )
                                                                        }
                                                                    } else {
                                                                        viewModel.navigationRequests.postValue(
                                                                            Event2(
                                                                                NavigationEvent.ToTesterOption(
                                                                                    R.id.action_mainNavProfile_to_navBonusTicket,
                                                                                ),
                                                                            ),
                                                                        )
                                                                    }
                                                                },
                                                            )
                                                        }
                                                        else -> {}
                                                    }
                                                }

                                                else -> {}
                                            }
                                        }
                                    }
                                }
                        }
                    }
                }
            }
        }

    /**
     * No data is loaded here by this screen itself.
     */
    override fun initData() {}

    /**
     * Runs on every pause, after the base class, including when another screen or a dialog covers
     * this one.
     */
    override fun onPause() {
        super.onPause()
        clearMainActivityState()
    }

    /**
     * exitFullScreen runs before super.onResume, so the shared activity state is reset before the
     * base resume logic runs.
     */
    override fun onResume() {
        mainViewModel.exitFullScreen()

        // Checked on every resume, so returning to this tab from another screen logs the event
        // again while a tab is selected.
        if (viewModel.selectedTab != null) {
            AnalyticsLogger.logEvent("view_more_tab")
        }

        super.onResume()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Tracking is registered before previousScreen is read below, so that value is taken after
        // this fragment has been tracked.
        ScreenTracker.trackFragment(this, "")
        // Logged once per view creation, unlike view_more_tab, which fires on each resume.
        AnalyticsLogger.logEvent(
            "view_main_tab_more",
            "previous_screen" to ScreenTracker.previousScreen,
        )
        AnalyticsLogger.logScreenEvent("view_profile_tab")

        // hide the soft keyboard
        if (isVisible) {
            // Falls back to the root view when nothing holds focus, and returns early only if
            // neither exists.
            val focus = view.findFocus() ?: this.view ?: return
            // isVisible is true only while the fragment is added, so context is present whenever
            // this line runs.
            val inputManager =
                context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            // A flags value of 0 hides the keyboard no matter how it was opened.
            inputManager.hideSoftInputFromWindow(focus.windowToken, 0)
        }
    }
}
