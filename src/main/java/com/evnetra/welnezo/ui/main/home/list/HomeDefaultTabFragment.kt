/*
 * Shows a paged, three-column grid of home section items and switches between the list, a loading
 * placeholder and an error message. The adapter maps each HomeSectionItem subtype to its own
 * holder, and every holder shares one HomeActionListener built on the activity-scoped
 * HomeViewModel. observeUi reacts to the adapter's paging refresh state and to the home screen's
 * refresh requests, while the view is resumed. initViews attaches the adapter, the grid layout and
 * the spacing decoration, and onDestroyView detaches them from the RecyclerView again.
 */
package com.evnetra.welnezo.ui.main.home.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.paging.LoadState
import androidx.recyclerview.widget.GridLayoutManager
import com.evnetra.welnezo.ui.main.common.DelegateAdapter
import com.evnetra.welnezo.ui.main.common.BaseViewModelFragment
import com.evnetra.app.ui.list.adapter.GridItemDecoration
import com.evnetra.welnezo.R
import com.evnetra.welnezo.holder.home.genre.DefaultTabAdmobStoryCoverHolder
import com.evnetra.welnezo.holder.home.genre.DefaultTabDescHolder
import com.evnetra.welnezo.holder.home.genre.DefaultTabDirectAdBannerHolder
import com.evnetra.welnezo.holder.home.genre.DefaultTabSectionTitleHolder
import com.evnetra.welnezo.holder.home.genre.DefaultTabStoryCoverHolder
import com.evnetra.welnezo.model.home.HomeSectionItem
import com.evnetra.welnezo.ui.main.common.CommonLoadStateAdapter
import com.evnetra.welnezo.ui.main.home.HomeActionListener
import com.evnetra.welnezo.ui.main.home.HomeViewModel
import com.evnetra.welnezo.utils.showToastResource
import ui.base.BaseViewModel
import ui.base.ConfirmViewModel
import com.evnetra.app.core.utils.dpToPx
import app.ui.binding.HomeDefaultTabFragmentBinding
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import text.ResourceText

@Suppress("unused")
abstract class HomeDefaultTabFragment : BaseViewModelFragment<BaseViewModel, HomeDefaultTabFragmentBinding>() {
    companion object {
        private const val DEFAULT_INDEX = 0
    }

    /**
     * Fragment-scoped view model, exposed to the base class as viewModel; homeViewModel below is
     * shared with the host activity and supplies the action listener and refreshFlow.
     */
    private val genreViewModel by viewModels<ConfirmViewModel>()
    val homeViewModel by activityViewModels<HomeViewModel>()

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): HomeDefaultTabFragmentBinding {
        return HomeDefaultTabFragmentBinding.inflate(inflater, container, false)
    }

    override val viewModel: BaseViewModel get() = genreViewModel

    /**
     * Lazy because requireContext only works once attached; the same instance is added in
     * initViews and removed in onDestroyView, so removal matches what was added.
     */
    private val gridItemDecoration: GridItemDecoration by lazy {
        GridItemDecoration(dpToPx(requireContext(), 4f), 1, 0)
    }

    /**
     * One listener instance is handed to every holder type registered below.
     */
    private val event by lazy {
        HomeActionListener(homeViewModel)
    }

    /**
     * Built once per fragment instance, so it outlives a destroyed view; each register call pairs
     * a HomeSectionItem subclass with its diff callback and holder creator.
     */
    internal val listAdapter by lazy {
        DelegateAdapter.createWithGeneric<HomeSectionItem> {
            register(
                HomeSectionItem.DirectAdBanner::class,
                DefaultTabDirectAdBannerHolder.DIFF_CALLBACK,
                event,
                DefaultTabDirectAdBannerHolder.CREATOR
            )
            register(
                HomeSectionItem.AdmobStoryCover::class,
                DefaultTabAdmobStoryCoverHolder.DIFF_CALLBACK,
                event,
                DefaultTabAdmobStoryCoverHolder.CREATOR
            )
            register(
                HomeSectionItem.Desc::class,
                DefaultTabDescHolder.DIFF_CALLBACK,
                event,
                DefaultTabDescHolder.CREATOR
            )
            register(
                HomeSectionItem.SectionTitle::class,
                DefaultTabSectionTitleHolder.DIFF_CALLBACK,
                event,
                DefaultTabSectionTitleHolder.CREATOR
            )
            register(
                HomeSectionItem.StoryCover::class,
                DefaultTabStoryCoverHolder.DIFF_CALLBACK,
                event,
                DefaultTabStoryCoverHolder.CREATOR
            )
        }
    }

    override fun observeViewModel() {
    }

    override fun observeUi() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops when the view leaves RESUMED and restarts on resume; collectLatest
            // drops handling of an older state when a newer one arrives.
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                listAdapter.loadStateFlow.collectLatest { loadStates ->
                    when (loadStates.refresh) {
                        is LoadState.NotLoading -> {
                            showPlaceholder(false)
                        }
                        is LoadState.Loading -> {
                            // Jumps to the top before the list is hidden, but only when the list
                            // already has children.
                            if (binding.recyclerDefaultHome.childCount > 0) {
                                binding.recyclerDefaultHome.scrollToPosition(0)
                            }
                            showPlaceholder(true)
                        }
                        is LoadState.Error -> {
                            // showPlaceholder(false) hides layoutDescription and shows the list,
                            // so the lines after it must run afterwards to show the retry message
                            // and hide the list; any exception here falls back to an error toast.
                            try {
                                showPlaceholder(false)
                                binding.layoutDescription.isVisible = true
                                binding.textNone.text = ResourceText(R.string.common_screen_description_retry_error_message).resolve(requireContext())
                                binding.recyclerDefaultHome.isGone = true
                            } catch (e: Exception) {
                                showToastResource(R.string.common_toast_title_error)
                            }
                        }
                        else -> {
                            binding.layoutDescription.isGone = true
                            showPlaceholder(false)
                        }
                    }
                }
            }
        }

        // Scroll back to the top whenever the home screen requests a refresh
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                homeViewModel.refreshFlow.collectLatest {
                    // DEFAULT_INDEX is 0, the first adapter position.
                    binding.recyclerDefaultHome.scrollToPosition(DEFAULT_INDEX)
                }
            }
        }
    }

    override fun initViews() {
        binding.recyclerDefaultHome.apply {
            // The header and footer CommonLoadStateAdapter instances render the prepend and append
            // load states around the paged items.
            adapter = listAdapter.withLoadStateHeaderAndFooter(
                CommonLoadStateAdapter(),
                CommonLoadStateAdapter(),
            )
            // Three spans per row; HomeGridSpanLookup decides per position how many spans an item
            // covers, so a span size of 3 fills a row and 1 takes a third.
            layoutManager = GridLayoutManager(requireContext(), 3).apply {
                spanSizeLookup = HomeGridSpanLookup(this@HomeDefaultTabFragment)
            }
            addItemDecoration(gridItemDecoration)
            // With no item animator, inserts and changes are drawn without animation.
            itemAnimator = null
        }
    }

    /**
     * Always hides the description and shows exactly one of list or placeholder: true hides the
     * list and shows the placeholder, false does the reverse.
     */
    private fun showPlaceholder(isShow: Boolean) {
        binding.apply {
            layoutDescription.visibility = View.GONE
            recyclerDefaultHome.isVisible = !isShow
            placeholderLayout.root.isVisible = isShow
        }
    }

    override fun onDestroyView() {
        // Skipped when no binding exists; clearing the decoration, layout manager and adapter
        // drops the view's references to objects that live as long as the fragment.
        if (hasBinding) {
            with(binding) {
                recyclerDefaultHome.removeItemDecoration(gridItemDecoration)
                recyclerDefaultHome.layoutManager = null
                recyclerDefaultHome.adapter = null
            }
        }
        super.onDestroyView()
    }
}
