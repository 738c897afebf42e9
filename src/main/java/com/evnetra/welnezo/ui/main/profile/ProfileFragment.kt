/*
 * Builds the profile tab: a fragment that turns view-model event streams into navigation, email,
 * browser, dialog and toast side effects, and a Compose list that draws one row per ProfileItem.
 * Taps in the Compose tree do not navigate or start activities themselves. Instead they post
 * Event2 values into ProfileViewModel LiveData such as navigationRequests, linkRequests,
 * feedbackEvents, instantTestEvents and messageEvents. initView observes the view model's outgoing
 * streams with viewLifecycleOwner and performs the actual work. MainViewModel is shared with the
 * activity and supplies the user, the notification mark and full-screen control. The top-level
 * show* composables are stateless renderers fed data and callbacks by createComposeView;
 * showAuthorProfile and showMyLibraryItem take a RowScope so they can apply weight(1f) inside the
 * caller's Row.
 */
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
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.evnetra.app.core.utils.addThousandSeparators
import com.evnetra.app.ui.compose.component.etc.ColumnMarginSpacer
import com.evnetra.app.ui.compose.component.etc.RowMarginSpacer
import com.evnetra.welnezo.ui.common.compose.CommonButton
import com.evnetra.welnezo.ui.common.compose.WrapCommonButton
import app.theme2.DetailDefaults
import app.theme2.TypographyTokens
import app.theme.ColorPalette
import dimens.Dimens

/**
 * initView, createComposeView and initData are hooks of the generic base class, typed here to
 * ProfileViewModel. The lifecycle overrides below handle screen tracking, activity state and
 * hiding the keyboard.
 */
class ProfileFragment : ProfileFragmentHiltBase<ProfileViewModel>() {

    /**
     * Scoped to this fragment, so each fragment instance gets its own ProfileViewModel, which
     * survives configuration changes; the Compose rows post their requests into its LiveData.
     */
    override val viewModel: ProfileViewModel by viewModels()

    /**
     * Activity-scoped, so the user, the purchase mark and the full-screen state read here come
     * from the same instance the activity's other fragments see.
     */
    private val mainViewModel: MainViewModel by activityViewModels()

    /**
     * Returns null, so no back-press callback is handed to the base class for this screen.
     */
    override fun getOnBackPressed(): (() -> Unit)? = null

    /**
     * Every observer below is bound to viewLifecycleOwner, so it stops when the view is destroyed
     * and is registered afresh with the new view; observing with the fragment itself would stack
     * duplicate observers across view recreations.
     */
    override fun initView() {
        with(viewModel) {
            // Each NavigationEvent delivered here goes to Navigator with the controller that
            // findNavControllerForDestination returns for R.id.mainNavProfile, not with the
            // fragment's own findNavController().
            navigationEvents.observe(
                viewLifecycleOwner,
                EventObserver { event ->
                    Navigator.navigateTo(
                        findNavControllerForDestination(R.id.mainNavProfile),
                        event,
                    )
                },
            )
            // The event payload is ignored; only its arrival matters, and it opens a mail app with
            // a prefilled support form.
            emailEvents.observe(
                viewLifecycleOwner,
                EventObserver {
                    // Read at delivery time from the activity-scoped user; when no user is loaded
                    // userId is null, and userId.toString() puts the text "null" into the form.
                    val userId = mainViewModel.user.value?.userId
                    val intent =
                        Intent(Intent.ACTION_SENDTO).apply {
                            val text =
                                ResourceText(
                                    R.string.common_screen_description_customer_center_form,
                                    "${Build.BRAND} ${Build.MODEL}",
                                    Build.VERSION.RELEASE.toString(),
                                    "2.9.1.0",
                                    userId.toString(),
                                ).resolve(requireContext())
                            // ACTION_SENDTO with a mailto: URI limits the handlers to mail apps;
                            // the recipient travels as the to query parameter after the body
                            // rather than in the address part of the URI.
                            data =
                                Uri.parse(
                                    "mailto:"
                                        .plus("?body=").plus(text)
                                        .plus("&to=").plus(getString(R.string.common_screen_description_help_email)),
                                )
                        }
                    // startActivity throws ActivityNotFoundException when no installed app handles
                    // mailto; that case shows a toast instead of crashing the fragment.
                    try {
                        startActivity(intent)
                    } catch (e: ActivityNotFoundException) {
                        showToastResource(R.string.common_popup_title_typing_email)
                    }
                },
            )

            // Messages arrive as ResourceText and become a String with the current context only
            // when the toast is shown.
            messageEventsExposed.observe(
                viewLifecycleOwner,
                EventObserver { message -> showToastMessage(message.resolve(requireContext())) },
            )

            // Shows a numeric entry dialog each time the event arrives; a confirmed number becomes
            // a ToInstantChat request.
            numberInputEvents.observe(
                viewLifecycleOwner,
                EventObserver {
                    val numberInputDialog =
                        NumberInputDialog().apply {
                            // toIntOrNull() gives null for text that is not an Int, such as an
                            // empty entry or 3000000000, and such an entry is ignored. A value that
                            // reaches ToInstantChat is therefore always a valid Int.
                            onInputConfirmed = confirm@{ input ->
                                val testerId = input.toIntOrNull() ?: return@confirm
                                // Qualified with this@ProfileFragment so the call reaches the
                                // fragment's view model from inside the NumberInputDialog apply
                                // block; the dialog callback posts a request instead of navigating
                                // by itself.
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
                    // Shown on childFragmentManager, so the dialog is managed as a child of this
                    // fragment; "InputDialog" is the tag it is stored under.
                    numberInputDialog.show(childFragmentManager, "InputDialog")
                },
            )

            // Opens the URL with ACTION_VIEW. The outer catch covers failures before the launch,
            // such as requireActivity() throwing when the fragment is not attached, and shows a
            // toast. A failure of startActivity itself is caught by the inner block, so no toast
            // appears for it.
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
                        showToastResource(R.string.common_toast_title_in_progress)
                    }
                },
            )

            // Only two ErrorState subtypes act: NormalError shows its message, and FinishError
            // first navigates and then shows its message; any other subtype does nothing.
            errorEvents.observe(
                viewLifecycleOwner,
                EventObserver {
                    when (it) {
                        is ErrorState.NormalError -> {
                            showToastResource(it.msg)
                        }
                        is ErrorState.FinishError -> {
                            // Uses the fragment's own findNavController() with null as the second
                            // argument, unlike the navigationEvents observer, and runs before the
                            // toast.
                            Navigator.navigateWithArgs(findNavController(), null)
                            showToastResource(it.msg)
                        }
                        else -> {}
                    }
                },
            )
        }
    }

    /**
     * Builds the whole screen as one ComposeView: a toolbar with notification and settings icons
     * above a LazyColumn driven by profileListState.
     */
    override fun createComposeView(): ComposeView =
        ComposeView(requireContext()).apply {
            // The composition is released when the fragment's view lifecycle is destroyed rather
            // than on the first detach, so its state and LiveData collections last as long as the
            // fragment view.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                // hasPurchaseLive is turned into a Flow and collected as Compose state; until it
                // first emits, the value is false, so the icon starts with no mark.
                val notificationMark by mainViewModel.hasPurchaseLive.asFlow().collectAsState(initial = false)
                Scaffold(
                    topBar = {
                        ActionToolbar(
                            title = stringResource(R.string.profile_screen_title_profile),
                            icons =
                            listOf(
                                {
                                    // The tap sends hasNotificationMark() as read at click
                                    // time, not the notificationMark value used to draw the icon.
                                    ActionIcon(
                                        resId = R.drawable.ic_notifiaction,
                                        showMark = notificationMark,
                                    ) {
                                        // Posts a ToNotification request carrying the PROFILE
                                        // section's tracking parameter; nothing navigates inside
                                        // the composable.
                                        viewModel.navigationRequests.postValue(
                                            Event2(
                                                NavigationEvent.ToNotification(
                                                    R.id.navNotification,
                                                    ScreenCoverConfig.PROFILE.sectionGaParam,
                                                    mainViewModel.hasNotificationMark(),
                                                ),
                                            ),
                                        )
                                    }
                                },
                                {
                                    // The settings icon passes no showMark and only posts a
                                    // ToSetting request.
                                    ActionIcon(
                                        resId = R.drawable.ic_setting,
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
                        // Captured in the Box scope so lambdas below can resolve ResourceText,
                        // such as the profile email, without a Composable call at click time.
                        val context = LocalContext.current
                        // Observed as Compose state, so each new list value recomposes the
                        // content; before the LiveData has a value, this reads null.
                        val profileListState = viewModel.profileListState.observeAsState()
                        // Only ProfileListState.Data with non-null data renders. A null state, any
                        // other state or null data all take the empty branch, which leaves the Box
                        // blank.
                        when (val it = (profileListState.value as? ProfileListState.Data)?.data) {
                            null -> {}
                            else ->
                                LazyColumn(
                                    modifier = Modifier.fillMaxSize(),
                                    state = rememberLazyListState(),
                                ) {
                                    // Each list element adds exactly one lazy item, in list order
                                    // and with no key, so Compose tracks the items by position.
                                    it.map { item ->
                                        this.item {
                                            // The row composable is chosen by ProfileItem subtype;
                                            // LoginInfo, NickHeader and any unlisted subtype add
                                            // an item with no content.
                                            when (item) {
                                                is ProfileItem.NeedLogin -> {
                                                    // Passes false as ToLogin's second argument, the
                                                    // same value the bonus-ticket login redirect below
                                                    // uses.
                                                    showNeedLogin {
                                                        viewModel.navigationRequests.postValue(
                                                            Event2(
                                                                NavigationEvent.ToLogin(R.id.action_mainNavProfile_to_navLogin, false),
                                                            ),
                                                        )
                                                    }
                                                }

                                                is ProfileItem.Profile -> {
                                                    // All three callbacks post requests. The email
                                                    // callback resolves item.email with the captured
                                                    // context at click time, so the verify screen
                                                    // receives a plain String.
                                                    showProfile(
                                                        profile = item,
                                                        onGoToDetailProfile = {
                                                            viewModel.navigationRequests.postValue(
                                                                Event2(
                                                                    NavigationEvent.ToProfileDetail(
                                                                        R.id.action_mainNavProfile_to_navProfileDetail,
                                                                    ),
                                                                ),
                                                            )
                                                        },
                                                        onGoToStore = {
                                                            viewModel.navigationRequests.postValue(
                                                                Event2(
                                                                    NavigationEvent.ToStore(
                                                                        R.id.action_mainNavProfile_to_navStore,
                                                                        StoreTab.COIN,
                                                                    ),
                                                                ),
                                                            )
                                                        },
                                                        onGoToEmailVerify = {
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
                                                    // The button posts a fixed URL into linkRequests
                                                    // instead of starting an intent here.
                                                    showBeingAuthor {
                                                        viewModel.linkRequests.postValue(Event2("https://studio.example/"))
                                                    }
                                                }

                                                is ProfileItem.LoginInfo -> {
                                                }

                                                is ProfileItem.NickHeader -> {
                                                }

                                                is ProfileItem.MyLibrary -> {
                                                    // Reading and Like both target R.id.navMoreStories
                                                    // and differ only in section id, title and tracking
                                                    // parameter; History targets the history bottom-nav
                                                    // destination with true as its flag.
                                                    showMyLibrary(
                                                        onReading = {
                                                            viewModel.navigationRequests.postValue(
                                                                Event2(
                                                                    NavigationEvent.ToMoreStories(
                                                                        R.id.navMoreStories,
                                                                        HomeListSection.Reading.sectionId,
                                                                        if (item.userName != null) {
                                                                            // getString here is the fragment's and runs when the
                                                                            // tap happens; a non-null userName fills the
                                                                            // nickname title's format argument, while a null one
                                                                            // selects the generic title.
                                                                            getString(R.string.home_screen_title_read_with_nickname, item.userName)
                                                                        } else {
                                                                            getString(R.string.home_screen_title_player_reading_story)
                                                                        },
                                                                        ScreenCoverConfig.HOME_MAIN_TAB_READING_SECTION.sectionGaParam,
                                                                    ),
                                                                ),
                                                            )
                                                        },
                                                        onHistory = {
                                                            viewModel.navigationRequests.postValue(
                                                                Event2(NavigationEvent.ToHistory(R.id.mainBottomNavHistory, true)),
                                                            )
                                                        },
                                                        onLike = {
                                                            viewModel.navigationRequests.postValue(
                                                                Event2(
                                                                    NavigationEvent.ToMoreStories(
                                                                        R.id.navMoreStories,
                                                                        HomeListSection.Favorite.sectionId,
                                                                        if (item.userName != null) {
                                                                            getString(R.string.home_screen_title_stories_username_liked, item.userName)
                                                                        } else {
                                                                            getString(R.string.home_screen_title_stories_you_liked)
                                                                        },
                                                                        ScreenCoverConfig.HOME_MAIN_TAB_FAVORITE_SECTION.sectionGaParam,
                                                                    ),
                                                                ),
                                                            )
                                                        },
                                                    )
                                                }

                                                is ProfileItem.AuthorInfo -> {
                                                    // The whole item is passed on; the count shortening
                                                    // happens in showAuthorProfile.
                                                    showAuthorInfo(item)
                                                }

                                                is ProfileItem.SettingCategoryTitle -> {
                                                    // The ResourceText title is resolved with the
                                                    // captured context during composition.
                                                    showSettingCategoryTitle(
                                                        title = item.title.resolve(context),
                                                    )
                                                }

                                                is ProfileItem.Setting -> {
                                                    // Each listed Setting type maps to one menu row with
                                                    // its own title and action; unlisted types fall into
                                                    // else and render nothing.
                                                    when (item.type) {
                                                        ProfileItem.Setting.Type.PROFILE -> {
                                                            showSettingMenu(
                                                                title = stringResource(R.string.profile_screen_title_account_settings),
                                                                onClick = {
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
                                                                onClick = {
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
                                                        // MAIL posts a bare Unit into feedbackEvents; the
                                                        // row carries no data of its own.
                                                        ProfileItem.Setting.Type.MAIL -> {
                                                            showSettingMenu(
                                                                title = stringResource(R.string.more_screen_title_feedback),
                                                                onClick = {
                                                                    viewModel.feedbackEvents.postValue(Event2(Unit))
                                                                },
                                                            )
                                                        }
                                                        // INSTANT_TEST likewise posts only Unit into
                                                        // instantTestEvents.
                                                        ProfileItem.Setting.Type.INSTANT_TEST -> {
                                                            showSettingMenu(
                                                                title = stringResource(R.string.more_screen_title_test_session_id),
                                                                onClick = {
                                                                    viewModel.instantTestEvents.postValue(Event2(Unit))
                                                                },
                                                            )
                                                        }
                                                        ProfileItem.Setting.Type.VERSION -> {
                                                            showSettingMenu(
                                                                title = stringResource(R.string.more_screen_title_app_info),
                                                                subText = "2.9.1.0",
                                                                onClick = {
                                                                    // do nothing
                                                                },
                                                            )
                                                        }
                                                        // TESTER uses subText for its description, so, like
                                                        // VERSION, it shows no arrow.
                                                        ProfileItem.Setting.Type.TESTER -> {
                                                            showSettingMenu(
                                                                title = stringResource(R.string.more_screen_title_tester_option),
                                                                subText = stringResource(R.string.profile_screen_description_only_for_tester),
                                                                onClick = {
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
                                                        // The check runs at click time, and only an explicit
                                                        // true counts as anonymous, so a null isAnonymous
                                                        // goes straight to the bonus-ticket destination.
                                                        ProfileItem.Setting.Type.BONUSTICKET -> {
                                                            showSettingMenu(
                                                                title = stringResource(R.string.inputcode_screen_title_inputcode),
                                                                onClick = {
                                                                    val needsLogin =
                                                                        viewModel.isAnonymous.value == true

                                                                    if (needsLogin) {
                                                                        // The anonymous branch posts a need-login message
                                                                        // and then a ToLogin request into two different
                                                                        // LiveData objects; postValue keeps only the latest
                                                                        // pending value per LiveData, so separate objects
                                                                        // keep one from replacing the other.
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
                                                                        // The destination is chosen by the action id
                                                                        // R.id.action_mainNavProfile_to_navBonusTicket; the
                                                                        // ToTesterOption event type is shared with the
                                                                        // TESTER row.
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
     * Loads nothing; the screen draws whatever profileListState holds.
     */
    override fun initData() {}

    override fun onPause() {
        super.onPause()
        // Runs after super.onPause, on every pause of this tab, including when another destination
        // opens over it.
        clearMainActivityState()
    }

    override fun onResume() {
        // Full-screen mode is left before super.onResume, so the tab resumes with the shared main
        // view model already out of it.
        mainViewModel.exitFullScreen()

        // view_more_tab is logged on each resume, but only while selectedTab is non-null.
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
        ScreenTracker.trackFragment(this, "")
        // previous_screen is read after trackFragment has been called for this fragment.
        AnalyticsLogger.logEvent(
            "view_main_tab_more",
            "previous_screen" to ScreenTracker.previousScreen,
        )
        // Both view events are logged each time a view is created, so a recreated view logs them
        // again.
        AnalyticsLogger.logEvent("view_profile_tab")

        // hide the soft keyboard, once the view is attached to a window
        view.post {
            // Checked inside the posted runnable because the fragment may already be hidden or
            // detached by the time it runs.
            if (isVisible) {
                // The focused child is preferred. If nothing has focus, the fragment's root view
                // supplies the window token. With neither, the runnable returns without touching
                // the keyboard.
                val focus = view.findFocus() ?: this.view ?: return@post
                val inputManager =
                    context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                // The window token identifies the whole window, so any attached view in it works;
                // flag 0 asks for no extra hide behaviour.
                inputManager.hideSoftInputFromWindow(focus.windowToken, 0)
            }
        }
    }
}

/**
 * Draws the signed-in header: a tappable name block and a coin pill on one row, plus an
 * email-verification banner while isVerified is false; each tap target calls its callback, which
 * defaults to doing nothing.
 */
@Composable
fun showProfile(
    profile: ProfileItem.Profile,
    onGoToDetailProfile: () -> Unit = {},
    onGoToStore: () -> Unit = {},
    onGoToEmailVerify: () -> Unit = {}
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(
                start = Dimens.screenPadding,
                top = Dimens.sectionSpacing,
                end = Dimens.screenPadding,
                bottom = Dimens.itemSpacing
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = if (!profile.isAuthor) Alignment.Top else Alignment.CenterVertically
        ) {
            // weight(1f) gives the name block all the width the coin pill leaves, pushing the pill
            // to the row's end.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .wrapContentHeight()
                    .clickable {
                        onGoToDetailProfile()
                    },
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = profile.nick,
                    color = DetailDefaults.textPrimary,
                    style = TypographyTokens.themed(TypographyTokens.titleMedium.copy(fontWeight = FontWeight.W300))
                )
                // The author label is shown only when isAuthor is false, with labelSpacing above
                // it.
                if (!profile.isAuthor) {
                    ColumnMarginSpacer(Dimens.labelSpacing)
                    Text(
                        text = stringResource(id = R.string.profile_screen_label_author),
                        color = DetailDefaults.textSecondary,
                        style = TypographyTokens.themed(TypographyTokens.labelLarge)
                    )
                }
            }
            // 50 is a percentage, so each corner radius is half the size and the pill has fully
            // round ends at any height.
            val coinShape = RoundedCornerShape(50)
            // Background and border come before clip and clickable, so the ripple is clipped to
            // the pill; padding follows clickable, so the padded area is tappable too.
            Row(
                modifier = Modifier
                    .wrapContentSize()
                    .background(DetailDefaults.surface, coinShape)
                    .border(1.dp, DetailDefaults.outline, coinShape)
                    .clip(coinShape)
                    .clickable {
                        onGoToStore()
                    }
                    .padding(horizontal = Dimens.contentSpacing, vertical = Dimens.compactSpacing),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    painter = painterResource(id = R.drawable.ic_coin_1),
                    contentDescription = null,
                    modifier = Modifier.size(24.dp),
                    contentScale = ContentScale.Fit
                )
                RowMarginSpacer(Dimens.elementSpacing)
                // The coin count passes through addThousandSeparators and sits between a 24dp coin
                // icon and a 16dp plus icon.
                Text(
                    text = profile.coin.addThousandSeparators(),
                    color = DetailDefaults.textAccent,
                    style = TypographyTokens.themed(TypographyTokens.bodyMedium.copy(fontWeight = FontWeight.W300))
                )
                RowMarginSpacer(Dimens.elementSpacing)
                Image(
                    painter = painterResource(id = R.drawable.ic_plus_16),
                    contentDescription = null,
                    modifier = Modifier.size(16.dp),
                    contentScale = ContentScale.Fit
                )
            }
        }

        // The whole banner, including its padding, calls onGoToEmailVerify because clickable
        // precedes padding.
        if (!profile.isVerified) {
            ColumnMarginSpacer(Dimens.contentSpacing)
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .background(DetailDefaults.noticeBackground, RoundedCornerShape(Dimens.cornerRadius))
                    .clickable {
                        onGoToEmailVerify()
                    }
                    .padding(horizontal = Dimens.contentSpacing, vertical = Dimens.compactSpacing),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // weight(1f) gives the text the remaining width, so long text wraps and the arrow
                // stays at the end.
                Text(
                    text = stringResource(id = R.string.profile_screen_description_not_authenticate_email),
                    modifier = Modifier.weight(1f),
                    color = DetailDefaults.noticeContent,
                    style = TypographyTokens.themed(TypographyTokens.labelMedium)
                )
                RowMarginSpacer(Dimens.labelSpacing)
                Icon(
                    painter = painterResource(id = R.drawable.ic_arrow_right_wh),
                    modifier = Modifier.size(24.dp),
                    contentDescription = null,
                    tint = DetailDefaults.noticeContent
                )
            }
        }
    }
}

/**
 * Draws three equal-width shortcuts, passing the Row's scope so each item can take weight(1f); the
 * callbacks default to no-ops.
 */
@Composable
fun showMyLibrary(onReading: () -> Unit = {}, onHistory: () -> Unit = {}, onLike: () -> Unit = {}) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(horizontal = Dimens.itemSpacing),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        showMyLibraryItem(
            this, R.drawable.ic_profile_playing_24,
            stringResource(R.string.profile_screen_label_ongoing), onClick = onReading,
        )
        showMyLibraryItem(
            this, R.drawable.ic_profile_history_24,
            stringResource(R.string.common_screen_title_history), onClick = onHistory,
        )
        showMyLibraryItem(
            this, R.drawable.ic_profile_heart_24,
            stringResource(R.string.profile_screen_label_wishlist), onClick = onLike
        )
    }
}

/**
 * Draws one button inside a padded row; tapping it only calls onGoToStudio.
 */
@Composable
fun showBeingAuthor(onGoToStudio: () -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(horizontal = Dimens.screenPadding, vertical = Dimens.contentSpacing),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        CommonButton(
            text = stringResource(id = R.string.more_screen_button_write_my_own),
            enabled = true,
            borderColor = DetailDefaults.buttonBorder,
            textColor = ColorPalette.primaryColor,
            backgroundColor = DetailDefaults.surface,
            onClick = { onGoToStudio() }
        )
    }
}

/**
 * Draws five author counts side by side, each an equal-weight column from showAuthorProfile,
 * separated by four fixed 1dp by 40dp dividers; since the dividers have no weight, the columns
 * share what is left.
 */
@Composable
fun showAuthorInfo(info: ProfileItem.AuthorInfo) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(
                start = Dimens.screenPadding,
                top = Dimens.itemSpacing,
                end = Dimens.screenPadding,
                bottom = Dimens.contentSpacing
            ),
        verticalAlignment = Alignment.CenterVertically
    ) {
        showAuthorProfile(this, R.drawable.ic_cnt_story, R.string.common_screen_title_story, info.storyCnt)
        Divider(
            modifier = Modifier
                .width(1.dp)
                .height(40.dp),
            color = DetailDefaults.outline
        )
        showAuthorProfile(this, R.drawable.ic_cnt_episode, R.string.common_screen_label_chapter, info.episodeCnt)
        Divider(
            modifier = Modifier
                .width(1.dp)
                .height(40.dp),
            color = DetailDefaults.outline
        )
        showAuthorProfile(this, R.drawable.ic_cnt_view, R.string.common_screen_label_title_views, info.viewCnt)
        Divider(
            modifier = Modifier
                .width(1.dp)
                .height(40.dp),
            color = DetailDefaults.outline
        )
        showAuthorProfile(this, R.drawable.ic_cnt_like, R.string.common_screen_title_like, info.likeCnt)
        Divider(
            modifier = Modifier
                .width(1.dp)
                .height(40.dp),
            color = DetailDefaults.outline
        )
        showAuthorProfile(this, R.drawable.ic_cnt_comment, R.string.common_screen_title_comment, info.commentCnt)
    }
}

/**
 * Draws a section header from an already resolved String, with more space above it than below.
 */
@Composable
fun showSettingCategoryTitle(title: String) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(
                start = Dimens.screenPadding,
                top = Dimens.sectionSpacing,
                end = Dimens.screenPadding,
                bottom = Dimens.contentSpacing
            ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        Text(
            text = title,
            color = DetailDefaults.textSecondary,
            style = TypographyTokens.themed(TypographyTokens.labelMedium)
        )
    }
}

/**
 * Draws one tappable settings row whose title fills the free width, followed by at most one
 * trailing element.
 */
@Composable
fun showSettingMenu(title: String, showRightArrow: Boolean = true, subText: String? = null, onClick: () -> Unit) {
    // clickable precedes padding, so the whole row, padding included, reacts to taps.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .clickable { onClick() }
            .padding(horizontal = Dimens.screenPadding, vertical = Dimens.itemSpacing),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = title,
            modifier = Modifier
                .weight(1f)
                .wrapContentHeight(),
            color = DetailDefaults.textPrimary,
            style = TypographyTokens.themed(TypographyTokens.bodyMedium)
        )
        // subText takes precedence: with non-null subText the arrow is never drawn, whatever
        // showRightArrow says, and the arrow appears only when subText is null and showRightArrow
        // is true.
        if (subText != null) {
            RowMarginSpacer(Dimens.contentSpacing)
            Text(
                modifier = Modifier
                    .wrapContentSize()
                    .padding(horizontal = Dimens.elementSpacing),
                text = subText,
                color = DetailDefaults.textSecondary,
                style = TypographyTokens.themed(TypographyTokens.bodyMedium)
            )
        } else if (showRightArrow) {
            RowMarginSpacer(Dimens.contentSpacing)
            Image(
                painter = painterResource(id = R.drawable.ic_arrow_right_gray_500),
                contentDescription = null,
                modifier = Modifier.size(24.dp),
                contentScale = ContentScale.Fit
            )
        }
    }
}

/**
 * Draws a centred login prompt with a title, a description and a login button that calls
 * onGotoLogin.
 */
@Composable
fun showNeedLogin(onGotoLogin: () -> Unit) {
    // 로그인 필요에 대한 설명
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(horizontal = Dimens.screenPadding, vertical = 60.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = stringResource(id = R.string.profile_screen_label_please_login),
            modifier = Modifier.wrapContentSize(),
            color = DetailDefaults.textTitle,
            style = TypographyTokens.themed(TypographyTokens.titleMedium)
        )
        ColumnMarginSpacer(2.dp)
        Text(
            text = stringResource(id = R.string.profile_screen_description_login_benefit),
            modifier = Modifier.wrapContentSize(),
            color = DetailDefaults.textDescription,
            style = TypographyTokens.themed(TypographyTokens.labelLarge)
        )
        // The gap before the button uses sectionSpacing, wider than the fixed 2dp between the two
        // texts.
        ColumnMarginSpacer(Dimens.sectionSpacing)
        WrapCommonButton(
            text = stringResource(id = R.string.common_screen_title_login),
            enable = true,
            onClick = { onGotoLogin() }
        )
    }
}

/**
 * Draws one count column: icon, label, then the count shortened at 1000 and above. The RowScope is
 * passed in because weight is only available inside a Row's scope, and this function is not a
 * RowScope extension.
 */
@Composable
fun showAuthorProfile(rowScope: RowScope, @DrawableRes imageRes: Int, @StringRes stringRes: Int, count: Int) {
    Column(
        modifier = with(rowScope) { Modifier.weight(1f) }
            .wrapContentHeight(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            painter = painterResource(id = imageRes),
            contentDescription = null,
            modifier = Modifier.size(24.dp),
            contentScale = ContentScale.Fit
        )
        ColumnMarginSpacer(Dimens.elementSpacing)
        Text(
            text = stringResource(id = stringRes),
            style = TypographyTokens.themed(TypographyTokens.labelMedium),
            color = DetailDefaults.textSecondary
        )
        ColumnMarginSpacer(Dimens.elementSpacing)
        // Examples: 999 shows "999". For 12,345, value is 12.345, times 10 is 123.45, toInt gives
        // 123 and dividing by 10 gives 12.3, shown as "12.3K". Digits are cut, not rounded, so
        // 1,999 shows "1.9K". There is no larger unit, so 2,500,000 shows "2500.0K". Negative
        // counts fall below 1000 and print unchanged.
        val formattedCount: String = if (count < 1000) {
            // 1,000 미만이면 정수 형태로
            count.toString()
        } else {
            // 1,000 이상이면 소수점 첫째 자리까지 표시하며 K 단위로
            val value = count.toFloat() / 1000
            // 소수점 첫째 자리까지 포맷하기 (4.5K, 1.0K 등)
            // 10으로 곱한 후 toInt()로 버리고 10으로 나누면 소수점 첫째 자리까지만 남음
            val formattedValue = (value * 10).toInt().toFloat() / 10
            "${formattedValue}K"
        }
        Text(
            text = formattedCount,
            style = TypographyTokens.themed(TypographyTokens.bodyMedium.copy(fontWeight = FontWeight.W300)),
            color = DetailDefaults.textAccent
        )
    }
}

/**
 * Draws one tappable shortcut: a 54dp circle with a centred 24dp icon and a label below it.
 */
@Composable
fun showMyLibraryItem(rowScope: RowScope, @DrawableRes imageRes: Int, text: String, onClick: () -> Unit = {}) {
    // weight(1f) from the passed RowScope gives each item an equal share, and clickable after it
    // makes that whole share tappable, not only the icon.
    Column(
        modifier = with(rowScope) { Modifier.wrapContentHeight().weight(1f) }
            .clickable { onClick() },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Box(
            modifier = Modifier
                .size(54.dp)
                .background(DetailDefaults.surface, CircleShape),
            contentAlignment = Alignment.TopStart
        ) {
            // align(Alignment.Center) overrides the Box's TopStart contentAlignment for this icon,
            // centring it in the circle.
            Image(
                painter = painterResource(id = imageRes),
                contentDescription = null,
                modifier = Modifier
                    .size(24.dp)
                    .align(Alignment.Center)
            )
        }

        ColumnMarginSpacer(Dimens.compactSpacing)

        Text(
            text = text,
            modifier = Modifier.wrapContentSize(),
            style = TypographyTokens.themed(TypographyTokens.labelLarge),
            color = DetailDefaults.textPrimary
        )
    }
}
