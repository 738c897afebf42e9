/*
 * Renders the home screen: a collapsing app bar holding an auto-playing banner carousel, a tab
 * strip with paged tab content, and a toolbar with notification, search and store buttons. Two
 * activity-scoped view models drive it. initViews wires the toolbar and banner pager, and
 * observeUi subscribes to LiveData and a flow that rebuild the tabs, route navigation and show
 * errors, dialogs and toasts. The fragment writes toolbar theme, load and back-press state back to
 * the view models, and app-bar offsets arriving through appBarOffset fade the toolbar and switch
 * its theme. onDestroyView undoes the adapters, mediator and listeners that initViews and
 * observeUi attach.
 */
package com.evnetra.welnezo.ui.main.home

import com.evnetra.app.ui.list.adapter.AdapterBuilder
import com.evnetra.app.ui.list.adapter.HolderAdapter
import com.evnetra.app.ui.list.view.InfiniteViewPager2
import analytics.AnalyticsLogger
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.evnetra.app.core.utils.dpToPx
import com.evnetra.app.core.utils.floatDpToPx
import com.evnetra.app.core.views.common.ActionToolbar
import com.evnetra.app.core.views.common.ActionToolbarButton
import com.evnetra.app.core.views.compose.component.dialogs.ButtonDialogData
import com.evnetra.app.core.views.compose.component.dialogs.TextDialogData
import com.evnetra.app.core.views.compose.component.dialogs.ComposeDialogFragment
import com.evnetra.app.ui.compose.component.button.TextButtonData
import com.evnetra.welnezo.MainViewModel
import com.evnetra.welnezo.R
import com.evnetra.welnezo.holder.home.HomeImageBannerPagerHolder
import com.evnetra.welnezo.holder.home.HomeLinkBannerPagerHolder
import com.evnetra.welnezo.holder.home.HomeStoryBannerPagerHolder
import com.evnetra.welnezo.model.BannerCover
import com.evnetra.welnezo.model.User
import com.evnetra.welnezo.model.UserUpdate
import com.evnetra.welnezo.navigation.NavigationEvent
import com.evnetra.welnezo.navigation.Navigator
import com.evnetra.welnezo.ui.collection.HomeTabPagerAdapter
import com.evnetra.welnezo.ui.common.StoreTabItemView
import com.evnetra.welnezo.ui.common.dialog.TextDialog
import com.evnetra.welnezo.ui.main.history.HistoryEventTracker
import com.evnetra.welnezo.utils.PermissionManager
import com.evnetra.welnezo.utils.findNavControllerForDestination
import com.evnetra.welnezo.utils.hideLoading
import com.evnetra.welnezo.utils.showLoading
import com.evnetra.welnezo.utils.showToast
import com.evnetra.welnezo.utils.showToastResource
import com.evnetra.welnezo.utils.getStatusBarHeight
import app.ui.binding.CollapsingTabPagerBinding
import app.welnezo.ending.ErrorState
import event.Event
import event.EventObserver
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import androidx.core.app.NotificationManagerCompat
import analytics.ScreenTracker
import logging.EventLog
import kotlin.math.abs

class HomeFragment : HomeBaseFragment<HomeViewModel, CollapsingTabPagerBinding>() {

    companion object {
        /**
         * Used as the child index of the ViewPager2's inner RecyclerView, which is its first
         * child.
         */
        private const val DEFAULT_ARG_INDEX = 0
    }

    /**
     * Activity-scoped, so state such as selectedTabPosition and timestamp outlives this fragment's
     * view and is restored when the view is recreated.
     */
    override val viewModel: HomeViewModel by activityViewModels()
    val mainViewModel: MainViewModel by activityViewModels()

    /**
     * One listener instance is shared by all three banner holder types, so every banner click
     * reaches the same HomeViewModel.
     */
    private val event by lazy {
        HomeActionListener(viewModel)
    }

    /**
     * Set in onStart and cleared in onStop; the opt-in popup logs analytics only while it is
     * non-null, that is, only while the fragment is started.
     */
    var historyAdapter: HistoryEventTracker? = null
    var tabLayoutMediator: TabLayoutMediator? = null

    val permissionManager = PermissionManager(this)

    /**
     * Registers each BannerCover subtype with its own diff callback and holder creator, so one
     * adapter can render story, link and image covers mixed in a single list.
     */
    private val infinitePagerAdapter by lazy {
        val builder = AdapterBuilder<BannerCover>()
        builder.add(
            BannerCover.StoryCover::class,
            HomeStoryBannerPagerHolder.DIFF_CALLBACK,
            event,
            HomeStoryBannerPagerHolder.CREATOR
        )
        builder.add(
            BannerCover.LinkCover::class,
            HomeLinkBannerPagerHolder.DIFF_CALLBACK,
            event,
            HomeLinkBannerPagerHolder.CREATOR
        )
        builder.add(
            BannerCover.ImageCover::class,
            HomeImageBannerPagerHolder.DIFF_CALLBACK,
            event,
            HomeImageBannerPagerHolder.CREATOR
        )
        HolderAdapter(builder)
    }

    /**
     * Lazy and fragment-scoped, so the same instance that initViews adds is the one onDestroyView
     * removes.
     */
    private val onOffsetChangedListener by lazy {
        HomeAppBarOffsetListener(this)
    }

    private val onTabSelectedListener by lazy {
        HomeTabSelectedListener(this)
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        CollapsingTabPagerBinding.inflate(inflater, container, false)

    override val backFunc: () -> Unit
        get() = ::backNavigation

    private fun backNavigation() {
        // The event carries the time of the previous press, and only then is timestamp moved to
        // now. With a previous press at 0 ms and this one at 4000 ms, the observer sees 4000 - 0 <
        // 10000 and finishes the activity; a press at 15000 ms only shows the toast and resets the
        // mark to 15000.
        viewModel.mutableIdEvent.setValue(Event(viewModel.timestamp))
        viewModel.timestamp = System.currentTimeMillis()
    }

    override fun observeViewModel() {
    }

    override fun observeUi() {
        // Collection runs only while the view is at least STARTED and restarts on each return to
        // STARTED; collectLatest cancels an unfinished handler when a newer push arrives.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                mainViewModel.pushFlow.collectLatest {
                    // Expanding without animation before asking for the scroll-to-top keeps the
                    // banner fully shown when the list jumps.
                    binding.appbarLayoutTop.setExpanded(true, false)
                    viewModel.moveScrollToTopHomeListEvent()
                }
            }
        }
        // Runs on every sections emission and rebuilds the whole tab pager each time, not just the
        // first.
        viewModel.sections.observe(viewLifecycleOwner) { viewState ->
            EventLog.start("StartApp", "ui", javaClass.simpleName, "render")
            with(binding) {
                viewStatusBarBackground.updateLayoutParams<CollapsingToolbarLayout.LayoutParams> {
                    height = requireContext().getStatusBarHeight()
                }
                layoutInfiniteScrollBanner.setPadding(0, 0, 0, requireContext().floatDpToPx(44f))
                val collapsedHeight = requireContext().floatDpToPx(88f)
                // The collapsed bar keeps the status bar plus 88dp visible, so the toolbar and tab
                // strip stay on screen when fully collapsed.
                collapsingToolbarLayoutTop.minimumHeight = requireContext().getStatusBarHeight() + collapsedHeight
                // Indicators are set from the banner count even when it is zero, so an empty list
                // shows none.
                pagerIndicator.setIndicators(viewState.banner.size)
                val hasBanner = viewState.banner.isNotEmpty()
                if (hasBanner) {
                    // Auto-play starts only in the submit callback, once the new list has been
                    // applied.
                    infinitePagerAdapter.submit(viewState.banner) {
                        infiniteViewPagerBanner.autoPlay = true
                    }
                } else {
                    // With no banner there is nothing to show in the expanded area, so the bar
                    // collapses and the toolbar switches to the dark theme directly.
                    appbarLayoutTop.setExpanded(false)
                    updateToolbarTheme(false)
                }
                layoutInfiniteScrollBanner.isVisible = hasBanner
                // A fresh adapter per emission means the pages are recreated from
                // viewState.fragments.
                viewPager.adapter = HomeTabPagerAdapter(this@HomeFragment, viewState.fragments)
                // ViewPager2 hosts its pages in an inner RecyclerView; keep it from taking nested scrolls
                val recyclerView = viewPager.getChildAt(DEFAULT_ARG_INDEX) as? RecyclerView
                recyclerView?.isNestedScrollingEnabled = false
                // The previous mediator is detached first so two mediators never drive the same
                // TabLayout and ViewPager2.
                tabLayoutMediator?.detach()
                // autoRefresh is false, so tabs are built once on attach; a later tab-list change
                // relies on this block running again with a new adapter and mediator.
                tabLayoutMediator = TabLayoutMediator(tabLayout, viewPager, false) { tab, position ->
                    tab.customView = StoreTabItemView(requireContext(), viewState.fragments[position])
                }.also { it.attach() }
                // The same lazy listener instance is passed on every emission.
                tabLayout.addOnTabSelectedListener(onTabSelectedListener)
                (tabLayout.getTabAt(viewModel.selectedTabPosition)?.customView as? StoreTabItemView)?.showSelectedTitle()
                // No smooth scroll, so restoring the stored tab does not animate through the pages
                // in between.
                viewPager.setCurrentItem(viewModel.selectedTabPosition, false)
            }
            // Pairs with the start at the top of this block and times each render.
            EventLog.end("StartApp", "ui", javaClass.simpleName, "render")
            // Closes the screen timing opened in onCreateView; it runs again on every later
            // emission.
            EventLog.end("StartApp", "screen", javaClass.simpleName, "")
            EventLog.end("StartApp")
        }
        viewModel.navigationEvent.observe(viewLifecycleOwner, EventObserver { navigationEvent ->
            if (navigationEvent is NavigationEvent.ToChat || navigationEvent is NavigationEvent.ToLogin ||
                navigationEvent is NavigationEvent.ToProfile || navigationEvent is NavigationEvent.ToStore
            ) {
                mainViewModel.exitFullScreen()
            }
            // Navigation goes through the controller found for the home bottom-nav destination.
            Navigator.navigateTo(findNavControllerForDestination(R.id.mainBottomNavHome), navigationEvent)
        })
        viewModel.titleEvent.observe(
            viewLifecycleOwner,
            EventObserver { url ->
                try {
                    Intent(Intent.ACTION_VIEW).apply { data = Uri.parse(url) }.also {
                        requireActivity().startActivity(it)
                    }
                } catch (_: Exception) {
                }
            }
        )
        viewModel.loadingEvent.observe(viewLifecycleOwner, EventObserver { isLoading ->
            if (isLoading) {
                showLoading()
            } else {
                hideLoading()
            }
        })
        viewModel.errorEvent.observe(viewLifecycleOwner, EventObserver { effect ->
            when (effect) {
                is ErrorState.NormalError -> {
                    // NormalError and FinishError both show only a toast with their message;
                    // neither finishes anything here.
                    showToastResource(effect.msg)
                }

                is ErrorState.FinishError -> {
                    showToastResource(effect.msg)
                }

                is ErrorState.NetworkError -> {
                    // A network error shows a dialog whose confirm button retries by calling
                    // loadMainTab with false.
                    val dialogInfo = TextDialog.Data(
                        getString(R.string.chat_popup_title_network_error),
                        getString(R.string.chat_popup_label_chatgtp_error),
                        R.string.common_popup_button_retry
                    )
                    TextDialog().apply {
                        dialogData = dialogInfo
                        onConfirmClick = {
                            this@HomeFragment.viewModel.loadMainTab(false)
                        }
                    }.show(childFragmentManager, "InputDialog")
                }
            }
        })
        viewModel.notificationPermissionEvent.observe(viewLifecycleOwner, EventObserver {
            // Push settings are updated only when notifications are enabled at the system level;
            // otherwise the event is ignored.
            if (NotificationManagerCompat.from(requireContext()).areNotificationsEnabled()) {
                // Turns the main push flag and all five detail flags on and keeps the current
                // night and marketing flags, which fall back to false when user or push is null.
                mainViewModel.updatePushInfo(
                    User.Push(
                        true,
                        mainViewModel.user.value?.push?.nightPushEnabled ?: false,
                        mainViewModel.user.value?.push?.marketingPushEnabled ?: false,
                        User.Push.PushDetail(true, true, true, true, true)
                    )
                )
            }
        })
        viewModel.whiteToolbar.observe(viewLifecycleOwner) {
            mainViewModel.setFullScreenFlag(it)
        }
        viewModel.appBarOffset.observe(viewLifecycleOwner) { offset ->
            with(binding) {
                // Fading applies only while the banner is shown; with no banner the theme set in
                // the sections observer stays.
                if (!layoutInfiniteScrollBanner.isGone) {
                    val screenWidth = requireContext().resources.displayMetrics.widthPixels
                    val toolbarHeight =
                        requireContext().floatDpToPx(56f) + requireContext().getStatusBarHeight()
                    // The fade distance is the screen width minus toolbar and status bar heights.
                    val factor = screenWidth - toolbarHeight
                    val middle = 0.85 // scroll ratio from which the toolbar switches to the dark theme
                    // For example, with a 1080px screen and a 240px toolbar-plus-status-bar
                    // height, factor is 840; an offset of -714 gives 0.85, which switches to the
                    // dark theme, while -420 gives 0.5 and keeps white icons.
                    val percent =
                        (abs(offset.toFloat() / factor))
                    actionToolbar.setBackgroundAlpha(percent)
                    viewStatusBarBackground.alpha = percent
                    if (percent >= middle) {
                        updateToolbarTheme(false)
                    } else {
                        updateToolbarTheme(true)
                    }
                }
            }
        }
        // a second back press within ten seconds of the previous one closes the app
        viewModel.idEvent.observe(viewLifecycleOwner, EventObserver { lastClickTime ->
            if (System.currentTimeMillis() - lastClickTime < 10_000L)
                activity?.finish()
            else showToastResource(R.string.common_toast_title_one_more_back_for_finish)
        })

        viewModel.messageEvent.observe(viewLifecycleOwner, EventObserver { textResource ->
            showToast(textResource.resolve(requireContext()))
        })
        viewModel.dialogEvent.observe(viewLifecycleOwner, EventObserver {
            showOptInDialog()
        })
        mainViewModel.hasNewNotice.observe(viewLifecycleOwner) { isNotificationEnabled ->
            binding.actionToolbar.setRightButton(
                ActionToolbar.RightButtonType.NOTIFICATION,
                isNotificationEnabled
            )
        }
        // After a login the main tab is reloaded, and userUpdate is then reset to None so the same
        // Login is not handled again when a new observer receives the stored value.
        mainViewModel.userUpdate.observe(viewLifecycleOwner) {
            if (it is UserUpdate.Login) {
                viewModel.loadMainTab(true)
                mainViewModel.mutableUserUpdate.setValue(UserUpdate.None)
            }
        }
    }

    private fun showOptInDialog() {
        ComposeDialogFragment().apply {
            content = {
                OptInDialogScreen(
                    ButtonDialogData(
                        getString(R.string.push_screen_title_receive_alarm),
                        buttons = listOf(
                            TextButtonData(getString(R.string.common_popup_title_push_confirm_ok)) {
                                // The callbacks are set before requesting permission so they are
                                // in place when the request completes.
                                permissionManager.onGranted = { mainViewModel.enterFullScreen() }
                                permissionManager.onFinished = {
                                    this@HomeFragment.viewModel.mutableLoadEvent.setValue(Event(Unit))
                                }
                                permissionManager.requestNotificationPermission { mainViewModel.refreshConfig() }
                                // Logs only when the fragment is started, since historyAdapter is
                                // null outside onStart–onStop.
                                historyAdapter?.let { AnalyticsLogger.logEvent("touch_opt_in_popup_ok") }
                                dismiss()
                            }
                        )
                    ),
                    TextDialogData(getString(R.string.common_popup_label_alarm_receive_news))
                ) {
                    // Dismissing without accepting logs its own analytics event and requests
                    // nothing.
                    historyAdapter?.let { AnalyticsLogger.logEvent("touch_opt_in_popup_dismiss") }
                    dismiss()
                }
            }
        }.show(childFragmentManager, "ComposeDialogFragment")
        // Logged right after show is called, under the same started-only condition as the button
        // events.
        historyAdapter?.let { AnalyticsLogger.logEvent("view_opt_in_popup") }
    }

    override fun initViews() {
        setupToolbar()
        with(binding) {
            appbarLayoutTop.addOnOffsetChangedListener(onOffsetChangedListener)
            // The outline shadow color setters exist only on API 28 and later; making both
            // transparent hides the app bar's elevation shadow there.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                appbarLayoutTop.outlineSpotShadowColor =
                    resources.getColor(R.color.transparent, null)
                appbarLayoutTop.outlineAmbientShadowColor =
                    resources.getColor(R.color.transparent, null)
            }
            // Binds the same lazy adapter that submit fills, so banners submitted later appear in
            // this pager.
            InfiniteViewPager2.bindAdapter(infiniteViewPagerBanner, infinitePagerAdapter)
        }
    }

    private fun setupToolbar() {
        val toolbar = binding.actionToolbar
        // Top padding of the status bar height lets the toolbar draw under the status bar without
        // its content being covered.
        toolbar.setPadding(0, requireContext().getStatusBarHeight(), 0, 0)
        toolbar.setupDefault()
        toolbar.setTheme(ActionToolbar.Theme.WHITE)
        // an existing right button is shown again instead of being added twice
        val notificationButton =
            toolbar.rightButtons.firstOrNull { it.first == ActionToolbar.RightButtonType.NOTIFICATION }
        if (notificationButton != null) {
            toolbar.findViewById<ActionToolbarButton>((notificationButton.second as Number).toInt()).visibility =
                View.VISIBLE
        } else {
            toolbar.addRightButton(
                ActionToolbar.RightButtonType.NOTIFICATION,
                if (toolbar.theme == ActionToolbar.Theme.WHITE) R.drawable.ic_notification_wh else R.drawable.ic_notifiaction,
                onClick = {
                viewModel.onClickNotification()
            })
        }
        val searchButton =
            toolbar.rightButtons.firstOrNull { it.first == ActionToolbar.RightButtonType.SEARCH }
        if (searchButton != null) {
            toolbar.findViewById<ActionToolbarButton>((searchButton.second as Number).toInt()).visibility =
                View.VISIBLE
        } else {
            toolbar.addRightButton(
                ActionToolbar.RightButtonType.SEARCH,
                if (toolbar.theme == ActionToolbar.Theme.WHITE) R.drawable.ic_search_wh else R.drawable.ic_search_bl,
                onClick = {
                viewModel.onClickSearch()
            })
        }
        val storeButton =
            toolbar.rightButtons.firstOrNull { it.first == ActionToolbar.RightButtonType.STORE }
        if (storeButton != null) {
            toolbar.findViewById<ActionToolbarButton>((storeButton.second as Number).toInt()).visibility =
                View.VISIBLE
        } else {
            // Unlike notification and search, the store button uses one icon for both themes.
            toolbar.addRightButton(
                ActionToolbar.RightButtonType.STORE,
                R.drawable.ic_nav_store_24_dp,
                onClick = {
                viewModel.onClickStore()
            })
        }
    }

    /**
     * Keeps mutableWhiteToolbar and isBlackToolbar opposite to each other and applies the matching
     * toolbar theme: true gives white icons, false gives black.
     */
    fun updateToolbarTheme(isWhiteIcon: Boolean) {
        if (isWhiteIcon) {
            viewModel.mutableWhiteToolbar.setValue(true)
            viewModel.isBlackToolbar = false
            binding.actionToolbar.setTheme(ActionToolbar.Theme.WHITE)
        } else {
            viewModel.mutableWhiteToolbar.setValue(false)
            viewModel.isBlackToolbar = true
            binding.actionToolbar.setTheme(ActionToolbar.Theme.BLACK)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Starts the screen timing that the sections observer ends after rendering.
        EventLog.start("StartApp", "screen", "HomeFragment", "")
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroyView() {
        // Guarded because the binding may already be gone; without it, touching views here could
        // fail.
        if (hasBinding) {
            // Detaching and dropping the adapters and listeners before super keeps the destroyed
            // views from holding the fragment's listener and adapter objects, which outlive the
            // view.
            tabLayoutMediator?.detach()
            tabLayoutMediator = null
            with(binding) {
                viewPager.adapter = null
                infiniteViewPagerBanner.clearAdapter()
                appbarLayoutTop.removeOnOffsetChangedListener(
                    onOffsetChangedListener
                )
                tabLayout.removeOnTabSelectedListener(onTabSelectedListener)
            }
        }
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        hideLoading()
    }

    override fun onResume() {
        // Runs before super.onResume: loading is hidden, full-screen is exited, the status bar
        // turns white and a load event is posted on every resume, not only the first.
        hideLoading()
        mainViewModel.exitFullScreen()
        mainViewModel.statusBarColor.setValue(R.color.w_h_i_t_e)
        // Gives the view model a chance to show its custom notification popup on each resume.
        viewModel.procNotificationCustomPopup()
        viewModel.mutableLoadEvent.setValue(Event(Unit))
        super.onResume()
    }

    override fun onStart() {
        super.onStart()
        historyAdapter = HistoryEventTracker()
    }

    override fun onStop() {
        super.onStop()
        historyAdapter = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ScreenTracker.trackFragment(this, "")
        AnalyticsLogger.logEvent("view_home_tab", "previous_screen" to ScreenTracker.previousScreen)
        // Posted so it runs after layout; hiding the keyboard uses the focused view's window
        // token, or the root's if nothing has focus, and is skipped when the fragment is not
        // visible.
        view.post {
            if (isVisible) {
                val focusView = binding.root.findFocus() ?: binding.root
                val imm =
                    context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(focusView.windowToken, 0)
            }
        }
    }
}
