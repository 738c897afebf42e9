/*
 * Shows the home main tab as a RecyclerView of mixed sections, feeding HomeViewModel's
 * sectionItems into one adapter whose twelve item types all share a single HomeActionListener.
 * Three view models are scoped to the host activity: HomeViewModel drives the list, the loading
 * placeholder, scroll-to-top and a set of UI events; MainViewModel triggers reloads and push
 * settings; DefaultConfirmViewModel is handed to the base class as its viewModel. Section data is
 * requested on every onResume. The adapter lives as long as the fragment, so it is attached in
 * initViews and detached in onDestroyView.
 */
package com.evnetra.welnezo.ui.main.home.list

import com.evnetra.app.ui.list.adapter.AdapterBuilder
import com.evnetra.app.ui.list.adapter.ChatAdapter
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewbinding.ViewBinding
import ui.base.ConfirmViewModel
import base.DefaultConfirmViewModel
import com.evnetra.welnezo.MainViewModel
import com.evnetra.welnezo.holder.home.main.HomeListDescHolder
import com.evnetra.welnezo.holder.home.main.HomeListDirectAdBannerHolder
import com.evnetra.welnezo.holder.home.main.HomeListFeaturedHolder
import com.evnetra.welnezo.holder.home.main.HomeListNotificationHolder
import com.evnetra.welnezo.holder.home.main.HomeListRandomStoryHolder
import com.evnetra.welnezo.holder.home.main.HomeListRankingStoryHolder
import com.evnetra.welnezo.holder.home.main.HomeListTripleRowHolder
import com.evnetra.welnezo.holder.home.main.HomeListTripleRowWithAdmobHolder
import com.evnetra.welnezo.holder.home.main.HomeSectionTitleHolder
import com.evnetra.welnezo.holder.home.main.inner.list.HomeListInnerListHolder
import com.evnetra.welnezo.holder.home.main.inner.pager.HomeListEventInnerPagerHolder
import com.evnetra.welnezo.holder.home.main.inner.pager.HomeListGenerationStoryInnerPagerHolder
import com.evnetra.welnezo.model.home.HomeSectionItem2
import com.evnetra.welnezo.navigation.Navigator
import com.evnetra.welnezo.ui.birthdate.BirthDateSettingDialog
import com.evnetra.welnezo.ui.main.home.HomeActionListener
import com.evnetra.welnezo.ui.main.home.HomeViewModel
import com.evnetra.welnezo.utils.PermissionManager
import com.evnetra.welnezo.webview.WebViewActivity
import app.ui.binding.HomeListFragmentBinding
import event.EventObserver
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class HomeMainTabFragment : HomeMainTabBaseFragment<ConfirmViewModel, ViewBinding>() {

    /**
     * activityViewModels returns the instances held by the host activity, so these survive view
     * recreation and are shared with other fragments of the same activity.
     */
    private val tabViewModel: DefaultConfirmViewModel by activityViewModels()
    private val homeViewModel: HomeViewModel by activityViewModels()
    private val mainViewModel: MainViewModel by activityViewModels()

    /**
     * Lazy, so homeViewModel is only resolved on first use, when the fragment is attached and the
     * activity exists; every holder below gets this same listener instance.
     */
    private val event: HomeActionListener by lazy { HomeActionListener(homeViewModel) }
    /**
     * Built once per fragment instance and reused for every snackbarEvent; its onGranted and
     * onFinished callbacks are reassigned before each request.
     */
    private val permissionManager = PermissionManager(this)
    /**
     * Each add call pairs one HomeSectionItem2 subtype with its holder's DIFF_CALLBACK and
     * CREATOR, so a new section type needs its own add here.
     */
    private val homeAdapter: ChatAdapter<HomeSectionItem2> by lazy {
        ChatAdapter(
            AdapterBuilder<HomeSectionItem2>().apply {
                add(HomeSectionItem2.SectionTitle::class, HomeSectionTitleHolder.DIFF_CALLBACK, event, HomeSectionTitleHolder.CREATOR)
                add(HomeSectionItem2.HorizontalListStories::class, HomeListInnerListHolder.DIFF_CALLBACK, event, HomeListInnerListHolder.CREATOR)
                add(HomeSectionItem2.TripleStoriesRow::class, HomeListTripleRowHolder.DIFF_CALLBACK, event, HomeListTripleRowHolder.CREATOR)
                add(HomeSectionItem2.TripleStoryRowWithAdmobNative::class, HomeListTripleRowWithAdmobHolder.DIFF_CALLBACK, event, HomeListTripleRowWithAdmobHolder.CREATOR)
                add(HomeSectionItem2.Ranking::class, HomeListRankingStoryHolder.DIFF_CALLBACK, event, HomeListRankingStoryHolder.CREATOR)
                add(HomeSectionItem2.Random::class, HomeListRandomStoryHolder.DIFF_CALLBACK, event, HomeListRandomStoryHolder.CREATOR)
                add(HomeSectionItem2.EventPager::class, HomeListEventInnerPagerHolder.DIFF_CALLBACK, event, HomeListEventInnerPagerHolder.CREATOR)
                add(
                    HomeSectionItem2.DirectAdBanner::class,
                    HomeListDirectAdBannerHolder.DIFF_CALLBACK,
                    event,
                    HomeListDirectAdBannerHolder.CREATOR,
                )
                add(
                    HomeSectionItem2.GenerationStories::class,
                    HomeListGenerationStoryInnerPagerHolder.DIFF_CALLBACK,
                    event,
                    HomeListGenerationStoryInnerPagerHolder.CREATOR,
                )
                add(HomeSectionItem2.Desc::class, HomeListDescHolder.DIFF_CALLBACK, event, HomeListDescHolder.CREATOR)
                add(
                    HomeSectionItem2.Featured::class,
                    HomeListFeaturedHolder.DIFF_CALLBACK,
                    event,
                    HomeListFeaturedHolder.CREATOR,
                )
                add(
                    HomeSectionItem2.Notification::class,
                    HomeListNotificationHolder.DIFF_CALLBACK,
                    event,
                    HomeListNotificationHolder.CREATOR,
                )
            },
        )
    }

    /**
     * A getter rather than a stored value, so the base class always receives the activity-scoped
     * tabViewModel instance.
     */
    override val viewModel: ConfirmViewModel
        get() = tabViewModel

    /**
     * attachToParent is false because the fragment framework attaches the returned view itself.
     */
    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): ViewBinding = HomeListFragmentBinding.inflate(inflater, container, false)

    /**
     * Left empty; all observation is done in observeUi.
     */
    override fun observeViewModel() = Unit

    override fun observeUi() {
        // Launched in the view's lifecycle scope, so the coroutine is cancelled when the view is
        // destroyed; repeatOnLifecycle collects only while RESUMED and restarts collection on each
        // resume.
        viewLifecycleOwner.lifecycleScope
            .launch {
                viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                    // collectLatest scrolls to DEFAULT_POSITION on each emission; the cast is
                    // needed because the base class holds a plain ViewBinding.
                    homeViewModel.refreshFlow.collectLatest {
                        (binding as HomeListFragmentBinding).recyclerHome.scrollToPosition(DEFAULT_POSITION)
                    }
                }
            }

        with(homeViewModel) {
            // Each new section list from the view model replaces the adapter's contents.
            sectionItems.observe(viewLifecycleOwner, Observer { homeAdapter.submitList(it) })

            // The placeholder layout is visible exactly while loadingFlag is true.
            loadingFlag.observe(viewLifecycleOwner, Observer { show ->
                (binding as HomeListFragmentBinding).placeholderLayout.root.isVisible = show
            })

            // A fresh dialog is built per event and shown through childFragmentManager; completing
            // it reloads the main tab with true, unlike the false passed in onResume.
            searchEvent.observe(viewLifecycleOwner, EventObserver {
                val birthDateSettingDialog = BirthDateSettingDialog()
                birthDateSettingDialog.onComplete = {
                    homeViewModel.loadMainTab(true)
                }
                birthDateSettingDialog.show(childFragmentManager, "BirthYearSettingDialog")
            })

            // The popup routes delete by item.readingId, while story info uses storyId, playType,
            // analyticsSectionParam and index from the same item.
            genreStoryEvent.observe(viewLifecycleOwner, EventObserver { item ->
                StoryMorePopupFactory.createStoryMorePopup(
                    requireContext(),
                    storyName = item.storyName,
                    onDeleteClick = {
                        deleteReadingStory(item.readingId)
                    },
                    onStoryInfoClick = {
                        navigateToStoryDetails(
                            storyId = item.storyId,
                            playType = item.playType,
                            section = item.analyticsSectionParam,
                            position = item.index,
                        )
                    },
                ).show(childFragmentManager, "ReadingStoryMoreBottomSheetFactory")
            })

            // onGranted and onFinished are assigned before the request so both are in place when
            // the permission flow reports back; the callback argument updates the OS push state in
            // MainViewModel.
            snackbarEvent.observe(viewLifecycleOwner, EventObserver {
                with(permissionManager) {
                    onGranted = { mainViewModel.turnOnAllPush() }
                    onFinished = { homeViewModel.removeLoadingItem() }
                    requestNotificationPermission(
                        callback = { mainViewModel.updateOsPush() },
                    )
                }
            })

            // loadEvent only removes the loading item; it triggers no reload.
            loadEvent.observe(viewLifecycleOwner, EventObserver {
                homeViewModel.removeLoadingItem()
            })

            // The event destructures into url, referrer and isExternal. When handleDeepLink
            // returns false, for example for a link it does not handle, the same url goes to
            // Navigator.openUrl with a null third argument.
            toastEvent.observe(viewLifecycleOwner, EventObserver { (url, referrer, isExternal) ->
                if (!Navigator.handleDeepLink(
                        requireActivity(),
                        url,
                        isExternal,
                        referrer,
                        true,
                    )
                ) {
                    Navigator.openUrl(
                        requireActivity(),
                        url,
                        null,
                    )
                }
            })

            // The event destructures into url and isDeepLink, and the flag picks between an
            // external ACTION_VIEW intent and the in-app WebViewActivity.
            favoriteEvent.observe(viewLifecycleOwner, EventObserver { (url, isDeepLink) ->
                val activity: Activity = requireActivity()

                if (isDeepLink) {
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                    // startActivity throws when no installed app handles the intent, and that case
                    // is ignored here, so the tap simply does nothing.
                    try {
                        activity.startActivity(intent)
                    } catch (e: Exception) {
                        // do nothing
                    }
                } else {
                    val intent = Intent(activity, WebViewActivity::class.java)
                    // The url is passed under the "EXTRA_URL" key, which WebViewActivity must read
                    // under the same name.
                    intent.putExtra("EXTRA_URL", url)
                    activity.startActivity(intent)
                }
            })
        }

        // MainViewModel events affect only this tab's data: refreshEvent forces a full reload,
        // while reloadEvent only updates the reading-story section.
        with(mainViewModel) {
            refreshEvent.observe(viewLifecycleOwner, EventObserver {
                homeViewModel.loadMainTab(true)
            })

            reloadEvent.observe(viewLifecycleOwner, EventObserver {
                homeViewModel.updateReadingStory()
            })
        }
    }

    /**
     * Only the adapter is set here; the layout manager is not assigned in this code, though
     * onDestroyView clears it.
     */
    override fun initViews() {
        with((binding as HomeListFragmentBinding).recyclerHome) {
            adapter = homeAdapter
        }
    }

    /**
     * The adapter is a lazy fragment field and outlives each view. Detaching it and the layout
     * manager before super lets the old RecyclerView stop referencing it. hasBinding covers a
     * view that never got a binding.
     */
    override fun onDestroyView() {
        if (hasBinding) {
            with((binding as HomeListFragmentBinding).recyclerHome) {
                layoutManager = null
                adapter = null
            }
        }
        super.onDestroyView()
    }

    /**
     * Runs on first display and on every return to the tab, always passing false; refreshes from
     * the dialog and from refreshEvent pass true instead.
     */
    override fun onResume() {
        super.onResume()
        homeViewModel.loadMainTab(false)
    }

    companion object {
        /**
         * Index of the first item, the scroll target for each refreshFlow emission.
         */
        const val DEFAULT_POSITION = 0
    }
}
