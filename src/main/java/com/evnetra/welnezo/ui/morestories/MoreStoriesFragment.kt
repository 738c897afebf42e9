/*
 * Shows one section's stories as a paged list that the user can switch between a three-column grid
 * and a single-column list, and can re-sort through a bottom sheet. The navigation argument
 * supplies the section, genre, title and play type. refreshList turns those, plus the chosen sort
 * and layout, into a new requestData value on the view model. The fragment then feeds the view
 * model's paging stream into whichever of its two adapters the initialLoad flag selects. The same
 * flag decides the adapter, layout manager, decoration and toolbar icon in initViews, the toggle
 * handler and the delete refresh, so those places have to change together.
 */
package com.evnetra.welnezo.ui.morestories

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.paging.LoadState
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.evnetra.app.core.utils.floatDpToPx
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
import com.evnetra.welnezo.model.home.HomeItem
import com.evnetra.welnezo.model.home.HomeListSection
import com.evnetra.welnezo.model.home.HomeSortTypeModel
import com.evnetra.welnezo.model.home.ListRenderType
import com.evnetra.welnezo.navigation.NavigationEvent
import com.evnetra.welnezo.navigation.Navigator
import com.evnetra.welnezo.ui.main.home.list.StoryMorePopupFactory
import com.evnetra.welnezo.utils.clearMainActivityState
import com.evnetra.welnezo.utils.getParcelableArgument
import com.evnetra.welnezo.utils.refreshMainActivity
import com.evnetra.welnezo.utils.showToastResource
import com.evnetra.app.ui.list.adapter.AdapterBuilder
import com.evnetra.welnezo.ui.main.common.DelegateAdapter
import analytics.AnalyticsLogger
import app.ui.binding.ToastListBinding
import event.EventObserver
import com.evnetra.welnezo.ui.main.common.CommonLoadStateAdapter
import com.evnetra.welnezo.model.types.PlayType
import app.welnezo.ending.ErrorState
import text.ResourceText
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * Paging load states, sort changes, popups, deletions, navigation, links and ad errors all arrive
 * from the view model and are handled in observeUi, which is bound to the view lifecycle.
 */
class MoreStoriesFragment : HiltMoreStoriesFragment<MoreStoriesViewModel, ToastListBinding>() {

    override val viewModel: MoreStoriesViewModel by viewModels()

    private val mainViewModel: MainViewModel by activityViewModels()
    /**
     * One listener wraps the view model and is shared by every holder in both adapters, so clicks
     * from either layout reach the same view model.
     */
    private val event by lazy { MoreStoriesListener(viewModel) }

    /**
     * Builds the list-layout adapter, which maps each HomeItem subtype to its horizontal holder.
     * It is lazy and owned by the fragment, so it outlives any single view.
     */
    private val listAdapter by lazy {
        DelegateAdapter(AdapterBuilder<HomeItem>().apply {
            register(
                HomeItem.StoryCover::class,
                MoreStoryHorizontalHolder.DIFF_CALLBACK,
                event,
                MoreStoryHorizontalHolder.CREATOR
            )

            register(
                HomeItem.ReadingStoryCover::class,
                MoreReadingStoryHorizontalHolder.DIFF_CALLBACK,
                event,
                MoreReadingStoryHorizontalHolder.CREATOR
            )

            register(
                HomeItem.DirectAdBanner::class,
                MoreStoryDirectAdBannerHolder.DIFF_CALLBACK,
                event,
                MoreStoryDirectAdBannerHolder.CREATOR
            )

            register(
                HomeItem.AdmobNative::class,
                MoreStoryAdmobHorizontalStoryHolder.DIFF_CALLBACK,
                event,
                MoreStoryAdmobHorizontalStoryHolder.CREATOR
            )
        })
    }

    /**
     * Builds the grid-layout adapter. It covers the same four HomeItem subtypes as listAdapter but
     * uses the vertical holders, except the direct-ad banner, which shares its holder with the
     * list.
     */
    internal val gridAdapter by lazy {
        DelegateAdapter(AdapterBuilder<HomeItem>().apply {
            register(
                HomeItem.StoryCover::class,
                MoreStoryVerticalHolder.DIFF_CALLBACK,
                event,
                MoreStoryVerticalHolder.CREATOR
            )

            register(
                HomeItem.ReadingStoryCover::class,
                MoreReadingStoryVerticalHolder.DIFF_CALLBACK,
                event,
                MoreReadingStoryVerticalHolder.CREATOR
            )

            register(
                HomeItem.DirectAdBanner::class,
                MoreStoryDirectAdBannerHolder.DIFF_CALLBACK,
                event,
                MoreStoryDirectAdBannerHolder.CREATOR
            )

            register(
                HomeItem.AdmobNative::class,
                MoreStoryAdmobVerticalStoryHolder.DIFF_CALLBACK,
                event,
                MoreStoryAdmobVerticalStoryHolder.CREATOR
            )
        })
    }

    private val gridItemDecoration by lazy {
        // The 4dp spacing is converted to pixels from the context, so the first access must happen
        // while the fragment is attached.
        GridItemDecoration(requireContext().floatDpToPx(4f), 1, 0)
    }

    /**
     * This is non-null only between onStart and onStop. The analytics calls are wrapped in its
     * let, so events are logged only while the fragment is started.
     */
    private var moreStoriesUtils: MoreStoriesUtils? = null

    private val gridLayoutManager: GridLayoutManager by lazy {
        // Three spans per row, with span sizes per position decided by MoreStoriesSpanSizeLookup,
        // which is given this fragment.
        GridLayoutManager(requireContext(), 3).apply {
            spanSizeLookup = MoreStoriesSpanSizeLookup(this@MoreStoriesFragment)
        }
    }

    private val linearLayoutManager: LinearLayoutManager by lazy {
        LinearLayoutManager(
            requireContext(),
            LinearLayoutManager.VERTICAL,
            false
        )
    }

    /**
     * Each of these properties reads the same ToMoreStories argument and caches its field on first
     * access. If the argument is missing, they become null, except analyticsSectionParam, which
     * falls back to an empty string.
     */
    private val sectionId: String? by lazy {
        getParcelableArgument(NavigationEvent.ToMoreStories::class.java)?.sectionId
    }
    private val genreId: String? by lazy {
        getParcelableArgument(NavigationEvent.ToMoreStories::class.java)?.genreId
    }

    private val title: String? by lazy {
        getParcelableArgument(NavigationEvent.ToMoreStories::class.java)?.title
    }

    private val analyticsSectionParam: String by lazy {
        getParcelableArgument(NavigationEvent.ToMoreStories::class.java)?.analyticsSectionParam ?: ""
    }

    private val playTypeId: String? by lazy {
        getParcelableArgument(NavigationEvent.ToMoreStories::class.java)?.playTypeId
    }

    private val fromHistoryTab: Boolean? by lazy {
        getParcelableArgument(NavigationEvent.ToMoreStories::class.java)?.fromHistoryTab
    }


    override fun createBinding(layoutInflater: LayoutInflater, parent: ViewGroup?): ToastListBinding =
        ToastListBinding.inflate(layoutInflater, parent, false)

    override val backFunc: () -> Unit get() = ::backNavigation

    private fun backNavigation() {
        Navigator.navigateWithArgs(findNavController(), null)
    }

    /**
     * The adapters, layout managers and decoration are lazy fields that live as long as the
     * fragment. They are detached here so a recreated RecyclerView can take them again, because
     * RecyclerView rejects a LayoutManager that is still attached to another view.
     */
    override fun onDestroyView() {

        if (hasBinding) {
            binding.listView.run {
                removeItemDecoration(gridItemDecoration)
                layoutManager = null
                adapter = null
            }
        }
        super.onDestroyView()
    }

    /**
     * requestType is the sort that was active when the sheet opened. Choosing that same sort again
     * does nothing, while any other sort reloads the list in the current layout and scrolls to the
     * top.
     */
    internal fun showSortBottomSheet(requestType: HomeSortTypeModel) {
        val sortBottomSheetFragment = StorySortComposeBottomSheet()
        sortBottomSheetFragment.sortData = StorySortComposeBottomSheet.Data(
            currentHomeSortTypeModel = requestType,
            onClickSortTypes = fun(type: HomeSortTypeModel) {
                if (requestType != type) {
                    refreshList(type, renderToList(), true)

                    moreStoriesUtils?.let {
                        // The order label is the localized display text with its spaces removed,
                        // read through the sheet's own context when the click happens.
                        AnalyticsLogger.logEvent(
                            "touch_change_more_order",
                            "section" to analyticsSectionParam.plus("_더보기"),
                            "order" to type.display.getText(sortBottomSheetFragment.requireContext())
                                .replace(" ", "")
                        )
                    }
                }
            }
        )
        sortBottomSheetFragment.show(childFragmentManager, "StorySortBottomSheet")
    }

    /**
     * A true initialLoad means the grid is showing.
     */
    private fun renderToList() =
        if (viewModel.initialLoad) ListRenderType.Grid else ListRenderType.Horizontal

    /**
     * Does nothing about the request when the section argument is missing. It publishes a new
     * request only when the sort or the layout differs from the last one, so repeat calls with the
     * same values do not restart paging. scrollToTop still applies either way.
     */
    private fun refreshList(
        requestType: HomeSortTypeModel?,
        listRenderType: ListRenderType,
        scrollToTop: Boolean
    ) {
        sectionId?.let { sectionId ->
            val last = viewModel.requestData.value

            if (last?.homeSortTypeModel != requestType || last?.renderType != listRenderType) {
                val configUseCase = viewModel.configUseCase
                // The sort type is stored and compared by its string value
                val sortValue = when (sectionId) {
                    // For the New section, a null request keeps the previously stored sort and
                    // otherwise falls back to RANDOM. For example, a first load with no prior
                    // request yields RANDOM.
                    HomeListSection.New.sectionId -> {
                        requestType?.typeId
                            ?: viewModel.requestData.value?.homeSortTypeModel?.typeId
                            ?: HomeSortTypeModel.RANDOM.typeId
                    }
                    else -> {
                        requestType?.typeId
                            ?: configUseCase.getUserNameCache().ifEmpty { null }
                            ?: HomeSortTypeModel.SHOW_ORDER_DESC.typeId
                    }
                }
                // The chosen value is stored in the config use case before the request is built.
                configUseCase.setDefaultTypeId(sortValue)
                val isDirectAdEnabled = viewModel.analytics.remoteConfigService.isStoryListAdEnabled()
                // The string is mapped back to the enum, and any value other than the five listed
                // becomes UPDATED_DESC. The play type is the first PlayType whose non-null
                // playTypeValue equals playTypeId, so a null or unmatched id yields PlayType.All.
                viewModel.requestData.value = MoreStoriesViewModel.RequestData(
                    sectionId = sectionId,
                    genreId = genreId,
                    homeSortTypeModel = when (sortValue) {
                        HomeSortTypeModel.RANDOM.typeId -> HomeSortTypeModel.RANDOM
                        HomeSortTypeModel.NUM_LIKES_DESC.typeId -> HomeSortTypeModel.NUM_LIKES_DESC
                        HomeSortTypeModel.NUM_PLAY_DESC.typeId -> HomeSortTypeModel.NUM_PLAY_DESC
                        HomeSortTypeModel.NUM_VIEWS_DESC.typeId -> HomeSortTypeModel.NUM_VIEWS_DESC
                        HomeSortTypeModel.UPDATED_ASC.typeId -> HomeSortTypeModel.UPDATED_ASC
                        else -> HomeSortTypeModel.UPDATED_DESC
                    },
                    renderType = listRenderType,
                    showAdmobNative = isDirectAdEnabled,
                    analyticsSectionParam = analyticsSectionParam,
                    playType = PlayType.values().firstOrNull { it.playTypeValue != null && it.playTypeValue == playTypeId } ?: PlayType.All,
                    fromHistoryTab = fromHistoryTab
                )
            }

        }
        if (scrollToTop) {
            binding.listView.scrollToPosition(INITIAL_INDEX)
        }
    }

    /**
     * The first request uses no explicit sort and the layout that initialLoad currently selects.
     */
    override fun observeViewModel() {
        refreshList(
            null, renderToList(), false
        )
    }

    override fun observeUi() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection runs only while the view is resumed and restarts on each resume. Both
            // adapters are watched even though only one is attached, and either one showing a
            // refresh in progress triggers refreshMainActivity.
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                // Load state flows never complete, so each one is collected in its own coroutine
                launch {
                    listAdapter.loadStateFlow.collectLatest {
                        if (it.refresh is LoadState.Loading) {
                            refreshMainActivity()
                        } else {
                            clearMainActivityState()
                        }

                        if (it.refresh is LoadState.Error) {
                            showToastResource(R.string.common_toast_title_error)
                        }
                    }
                }

                launch {
                    gridAdapter.loadStateFlow.collectLatest {
                        if (it.refresh is LoadState.Loading) {
                            refreshMainActivity()
                        } else {
                            clearMainActivityState()
                        }

                        if (it.refresh is LoadState.Error) {
                            showToastResource(R.string.common_toast_title_error)
                        }
                    }
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                // collectLatest drops an unfinished submission when a newer PagingData arrives.
                // Each page stream goes to the adapter selected at the moment of emission, so
                // initialLoad must already be flipped before refreshList publishes a new layout.
                viewModel.pagingData.collectLatest {
                    if (viewModel.initialLoad) {
                        gridAdapter.submitData(it)
                    } else {
                        listAdapter.submitData(it)
                    }
                }
            }
        }

        with(viewModel) {
            // Each new request updates the sort label and rebinds its click handler, so the sheet
            // always opens with the sort currently in effect.
            requestData.observe(viewLifecycleOwner) { data ->
                with(binding) {
                    val requestType = data.homeSortTypeModel
                    val sortTypeText = requestType.display.getText(requireContext())
                    statusText.text = sortTypeText
                    statusText.setOnClickListener { showSortBottomSheet(requestType) }
                }
            }

            sectionEvent.observe(viewLifecycleOwner, EventObserver {
                // Opens a popup for a reading story, from which the story can be deleted by its
                // readingId or its details opened with the item's position and label.
                StoryMorePopupFactory.createStoryMorePopup(
                    requireContext(),
                    storyName = it.storyName,
                    onDeleteClick = { deleteReadingStory(it.readingId) },
                    onStoryInfoClick = {
                        navigateToDetails(
                            id = it.storyId,
                            playType = it.playType,
                            analyticsSectionParam = it.analyticsSectionParam,
                            position = it.index,
                            label = it.label
                        )
                    }
                ).show(childFragmentManager, "ReadingStoryMoreBottomSheetFactory")
            })

            deleteEvent.observe(viewLifecycleOwner, EventObserver {
                // A successful delete reloads only the adapter that is on screen.
                if (viewModel.initialLoad) {
                    gridAdapter.refresh()
                } else {
                    listAdapter.refresh()
                }
            })

            navigationEvent.observe(viewLifecycleOwner, EventObserver {
                Navigator.navigateTo(findNavController(), it)
            })

            messageEvent.observe(viewLifecycleOwner, EventObserver {
                try {
                    // The event payload is parsed as a URI and opened with ACTION_VIEW.
                    requireActivity().startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(it)))
                } catch (e: Exception) {
                    // Links that no activity can open are ignored
                }
            })

            directAdEvent.observe(viewLifecycleOwner, EventObserver {
                // A NormalError only shows its message, a FinishError also leaves the screen, and
                // any other state is ignored.
                when (it) {
                    is ErrorState.NormalError -> {
                        showToastResource(it.msg)
                    }
                    is ErrorState.FinishError -> {
                        showToastResource(it.msg)
                        backNavigation()
                    }
                    else -> {
                    }
                }
            })

            loading.observe(viewLifecycleOwner) {
                with(binding) {
                    // The sort row is shown while loading is true and hidden otherwise.
                    layoutSort.visibility = if (it) View.VISIBLE else View.GONE
                }
            }
        }
    }

    override fun initViews() {
        binding.toolbar.run {
            setOnBackClickListener { backNavigation() }
            // The Ranking section gets neither a title nor a layout toggle button.
            if (sectionId != HomeListSection.Ranking.sectionId) {
                setTitle(this@MoreStoriesFragment.title ?: "")
                // The icon shows the layout that a tap will switch to, not the current one.
                setRightButton(
                    if (viewModel.initialLoad) R.drawable.ic_list_render_type_horizontal
                    else R.drawable.ic_list_render_type_grid
                ) {
                    moreStoriesUtils?.let {
                        AnalyticsLogger.logEvent(
                            "touch_change_more_order",
                            "section" to analyticsSectionParam.plus("_더보기"),
                            "view_type" to if (!viewModel.initialLoad) "그리드" else "리스트"
                        )
                    }
                    // Switching to the list swaps the adapter and layout manager and removes the
                    // grid spacing. It then flips the flag before calling refreshList, whose
                    // changed renderType makes the request differ from the last one.
                    if (viewModel.initialLoad) {
                        viewModel.initialLoad = !viewModel.initialLoad
                        binding.listView.apply {
                            adapter = listAdapter.withLoadStateHeaderAndFooter(
                                CommonLoadStateAdapter(),
                                CommonLoadStateAdapter()
                            )
                            layoutManager = linearLayoutManager
                            removeItemDecoration(gridItemDecoration)
                        }
                        setRightButtonIcon(R.drawable.ic_list_render_type_grid)
                        refreshList(null, ListRenderType.Horizontal, true)
                        binding.toast.setMessage(
                            ResourceText(R.string.morestory_toast_title_type_horizontal).getText(requireContext())
                        )
                    } else {
                        // This is the reverse switch back to the grid, which adds the spacing
                        // decoration again.
                        viewModel.initialLoad = !viewModel.initialLoad
                        binding.listView.apply {
                            adapter = gridAdapter.withLoadStateHeaderAndFooter(
                                CommonLoadStateAdapter(),
                                CommonLoadStateAdapter()
                            )
                            layoutManager = gridLayoutManager
                            addItemDecoration(gridItemDecoration)
                        }
                        setRightButtonIcon(R.drawable.ic_list_render_type_horizontal)
                        refreshList(null, ListRenderType.Grid, true)
                        binding.toast.setMessage(
                            ResourceText(R.string.morestory_toast_title_type_vertical).getText(requireContext())
                        )
                    }
                }
            }
        }

        // This sets up the layout for a new view from the view model's initialLoad, which is kept
        // across view recreation. Each adapter is wrapped with load-state header and footer rows.
        binding.listView.apply {
            if (viewModel.initialLoad) {
                adapter = gridAdapter.withLoadStateHeaderAndFooter(
                    CommonLoadStateAdapter(),
                    CommonLoadStateAdapter()
                )
                layoutManager = gridLayoutManager
                addItemDecoration(gridItemDecoration)
            } else {
                adapter = listAdapter.withLoadStateHeaderAndFooter(
                    CommonLoadStateAdapter(),
                    CommonLoadStateAdapter()
                )
                layoutManager = linearLayoutManager
                removeItemDecoration(gridItemDecoration)
            }

            setHasFixedSize(true)
            // Item animations are turned off, so adapter updates, such as the refresh after a
            // delete, redraw without animating.
            itemAnimator = null
        }
    }

    override fun onResume() {
        // Full-screen mode is left before the fragment resumes.
        mainViewModel.exitFullScreen()
        super.onResume()
    }

    override fun onStart() {
        super.onStart()
        moreStoriesUtils = MoreStoriesUtils()
    }

    override fun onStop() {
        super.onStop()
        moreStoriesUtils = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A view event is logged only for the Reading and Favorite sections.
        if (sectionId == HomeListSection.Reading.sectionId) {
            AnalyticsLogger.logEvent("view_profile_tab_reading_story")
        } else if (sectionId == HomeListSection.Favorite.sectionId) {
            AnalyticsLogger.logEvent("view_profile_tab_like_story")
        }
    }

    companion object {
        const val INITIAL_INDEX = 0
    }
}
