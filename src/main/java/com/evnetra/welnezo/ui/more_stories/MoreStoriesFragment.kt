/*
 * Shows the stories of one home section as a paged list that the user can switch between a
 * one-column linear layout and a three-column grid, and re-sort from a bottom sheet. Navigation
 * arguments are read lazily from the ToMoreStories event, and updateList combines them with the
 * chosen sort and render type into a new UiState for the view model. Each pagingData emission is
 * submitted to whichever of the two paging adapters matches isGridMode. Both adapters and layout
 * managers belong to the fragment, not its view, so onDestroyView detaches them from the
 * RecyclerView. Touch analytics are sent only between onStart and onStop, while trackerState is
 * set.
 */
package com.evnetra.welnezo.ui.more_stories

import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.paging.LoadState
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager

import com.evnetra.app.ui.list.adapter.AdapterBuilder
import adapter.PagingListAdapter

import analytics.logEvent

import base.BaseViewModelFragment
import base.ItemEventHandler
import base.TrackerState

import bottomsheet.showListItemMoreBottomSheet

import com.evnetra.app.ui.list.adapter.GridItemDecoration
import com.evnetra.welnezo.MainViewModel
import com.evnetra.welnezo.R
import com.evnetra.welnezo.holder.more.MoreReadingStoryHorizontalHolder
import com.evnetra.welnezo.holder.more.MoreReadingStoryVerticalHolder
import com.evnetra.welnezo.holder.more.MoreStoryAdmobHorizontalStoryHolder
import com.evnetra.welnezo.holder.more.MoreStoryAdmobVerticalStoryHolder
import com.evnetra.welnezo.holder.more.MoreStoryDirectAdBannerHolder
import com.evnetra.welnezo.holder.more.MoreStoryHorizontalHolder
import com.evnetra.welnezo.holder.more.MoreStoryVerticalHolder
import com.evnetra.welnezo.model.home.HomeListSection
import com.evnetra.welnezo.model.home.HomeSortTypeModel
import com.evnetra.welnezo.model.home.ListRenderType
import com.evnetra.welnezo.navigation.NavigationEvent
import com.evnetra.welnezo.navigation.Navigator

import databinding.MoreStoriesFragmentBinding

import event.EventObserver

import extensions.getNavigationEvent
import com.evnetra.welnezo.utils.hideLoading
import com.evnetra.welnezo.utils.showLoading
import com.evnetra.welnezo.utils.showToast

import items.MoreStoryItem

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

import loadstate.ListLoadStateAdapter

import message.ToastMessage

import navigation.navController

import text.ResourceText

import types.parsePlayType

import utils.dpToPx

/**
 * 홈 - 목록 '더보기' 화면
 */
class MoreStoriesFragment :
    BaseViewModelFragment<MoreStoriesViewModel, MoreStoriesFragmentBinding>() {

    companion object {
        /**
         * Adapter position that updateList scrolls to when asked to return to the top.
         */
        private const val DEFAULT_POSITION = 0
    }

    override val viewModel: MoreStoriesViewModel by viewModels()
    /**
     * Hands backNavigation to the base class as a function reference, so it leaves the screen the
     * same way the toolbar back button does.
     */
    override val backFunc: () -> Unit
        get() = ::backNavigation
    private val mainViewModel: MainViewModel by activityViewModels()
    /**
     * One handler built on viewModel serves every holder in both adapters, so item events reach
     * the same view model in either layout.
     */
    private val eventHandler: ItemEventHandler by lazy { ItemEventHandler(viewModel) }
    /**
     * Linear-mode adapter: each MoreStoryItem subclass is bound to a horizontal holder with its
     * own view type.
     */
    private val listAdapter by lazy {
        PagingListAdapter(AdapterBuilder<MoreStoryItem>().apply {
            add(MoreStoryItem.Story::class, MoreStoryHorizontalHolder.VIEW_TYPE, eventHandler, MoreStoryHorizontalHolder.FACTORY)
            add(MoreStoryItem.ReadingStory::class, MoreReadingStoryHorizontalHolder.VIEW_TYPE, eventHandler, MoreReadingStoryHorizontalHolder.FACTORY)
            add(MoreStoryItem.DirectAdBanner::class, MoreStoryDirectAdBannerHolder.VIEW_TYPE, eventHandler, MoreStoryDirectAdBannerHolder.FACTORY)
            add(MoreStoryItem.Admob::class, MoreStoryAdmobHorizontalStoryHolder.VIEW_TYPE, eventHandler, MoreStoryAdmobHorizontalStoryHolder.FACTORY)
        })
    }
    /**
     * Grid-mode counterpart of listAdapter; only the DirectAdBanner holder is the same in both
     * layouts.
     */
    private val gridAdapter by lazy {
        PagingListAdapter(AdapterBuilder<MoreStoryItem>().apply {
            add(MoreStoryItem.Story::class, MoreStoryVerticalHolder.VIEW_TYPE, eventHandler, MoreStoryVerticalHolder.FACTORY)
            add(MoreStoryItem.ReadingStory::class, MoreReadingStoryVerticalHolder.VIEW_TYPE, eventHandler, MoreReadingStoryVerticalHolder.FACTORY)
            add(MoreStoryItem.DirectAdBanner::class, MoreStoryDirectAdBannerHolder.VIEW_TYPE, eventHandler, MoreStoryDirectAdBannerHolder.FACTORY)
            add(MoreStoryItem.Admob::class, MoreStoryAdmobVerticalStoryHolder.VIEW_TYPE, eventHandler, MoreStoryAdmobVerticalStoryHolder.FACTORY)
        })
    }
    /**
     * 4dp spacing converted to pixels; lazy because requireContext needs an attached fragment. It
     * is added only in grid mode and removed when switching back to linear.
     */
    private val gridItemDecoration by lazy {
        GridItemDecoration(spacingInPx = 4f.dpToPx(requireContext()))
    }
    /**
     * Three spans per row; how many spans each item takes comes from GridSpanSizeLookup.
     */
    private val gridLayoutManager by lazy {
        GridLayoutManager(requireContext(), 3).also {
            it.spanSizeLookup = GridSpanSizeLookup(this@MoreStoriesFragment)
        }
    }
    private val linearLayoutManager by lazy {
        LinearLayoutManager(requireContext())
    }
    /**
     * Each argument looks up the ToMoreStories event on first access and is null when no such
     * event is found; a null sectionId makes updateList skip the state update.
     */
    private val sectionId by lazy { getNavigationEvent(NavigationEvent.ToMoreStories::class.java)?.sectionId }
    private val genreId by lazy { getNavigationEvent(NavigationEvent.ToMoreStories::class.java)?.genreId }
    private val title by lazy { getNavigationEvent(NavigationEvent.ToMoreStories::class.java)?.title }
    /**
     * Defaults to an empty string, so the logged section value is then just the "_더보기" suffix.
     */
    private val analyticsSectionParam by lazy { getNavigationEvent(NavigationEvent.ToMoreStories::class.java)?.analyticsSectionParam ?: "" }
    private val playTypeId by lazy { getNavigationEvent(NavigationEvent.ToMoreStories::class.java)?.playTypeId }
    private val fromHistoryTab by lazy { getNavigationEvent(NavigationEvent.ToMoreStories::class.java)?.fromHistoryTab }

    /**
     * Non-null only between onStart and onStop; both analytics calls check it, so nothing is
     * logged while the fragment is stopped.
     */
    private var trackerState: TrackerState? = null

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): MoreStoriesFragmentBinding =
        MoreStoriesFragmentBinding.inflate(inflater, container, false)

    override fun observeUi() {
        // Runs only while RESUMED and restarts on each resume. Both adapters' refresh states drive
        // the same loading indicator, and a refresh error shows the generic error toast.
        viewLifecycleOwner.lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                launch {
                    listAdapter.loadStateFlow.collectLatest { loadState ->
                        if (loadState.refresh is LoadState.Loading) this@MoreStoriesFragment.showLoading() else this@MoreStoriesFragment.hideLoading()
                        if (loadState.refresh is LoadState.Error) this@MoreStoriesFragment.showToast(R.string.common_toast_title_error)
                    }
                }

                launch {
                    gridAdapter.loadStateFlow.collectLatest { loadState ->
                        if (loadState.refresh is LoadState.Loading) this@MoreStoriesFragment.showLoading() else this@MoreStoriesFragment.hideLoading()
                        if (loadState.refresh is LoadState.Error) this@MoreStoriesFragment.showToast(R.string.common_toast_title_error)
                    }
                }
            }
        }

        // collectLatest cancels an unfinished submit when newer PagingData arrives. The target
        // adapter is chosen by isGridMode at each emission, so the mode must be flipped before the
        // next emission.
        viewLifecycleOwner.lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                viewModel.pagingData.collectLatest {
                    if (viewModel.isGridMode) gridAdapter.submitData(it)
                    else listAdapter.submitData(it)
                }
            }
        }

        with(viewModel) {
            // The click listener is replaced on every state, so the sort sheet always opens with
            // the latest sort type, which it uses to ignore a repeated choice.
            uiState.observe(viewLifecycleOwner) { state ->
                val sortType = state.sortType
                binding.textSort.text = sortType.display.asString(requireContext())
                binding.textSort.setOnClickListener { showSortBottomSheet(sortType) }
            }
            // The sheet offers deleting the reading story by storyId, or opening it with the
            // story's id, movie flag, age, name and impression id.
            readingStoryMoreEvent.observe(viewLifecycleOwner, EventObserver {
                requireContext().showListItemMoreBottomSheet(
                    it.story,
                    { deleteReadingStory(it.storyId) },
                    { openStory(it.id, it.isMovie, it.ageId, it.name, it.logImpressionId) }
                ).show(childFragmentManager, "ReadingStoryMoreBottomSheetFactory")
            })
            refreshEvent.observe(viewLifecycleOwner, EventObserver {
                if (isGridMode) gridAdapter.e()
                else listAdapter.e()
            })
            navigationEvent.observe(viewLifecycleOwner, EventObserver {
                Navigator.navigate(this@MoreStoriesFragment.navController(), it)
            })
            // Opens the link in any app that handles ACTION_VIEW; exceptions such as
            // ActivityNotFoundException when no app matches are swallowed, so the screen stays
            // open.
            linkEvent.observe(viewLifecycleOwner, EventObserver {
                try {
                    val activity = requireActivity()
                    activity.startActivity(
                        Intent(
                            "android.intent.action.VIEW",
                            Uri.parse(it)
                        )
                    )
                } catch (e: Exception) {
                    // no-op
                }
            })
            toastEvent.observe(viewLifecycleOwner, EventObserver {
                // A needs-login toast also leaves the screen; any other toast type is ignored.
                when (it) {
                    is ToastMessage.ToastMessageLoadFailure -> this@MoreStoriesFragment.showToast(it.messageId)
                    is ToastMessage.ToastMessageNeedLogin -> {
                        this@MoreStoriesFragment.showToast(it.messageId)
                        backNavigation()
                    }
                    else -> {}
                }
            })
            // GONE removes the sort bar from the layout instead of leaving empty space.
            sortBarVisibility.observe(viewLifecycleOwner) { isSortBarVisible ->
                binding.layoutSort.visibility = if (isSortBarVisible) View.VISIBLE else View.GONE
            }
        }
    }

    override fun setupActionToolbar() = with(binding) {
        val toolbar = actionToolbar
        toolbar.setOnBackClickListener { backNavigation() }

        // The Ranking section gets no title and no layout toggle, but its RecyclerView is still
        // set up below from the current isGridMode.
        if (sectionId != HomeListSection.Ranking.sectionId) {
            toolbar.setTitle(title ?: "")

            // The toggle logs the change, flips isGridMode, swaps the adapter, layout manager and
            // decoration, updates the icon, publishes the new render type with a scroll to top and
            // queues a toast.
            toolbar.setRightButton(R.drawable.ic_list_render_type_horizontal) {
                if (trackerState != null) {
                    val section = analyticsSectionParam
                    val toGrid = !viewModel.isGridMode
                    // Logged before the flip, so toGrid is the mode being switched to: from linear
                    // it sends view_type "그리드".
                    logEvent(
                        "touch_change_more_order",
                        "section" to section + "_더보기",
                        "view_type" to if (toGrid) "그리드" else "리스트"
                    )
                }
                if (!viewModel.isGridMode) {
                    // change to grid
                    viewModel.isGridMode = !viewModel.isGridMode

                    with(recyclerMoreStories) {
                        // Each call wraps the same paging adapter in a new concatenated adapter
                        // with fresh header and footer load-state adapters; the paging adapter
                        // keeps its data.
                        adapter = gridAdapter.withLoadStateHeaderAndFooter(ListLoadStateAdapter(), ListLoadStateAdapter())
                        layoutManager = gridLayoutManager
                        addItemDecoration(gridItemDecoration)
                    }

                    toolbar.setRightButtonIcon(R.drawable.ic_list_render_type_grid)
                    // A null sortModel keeps the current sort through updateList's fallbacks,
                    // while the new render type changes the state.
                    updateList(
                        sortModel = null,
                        renderType = ListRenderType.Grid,
                        isScrollToTop = true,
                    )
                    val message = ResourceText(R.string.morestory_toast_title_type_vertical).asString(requireContext())
                    // The message is queued first; showNext then displays it.
                    binding.alphaToast.messageQueue.add(message)
                    binding.alphaToast.showNext()
                } else {
                    // change to linear
                    viewModel.isGridMode = !viewModel.isGridMode

                    with(recyclerMoreStories) {
                        adapter = listAdapter.withLoadStateHeaderAndFooter(ListLoadStateAdapter(), ListLoadStateAdapter())
                        layoutManager = linearLayoutManager
                        removeItemDecoration(gridItemDecoration)
                    }

                    toolbar.setRightButtonIcon(R.drawable.ic_list_render_type_horizontal)
                    updateList(
                        sortModel = null,
                        renderType = ListRenderType.Horizontal,
                        isScrollToTop = true
                    )
                    val message = ResourceText(R.string.morestory_toast_title_type_horizontal).asString(requireContext())
                    binding.alphaToast.messageQueue.add(message)
                    binding.alphaToast.showNext()
                }
            }

            // Sets the icon from the stored mode, since isGridMode lives in the view model and can
            // already be true when the view is rebuilt.
            if (viewModel.isGridMode) {
                toolbar.setRightButtonIcon(R.drawable.ic_list_render_type_grid)
            } else {
                toolbar.setRightButtonIcon(R.drawable.ic_list_render_type_horizontal)
            }
        }

        // Attaches the adapter, layout manager and decoration that match the stored mode, for
        // every section including Ranking.
        with(binding.recyclerMoreStories) {
            if (viewModel.isGridMode) {
                adapter = gridAdapter.withLoadStateHeaderAndFooter(ListLoadStateAdapter(), ListLoadStateAdapter())
                layoutManager = gridLayoutManager
                addItemDecoration(gridItemDecoration)
            } else {
                adapter = listAdapter.withLoadStateHeaderAndFooter(ListLoadStateAdapter(), ListLoadStateAdapter())
                layoutManager = linearLayoutManager
                removeItemDecoration(gridItemDecoration)
            }
            setHasFixedSize(true)
            // Without an item animator, rebinding after a data submit appears without change
            // animations.
            itemAnimator = null
        }
    }

    /**
     * Republishes the current render type without scrolling, so the list keeps its position.
     */
    override fun applyRenderType() {
        updateList(
            sortModel = null,
            renderType = if (viewModel.isGridMode) ListRenderType.Grid else ListRenderType.Horizontal,
            isScrollToTop = false,
        )
    }

    override fun onDestroyView() {
        // A LayoutManager can be attached to only one RecyclerView, and these lazy fields outlive
        // the view; detaching them lets a recreated view reuse them and drops references to the
        // old one.
        if (isInitialized()) {
            with(binding) {
                recyclerMoreStories.removeItemDecoration(gridItemDecoration)
                recyclerMoreStories.layoutManager = null
                recyclerMoreStories.adapter = null
            }
        }
        super.onDestroyView()
    }

    override fun onResume() {
        // The activity-scoped view model is told before the base class runs its own resume
        // handling.
        mainViewModel.onChildScreenResumed()
        super.onResume()
    }

    override fun onStart() {
        super.onStart()
        // A new TrackerState on each start enables analytics until onStop clears it.
        trackerState = TrackerState()
    }

    override fun onStop() {
        super.onStop()
        trackerState = null
    }

    private fun showSortBottomSheet(type: HomeSortTypeModel) {
        val sheet = StorySortComposeBottomSheet()
        sheet.params = StorySortComposeBottomSheet.SortParams({ clickedSortType ->
            if (type != clickedSortType) {
                updateList(
                    sortModel = clickedSortType,
                    renderType = if (viewModel.isGridMode) ListRenderType.Grid else ListRenderType.Horizontal,
                    isScrollToTop = true
                )
                if (trackerState != null) {
                    val section = analyticsSectionParam
                    // The order value is the sort's display text with spaces removed, so "a b" is
                    // sent as "ab".
                    val order = clickedSortType.display.asString(sheet.requireContext()).replace(" ", "")
                    logEvent(
                        "touch_change_more_order",
                        "section" to section + "_더보기",
                        "order" to order
                    )
                }
            }
        }, type)
        sheet.show(childFragmentManager, "StorySortBottomSheet")
    }

    private fun backNavigation() {
        Navigator.back(navController(), null)
    }

    /**
     * Builds and publishes a new UiState for the section, then optionally scrolls to the top. A
     * null sortModel means "keep the current sort".
     */
    private fun updateList(
        sortModel: HomeSortTypeModel?,
        renderType: ListRenderType,
        isScrollToTop: Boolean
    ) {
        val sectionId = sectionId
        if (sectionId != null) {
            val genreId = genreId
            val analyticsSectionParam = analyticsSectionParam
            val playTypeId = playTypeId
            val fromHistoryTab = fromHistoryTab
            // Skips only when both the sort and the render type equal the current state. Because
            // the state's sortType is non-null, a null sortModel never matches and always
            // rebuilds.
            if (!(viewModel.uiState.value?.sortType == sortModel && viewModel.uiState.value?.renderType == renderType)) {
                // the "new" section falls back to the current sort, the others to the saved one
                val sortTypeId = if (sectionId == HomeListSection.New.sectionId) {
                    // New section: explicit choice, else the sort currently shown, else RANDOM;
                    // for example, opening with no state and no choice gives RANDOM.
                    sortModel?.typeId
                        ?: viewModel.uiState.value?.sortType?.typeId
                        ?: HomeSortTypeModel.RANDOM.typeId
                } else {
                    // Other sections: explicit choice, else the saved preference, else
                    // SHOW_ORDER_DESC.
                    sortModel?.typeId
                        ?: viewModel.sortPreference.getSavedSortType()
                        ?: HomeSortTypeModel.SHOW_ORDER_DESC.typeId
                }
                // The id is saved even when it came from a fallback, so later screens of non-New
                // sections start from it.
                viewModel.sortPreference.saveSortType(sortTypeId)
                // The show-like setting is read on each rebuild, so the new state carries its
                // current value.
                val showLike = viewModel.userSettings.isShowLike()
                // Only these five ids map to their own sort; any other id, including an unknown
                // saved one, becomes UPDATED_DESC.
                val sort = when (sortTypeId) {
                    HomeSortTypeModel.RANDOM.typeId -> HomeSortTypeModel.RANDOM
                    HomeSortTypeModel.NUM_LIKES_DESC.typeId -> HomeSortTypeModel.NUM_LIKES_DESC
                    HomeSortTypeModel.NUM_PLAY_DESC.typeId -> HomeSortTypeModel.NUM_PLAY_DESC
                    HomeSortTypeModel.NUM_VIEWS_DESC.typeId -> HomeSortTypeModel.NUM_VIEWS_DESC
                    HomeSortTypeModel.UPDATED_ASC.typeId -> HomeSortTypeModel.UPDATED_ASC
                    else -> HomeSortTypeModel.UPDATED_DESC
                }
                // The new state combines the navigation arguments, the resolved sort, the render
                // type, the show-like setting and the parsed play type.
                viewModel.mutableUiState.k(
                    MoreStoriesViewModel.UiState(
                        sectionId,
                        genreId,
                        sort,
                        renderType,
                        showLike,
                        analyticsSectionParam,
                        parsePlayType(playTypeId),
                        fromHistoryTab,
                    )
                )
            }
        }
        // Runs even when sectionId is null or the state was left unchanged.
        if (isScrollToTop) binding.recyclerMoreStories.scrollToPosition(DEFAULT_POSITION)
    }
}
