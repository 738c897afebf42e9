/*
 * Shows a paged ranking of stories for one play type, with a toolbar, a loading view and
 * load-state header and footer rows. The play type comes from the navigation event in the fragment
 * arguments and is handed to RankingStoriesViewModel. The fragment collects the view model's
 * paging flow into a DelegateAdapter. Item taps go through RankingStoriesEventHandler back to the
 * view model. The view model's navigation and URL events come back here to move between screens or
 * open a link.
 */
package com.evnetra.welnezo.ui.ranking

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.paging.LoadState
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import com.evnetra.welnezo.MainViewModel
import com.evnetra.welnezo.R
import com.evnetra.welnezo.holder.more.RankingListDirectAdBannerHolder
import com.evnetra.welnezo.holder.more.RankingListStoryHolder
import com.evnetra.welnezo.holder.more.RankingListTripleRowHolder
import com.evnetra.welnezo.model.RankingListHolderData
import com.evnetra.welnezo.navigation.NavigationEvent
import com.evnetra.welnezo.navigation.Navigator
import com.evnetra.welnezo.ui.details.NavigationBundles
import com.evnetra.welnezo.ui.main.common.CommonLoadStateAdapter
import event.EventObserver
import ui.base.BaseViewModel
import text.ResourceText
import text.TextResource
import com.evnetra.app.ui.list.adapter.AdapterBuilder
import com.evnetra.welnezo.ui.main.common.DelegateAdapter
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.ui.binding.ToolbarInnerListBinding

class RankingStoriesFragment : BaseRankingFragment<BaseViewModel, ViewBinding>() {
    private val rankingViewModel by viewModels<RankingStoriesViewModel>()
    private val mainViewModel by activityViewModels<MainViewModel>()
    private val eventHandler by lazy {
        RankingStoriesEventHandler(rankingViewModel)
    }
    /**
     * Resolved once, on first access. Android 13 and later read it through NavigationBundles, and
     * older versions use the untyped getParcelable under the key "event". It is null when there
     * are no arguments or no event.
     */
    private val playTypeId by lazy {
        val navigation = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.let { NavigationBundles.getToRankingStoriesEvent(it) as NavigationEvent.ToRankingStories? }
        } else {
            @Suppress("DEPRECATION")
            arguments?.getParcelable<NavigationEvent.ToRankingStories>("event")
        }
        navigation?.playTypeId
    }

    /**
     * Each registration ties one RankingListHolderData subclass to a diff callback, the shared
     * eventHandler and a holder creator, so rows are picked by the item's runtime class.
     * TripleRowStory passes RankingListTripleRowHolder itself where the others pass DIFF_CALLBACK.
     */
    private val listAdapter by lazy {
        DelegateAdapter(AdapterBuilder<RankingListHolderData>().apply {
            add(RankingListHolderData.Story::class, RankingListStoryHolder.DIFF_CALLBACK, eventHandler, RankingListStoryHolder.CREATOR)
            add(RankingListHolderData.TripleRowStory::class, RankingListTripleRowHolder, eventHandler, RankingListTripleRowHolder.CREATOR)
            add(RankingListHolderData.DirectAdBanner::class, RankingListDirectAdBannerHolder.DIFF_CALLBACK, eventHandler, RankingListDirectAdBannerHolder.CREATOR)
        })
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        return ToolbarInnerListBinding.inflate(inflater, container, false)
    }

    override fun getViewModel(): BaseViewModel = rankingViewModel

    /**
     * Only passes the play type to the view model. The list itself is collected in initListeners.
     */
    override fun observeViewModel() {
        rankingViewModel.setRequestData(
            playTypeId = playTypeId,
        )
    }

    override fun initListeners() {
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                // Only the refresh state drives the screen. While loading, the loading view shows
                // and the list hides. On error, both are hidden. Otherwise only the list shows.
                // Each new refresh also jumps back to the top.
                listAdapter.loadStateFlow.collectLatest { loadStates ->
                    with(binding as ToolbarInnerListBinding) {
                        innerBinding.root.isVisible = loadStates.refresh is LoadState.Loading
                        recyclerRanking.isVisible = loadStates.refresh !is LoadState.Loading && loadStates.refresh !is LoadState.Error
                        if (loadStates.refresh is LoadState.Loading) {
                            recyclerRanking.scrollToPosition(0)
                        }
                    }
                }
            }
        }

        with(rankingViewModel) {
            lifecycleScope.launch {
                repeatOnLifecycle(Lifecycle.State.RESUMED) {
                    // submitData suspends until the next PagingData arrives, and collectLatest
                    // cancels it then. Collection stops below RESUMED and starts again on resume.
                    rankingStories.collectLatest { pagingData ->
                        listAdapter.submitData(pagingData)
                    }
                }
            }
            navigation.observe(viewLifecycleOwner, EventObserver { event ->
                Navigator.navigateTo(findNavController(), event)
            })
            urlEvents.observe(viewLifecycleOwner, EventObserver { url ->
                try {
                    requireActivity().startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                } catch (e: Exception) {
                    // Ignored when no activity can open the link
                }
            })
        }
    }

    override fun initViews() {
        with(binding as ToolbarInnerListBinding) {
            val title: TextResource = ResourceText(R.string.home_screen_title_ranking)
            actionToolbar.apply {
                setOnBackClickListener {
                    Navigator.navigateWithArgs(findNavController(), null)
                }
                setTitle(title.getString(requireContext()))
            }
            // The RecyclerView gets a ConcatAdapter wrapping listAdapter, not listAdapter itself.
            // The header and footer rows show the prepend and append load states.
            recyclerRanking.adapter = listAdapter.withLoadStateHeaderAndFooter(
                header = CommonLoadStateAdapter(),
                footer = CommonLoadStateAdapter(),
            )
            recyclerRanking.layoutManager = LinearLayoutManager(requireContext())
        }
    }

    override fun onDestroyView() {
        // The lazily built listAdapter lives as long as the fragment, not the view. Detaching it
        // and the layout manager drops the RecyclerView's links to them before the view is
        // destroyed.
        if (hasBinding) {
            with(binding as ToolbarInnerListBinding) {
                recyclerRanking.layoutManager = null
                recyclerRanking.adapter = null
            }
        }
        super.onDestroyView()
    }

    override fun onResume() {
        // Runs on every resume, through the activity-scoped view model, before the base class
        // resumes.
        mainViewModel.exitFullScreen()
        super.onResume()
    }
}
