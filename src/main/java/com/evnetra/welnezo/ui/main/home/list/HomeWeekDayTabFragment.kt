/*
 * Shows the home screen's weekday story grid, with a weekday tab strip and a genre and sort option
 * bar drawn in Compose above a paged three-column RecyclerView. Tab, genre and sort choices all go
 * through HomeViewModel.updateTab, which is shared with the activity, and the paged items arrive
 * through storyListFlow into homeAdapter. The adapter's load states decide whether the
 * placeholder, the list, a retry message or an empty message is visible. After paging reports its
 * end, direct ad banners are given a full row. The option bar slides up with scrolling, by at most
 * its own height.
 */
package com.evnetra.welnezo.ui.main.home.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.paging.LoadState
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.evnetra.app.ui.list.adapter.GridItemDecoration
import com.evnetra.welnezo.R
import com.evnetra.welnezo.holder.home.weekday.WeekDayAdmobVerticalStoryHolder
import com.evnetra.welnezo.holder.home.weekday.WeekDayStoryGridHolder
import com.evnetra.welnezo.holder.home.weekday.WeekdayDirectAdBannerHolder
import com.evnetra.welnezo.model.home.GridItem
import com.evnetra.welnezo.model.home.HomeSortTypeModel
import com.evnetra.welnezo.model.home.WeekdayTab
import com.evnetra.welnezo.model.home.allTabs
import com.evnetra.welnezo.model.home.currentTab
import com.evnetra.welnezo.model.home.label
import com.evnetra.welnezo.ui.common.bottomsheet.SelectItemBottomSheet
import com.evnetra.welnezo.ui.common.compose.tab.WeekDayTab
import com.evnetra.welnezo.ui.common.compose.tab.WeekdayOptionTab
import com.evnetra.welnezo.ui.main.common.CommonLoadStateAdapter
import com.evnetra.welnezo.ui.main.history.HistoryEventTracker
import com.evnetra.welnezo.ui.main.home.HomeActionListener
import com.evnetra.welnezo.ui.main.home.HomeViewModel
import com.evnetra.welnezo.utils.showToastResource
import com.evnetra.app.ui.list.adapter.AdapterBuilder
import com.evnetra.welnezo.ui.main.common.DelegateAdapter
import ui.base2.BaseFragment
import ui.base.ConfirmViewModel
import com.evnetra.app.core.utils.floatDpToPx
import app.ui.binding.ComposeListBinding
import app.ui.binding.LinearLayoutBinding
import app.ui.binding.StoryRowBinding
import event.Event
import event.EventObserver
import text.ResourceText
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.collectLatest

/**
 * The binding is built by hand in createBinding and not by a generated inflate call, so any change
 * to the layout's IDs must also be made there.
 */
class HomeWeekDayTabFragment : BaseFragment<ConfirmViewModel, ComposeListBinding>() {
    companion object {
        /**
         * Used both as the scroll target for "back to top" and as the "All" row index in the genre
         * dialog.
         */
        private const val DEFAULT_INDEX = 0
    }

    private val confirmViewModel: ConfirmViewModel by viewModels()
    /**
     * Scoped to the activity, so the tab, genre and sort state outlives this fragment's view and
     * is shared with the rest of the home screen.
     */
    private val viewModel: HomeViewModel by activityViewModels()
    private val actionListener: HomeActionListener by lazy { HomeActionListener(viewModel) }
    /**
     * Set in onStart and cleared in onStop, so tab clicks are tracked only while the fragment is
     * started.
     */
    private var historyEventTracker: HistoryEventTracker? = null

    /**
     * Lazy and owned by the fragment rather than the view, so it survives view recreation;
     * onDestroyView detaches it from the RecyclerView so the old view is not kept.
     */
    private val homeAdapter: DelegateAdapter<GridItem> by lazy {
        DelegateAdapter(
            AdapterBuilder<GridItem>().apply {
                // Each registration pairs a GridItem subclass with its diff callback and holder
                // factory; items of any other subclass have no holder here.
                add(
                    GridItem.StoryCoverGridItem::class,
                    WeekDayStoryGridHolder.diffCallback,
                    actionListener,
                    WeekDayStoryGridHolder.CREATOR
                )
                add(
                    GridItem.AdmobStoryCoverGridItem::class,
                    WeekDayAdmobVerticalStoryHolder.diffCallback,
                    actionListener,
                    WeekDayAdmobVerticalStoryHolder.CREATOR
                )
                add(
                    GridItem.GridDirectAdBanner::class,
                    WeekdayDirectAdBannerHolder.diffCallback,
                    actionListener,
                    WeekdayDirectAdBannerHolder.CREATOR
                )
            }
        )
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ComposeListBinding {
        val view = inflater.inflate(R.layout.home_week_day_fragment, container, false)
        // Holds the ID currently being looked up, so the exception at the end names the first view
        // that was missing.
        var missingId = R.id.compose_view_by_day
        val firstComposeView = ViewBindings.findChildViewById<ComposeView>(view, missingId)
        if (firstComposeView != null) {
            missingId = R.id.compose_view_filter
            val secondComposeView = ViewBindings.findChildViewById<ComposeView>(view, missingId)
            if (secondComposeView != null) {
                missingId = R.id.image_description
                if (ViewBindings.findChildViewById<ImageView>(view, missingId) != null) {
                    missingId = R.id.layout_description
                    val contentLayout = ViewBindings.findChildViewById<ConstraintLayout>(view, missingId)
                    if (contentLayout != null) {
                        missingId = R.id.placeholder_layout
                        val placeholderView = ViewBindings.findChildViewById<View>(view, missingId)
                        if (placeholderView != null) {
                            // 플레이스홀더의 스토리 행을 순서대로 바인딩합니다.
                            val rowIds = intArrayOf(
                                R.id.layout_holder_story_row_1,
                                R.id.layout_holder_story_row_2,
                                R.id.layout_holder_story_row_3,
                                R.id.layout_holder_story_row_4,
                                R.id.layout_holder_story_row_5,
                                R.id.layout_holder_story_row_6,
                                R.id.layout_holder_story_row_7
                            )
                            // All seven placeholder rows must exist; a missing row throws at once
                            // with its own resource name instead of falling through to the shared
                            // exception below.
                            for (rowId in rowIds) {
                                val row = ViewBindings.findChildViewById<View>(placeholderView, rowId)
                                    ?: throw NullPointerException(
                                        "Missing required view with ID: " +
                                            placeholderView.resources.getResourceName(rowId)
                                    )
                                StoryRowBinding.bind(row)
                            }
                            // The placeholder root is cast to LinearLayout, so the layout must
                            // keep that view type.
                            val includedBinding = LinearLayoutBinding(placeholderView as LinearLayout)
                            missingId = R.id.recycler_weekday_home
                            val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, missingId)
                            if (recyclerView != null) {
                                missingId = R.id.text_none
                                val textView = ViewBindings.findChildViewById<TextView>(view, missingId)
                                if (textView != null) {
                                    // Reached only when every lookup above succeeded; the root
                                    // must be a ConstraintLayout for the cast to hold.
                                    return ComposeListBinding(
                                        view as ConstraintLayout,
                                        firstComposeView,
                                        secondComposeView,
                                        contentLayout,
                                        includedBinding,
                                        recyclerView,
                                        textView
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup in the chain returned null; missingId still holds that lookup's
        // ID.
        throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )
    }

    override fun getViewModel() = confirmViewModel

    override fun initViews() {
        binding.apply {
            // The selected tab falls back to NEW while weekdayTab has no value. A click keeps the
            // current genre and sort, so switching tabs does not reset the filters.
            firstComposeView.setContent {
                WeekDayTab(
                    tabItems = allTabs,
                    selectedTabItem = viewModel.weekdayTab.observeAsState().value
                        ?: WeekdayTab.NEW,
                    onClickTabItem = { tab ->
                        viewModel.mutableWeekdayTab.value = tab
                        val filterTypeId = viewModel.weekdayTabState.value?.genreId
                        val sortType = viewModel.weekdayTabState.value?.sort
                            ?: HomeViewModel.DEFAULT_SORT_TYPE
                        viewModel.updateTab(tab, filterTypeId, sortType)
                        historyEventTracker?.also {
                            // Runs only while historyEventTracker is set, that is between onStart
                            // and onStop.
                            HistoryEventTracker.trackWeekdayTabTouch(
                                tab.label()
                            )
                        }
                    },
                )
            }
            // The option bar follows three LiveData sources, so it recomposes when the sections,
            // the tab state or the total count changes.
            secondComposeView.setContent {
                val sections = viewModel.sections.observeAsState()
                val sortTypeFilter = viewModel.weekdayTabState.observeAsState()
                val totalCount = viewModel.count.observeAsState()
                // The genre shown is looked up by ID in sections.genres; with no genre ID, or no
                // match, it is null.
                val genre = sections.value?.genres
                    ?.firstOrNull { it.id == sortTypeFilter.value?.genreId }

                // When the tab state has no sort yet, the early return leaves this composition
                // empty, so nothing is drawn until initListeners or a click sets a state.
                WeekdayOptionTab(
                    currentGenre = genre,
                    currentSortType = sortTypeFilter.value?.sort ?: return@setContent,
                    totalCount = totalCount.value,
                    onClickGenre = {
                        viewModel.sections.value?.sectionGenres?.let { genres ->
                            val genreId = viewModel.weekdayTabState.value?.genreId
                            // The event carries the genre list and the selected entry; the
                            // observer in observeViewModel opens the selection sheet from it.
                            viewModel.mutableCategoryEvent.value =
                                Event(Pair(genres, genres.firstOrNull { it.id == genreId }))
                        }
                    },
                    onClickDailyRankAsc = {
                        viewModel.updateTab(
                            viewModel.weekdayTabState.value?.weekday ?: currentTab(),
                            genre?.id,
                            HomeSortTypeModel.DAILY_RANK_ASC
                        )
                    },
                    onClickPublishedDesc = {
                        viewModel.updateTab(
                            viewModel.weekdayTabState.value?.weekday ?: currentTab(),
                            genre?.id,
                            HomeSortTypeModel.PUBLISHED_DESC
                        )
                    }
                )
            }
            // CommonLoadStateAdapter instances wrap the list so that paging load and error rows
            // appear at both ends.
            val concatAdapter =
                homeAdapter.withLoadStateHeaderAndFooter(
                    CommonLoadStateAdapter(),
                    CommonLoadStateAdapter()
                )
            recyclerView.adapter = concatAdapter
            // Three spans per row; the span lookup set in observeViewModel widens direct ad
            // banners to all three.
            recyclerView.layoutManager = GridLayoutManager(requireContext(), 3)

            recyclerView.addItemDecoration(gridItemDecoration)
            recyclerView.addOnScrollListener(scrollListener)
            // Item animations are turned off for this list.
            recyclerView.itemAnimator = null
        }
    }

    /**
     * true shows the placeholder and hides the list; false does the reverse. In both cases the
     * message area is hidden.
     */
    private fun setLoading(isLoaded: Boolean) {
        binding.apply {
            contentLayout.isVisible = false
            recyclerView.isVisible = !isLoaded
            includedBinding.root.isVisible = isLoaded
        }
    }

    /**
     * Leaves only the message area visible, with the retry text. Any exception while updating the
     * views falls back to an error toast.
     */
    private fun showRetryError() {
        try {
            binding.apply {
                setLoading(false)
                contentLayout.isVisible = true
                textView.text =
                    ResourceText(R.string.common_screen_description_retry_error_message)
                        .resolve(requireContext())
                recyclerView.isVisible = false
            }
        } catch (e: Exception) {
            showToastResource(R.string.common_toast_title_error)
        }
    }

    override fun observeViewModel() {
        // Each collector runs only while the view is resumed and restarts on each resume.
        // collectLatest cancels unfinished work for a load state once a newer one arrives.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                homeAdapter.loadStateFlow.collectLatest { loadStates ->
                    // refresh 상태에 따라 로딩, 목록, 에러 화면을 전환합니다.
                    when (loadStates.refresh) {
                        is LoadState.Loading -> {
                            // On a new refresh, a list that already has rows is scrolled back to
                            // the top, and the option bar is shown again at full height.
                            if (binding.recyclerView.childCount > 0) {
                                binding.recyclerView.scrollToPosition(DEFAULT_INDEX)
                                binding.secondComposeView.translationY = 0F
                            }
                            setLoading(true)
                        }
                        is LoadState.NotLoading -> setLoading(false)
                        is LoadState.Error -> showRetryError()
                        else -> binding.contentLayout.isVisible = false
                    }

                    // 더이상 로드할 콘텐츠가 없는 경우
                    if (!loadStates.append.endOfPaginationReached) return@collectLatest

                    // 직접 광고 배너는 한 줄 전체를 차지합니다.
                    withContext(Dispatchers.Main) {
                        // The span lookup is set only once appending has reached its end; before
                        // that, each item keeps the GridLayoutManager default of one span.
                        try {
                            (binding.recyclerView.layoutManager as? GridLayoutManager)?.spanSizeLookup =
                                object : GridLayoutManager.SpanSizeLookup() {
                                    // A view type equal to GridDirectAdBanner's class hash code
                                    // takes the full row of 3 spans; any other view type takes one
                                    // column.
                                    override fun getSpanSize(position: Int): Int {
                                        return try {
                                            when (homeAdapter.getItemViewType(position)) {
                                                GridItem.GridDirectAdBanner::class.hashCode() -> 3
                                                else -> 1
                                            }
                                        } catch (e: IndexOutOfBoundsException) {
                                            // If a position is out of range, the exception is
                                            // logged to Crashlytics and the item gets one span.
                                            FirebaseCrashlytics.getInstance().recordException(e)
                                            1
                                        }
                                    }
                                }
                        } catch (e: Exception) {
                            showRetryError()
                        }
                    }

                    // 배너 있으면서 콘텐츠 데이터가 0개인 경우, 또는 콘텐츠 데이터만 0개인 경우 빈 화면을 띄워줍니다.
                    val isContentEmpty =
                        (viewModel.weekdayTabState.value?.directAd != null && homeAdapter.itemCount == 1) ||
                            (viewModel.weekdayTabState.value?.directAd == null && homeAdapter.itemCount == 0)
                    // With a direct ad, an item count of 1 means only the banner is present; with
                    // no direct ad, a count of 0 means the list is empty. For example, directAd
                    // set and itemCount 1 shows the empty message.
                    if (!isContentEmpty) return@collectLatest
                    setLoading(false)
                    binding.apply {
                        contentLayout.isVisible = true
                        textView.text =
                            ResourceText(R.string.home_screen_description_no_weekday_story)
                                .resolve(requireContext())
                    }
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                // Each new PagingData replaces the adapter's data; collectLatest drops a submit
                // that is still pending when a newer one arrives.
                viewModel.storyListFlow.collectLatest {
                    homeAdapter.submitData(it)
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                // Each emission of refreshFlow scrolls the list back to its first position.
                viewModel.refreshFlow.collectLatest { binding.recyclerView.scrollToPosition(DEFAULT_INDEX) }
            }
        }

        // The sheet lists "All" first and then each genre's resolved name, so every genre sits one
        // position after its index in genres.
        viewModel.categoryEvent.observe(viewLifecycleOwner, EventObserver { (genres, selected) ->
            SelectItemBottomSheet().also { dialog ->
                dialog.title = R.string.common_popup_title_select_genre
                dialog.items =
                    listOf(getString(R.string.ugc_screen_label_all))
                        .plus(genres.map { it.display.resolve(requireContext()) })
                // A selected genre at index 2 gives row 3. A selected genre missing from the list
                // gives indexOf -1, plus 1, which is 0, so "All" is selected.
                dialog.selectedIndex = if (selected != null) genres.indexOf(selected) + 1 else DEFAULT_INDEX
                // Position 0 becomes getOrNull(-1), which is null, so the genre filter is cleared;
                // position 3 picks genres[2]. The weekday and sort are kept, with defaults when
                // there is no state.
                dialog.onClick = { position: Int ->
                    viewModel.updateTab(
                        viewModel.weekdayTabState.value?.weekday ?: currentTab(),
                        genres.getOrNull(position - 1)?.id,
                        viewModel.weekdayTabState.value?.sort
                            ?: HomeViewModel.DEFAULT_SORT_TYPE
                    )
                }
                dialog.show(childFragmentManager, "SelectItemBottomSheet")
            }
        })
    }

    override fun initListeners() {
        viewModel.apply {
            // The tab state is seeded only when none exists, so a recreated view keeps the
            // weekday, genre and sort chosen before.
            if (weekdayTabState.value == null) {
                updateTab(
                    tab = currentTab(),
                    genreId = null,
                    sort = HomeViewModel.DEFAULT_SORT_TYPE
                )
            }
            // Requested on every call, whether or not the state was just seeded.
            loadWeekdayTabTotalCount()
        }
    }

    override fun onDestroyView() {
        // When there is no binding, there are no RecyclerView listeners to detach, so cleanup is
        // skipped.
        if (hasBinding.not()) {
            return super.onDestroyView()
        }
        binding.apply {
            recyclerView.apply {
                removeItemDecoration(gridItemDecoration)
                removeOnScrollListener(scrollListener)
                // Clearing the layout manager and adapter drops the view's references to the
                // fragment's adapter before the view is destroyed.
                layoutManager = null
                adapter = null
            }
        }
        super.onDestroyView()
    }

    /**
     * Lazy because it needs a context; it is the distance the option bar can slide up, 36dp
     * converted to pixels.
     */
    private val filterHeight: Float by lazy { requireContext().floatDpToPx(36f).toFloat() }
    /**
     * Created once per fragment and reused across views; onDestroyView removes it from the old
     * list so it is not added twice.
     */
    private val gridItemDecoration: GridItemDecoration by lazy {
        GridItemDecoration(
            margin =
                requireContext().floatDpToPx(4f),
            spanCount = 3,
            bottomMargin = 0
        )
    }

    /**
     * Moves the option bar against the scroll and clamps it to the range from -filterHeight to 0.
     * With filterHeight 108px, translationY 0 and dy 200 give -200, clamped to -108. Scrolling
     * back with dy -50 gives -58.
     */
    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            binding.apply {
                val distance = secondComposeView.translationY - dy
                // 스크롤한 만큼 필터 영역을 필터 높이 안에서 이동합니다.
                secondComposeView.translationY = distance.coerceIn(-filterHeight, 0f)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // A fresh tracker each time the fragment starts enables tab-click tracking.
        historyEventTracker = HistoryEventTracker()
        // Records the current tab on every start, with an empty label when no tab is set.
        viewModel.weekdayTab.value.also { tab ->
            HistoryEventTracker.trackWeekdayTabTouch(
                tab?.label() ?: ""
            )
        }
    }

    override fun onStop() {
        super.onStop()
        // Stops tab-click tracking until the next onStart.
        historyEventTracker = null
    }
}
