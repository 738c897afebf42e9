/*
 * Shows one story's endings in a two-column grid, with unlocked and locked endings drawn
 * differently, plus counts, an empty state, a final-ending dialog and error toasts. The fragment
 * takes the story id from its arguments, gives it to the view model and calls load. After that,
 * the view model's LiveData streams drive every view change through observers tied to the view
 * lifecycle. One-shot signals (final ending, errors, loading) go through EventObserver so each is
 * handled once. The adapter lives as long as the fragment, while the RecyclerView is rebuilt with
 * each view.
 */
package com.evnetra.welnezo.ui.collection

import analytics.ScreenTracker
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.evnetra.welnezo.MainViewModel
import com.evnetra.welnezo.R
import com.evnetra.welnezo.holder.EndingHolder
import com.evnetra.welnezo.holder.EndingLockHolder
import com.evnetra.welnezo.model.Ending
import com.evnetra.welnezo.navigation.Navigator
import com.evnetra.welnezo.ui.common.dialog.endingcollectiondialog.FinalEndingDialog
import com.evnetra.welnezo.utils.showToastResource
import com.evnetra.welnezo.utils.refreshMainActivity
import com.evnetra.welnezo.utils.clearMainActivityState
import app.ui.binding.EndingCollectionBinding
import event.EventObserver
import androidx.navigation.fragment.findNavController
import com.evnetra.app.ui.list.adapter.ChatAdapter
import com.evnetra.app.ui.list.adapter.AdapterBuilder
import app.welnezo.ending.ErrorState

class EndingCollectionFragment : EndingCollectionFragmentBase<EndingCollectionViewModel, EndingCollectionBinding>() {
    private val mainViewModel by activityViewModels<MainViewModel>()
    override val viewModel: EndingCollectionViewModel by viewModels()

    /**
     * Created lazily from the view model and shared by both holder registrations, so clicks on
     * locked and unlocked items reach the same listener.
     */
    private val event by lazy { EndingUnlockListener(viewModel) }

    /**
     * The holder is chosen by the item's class, so the list may hold only Ending.Unlock and
     * Ending.Lock items.
     */
    private val adapter: ChatAdapter<Any> by lazy {
        ChatAdapter(AdapterBuilder<Any>().apply {
            register(Ending.Unlock::class, EndingHolder.DIFF_CALLBACK, event, EndingHolder.CREATOR)
            register(Ending.Lock::class, EndingLockHolder.DIFF_CALLBACK, event, EndingLockHolder.CREATOR)
        })
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        EndingCollectionBinding.inflate(inflater, container, false)

    override val backFunc: (() -> Unit)? = null

    override fun observeViewModel() {
        // Only a missing arguments bundle returns early and skips load; a missing "event" key
        // gives getInt's default 0, which is stored and loaded.
        viewModel.storyId = arguments?.getInt("event") ?: return
        viewModel.load()
    }

    override fun observeUi() {
        viewModel.entity.observe(viewLifecycleOwner) { entity ->
            binding.textEndingCollectionCount.text = getString(R.string.common_screen_description_string_placeholder).format(entity.userHasCount.toString())
            // With DEFAULT_COUNT at 0, the total label appears only for a positive total. For
            // example, a total of 5 shows the formatted 5 when finished and the unknown-count text
            // otherwise.
            if (entity.totalCount > DEFAULT_COUNT) {
                binding.textEndingCollectionCountAll.visibility = View.VISIBLE
                if (entity.isFinished) {
                    binding.textEndingCollectionCountAll.text = getString(R.string.acheivement_screen_label_count_with_bar).format(entity.totalCount.toString())
                } else {
                    binding.textEndingCollectionCountAll.text = getString(R.string.chatendingcollection_screen_label_unknown_count_with_bar)
                }
            } else {
                binding.textEndingCollectionCountAll.visibility = View.GONE
            }
        }

        viewModel.endings.observe(viewLifecycleOwner) { endings ->
            binding.run {
                // An empty list shows the placeholder image and text and hides the grid; the list
                // is still submitted so the adapter clears old items.
                val isEmpty = endings.isEmpty()
                imgNoEndingCollection.visibility = if (isEmpty) View.VISIBLE else View.GONE
                textNoEndingCollection.visibility = if (isEmpty) View.VISIBLE else View.GONE
                recyclerEndingCollection.visibility = if (!isEmpty) View.VISIBLE else View.GONE
            }
            adapter.submitList(endings)
        }
        viewModel.finalEnding.observe(viewLifecycleOwner, EventObserver { param ->
            FinalEndingDialog().apply {
                this.endingData = param
            }.show(childFragmentManager, "FinalEndingDialog")
        })
        viewModel.error.observe(viewLifecycleOwner, EventObserver { state ->
            when (state) {
                is ErrorState.FinishError -> {
                    // FinishError toasts and then navigates away with null arguments; NormalError
                    // only toasts; other states are ignored.
                    showToastResource(state.msg)
                    Navigator.navigateWithArgs(findNavController(), null)
                }
                is ErrorState.NormalError -> {
                    showToastResource(state.msg)
                }
                else -> {}
            }
        })
        // True refreshes the main activity's state, false clears it.
        viewModel.loadingEventsExposed.observe(viewLifecycleOwner, EventObserver { isLoading ->
            if (isLoading) {
                refreshMainActivity()
            } else {
                clearMainActivityState()
            }
        })
    }

    override fun initViews() {
        binding.recyclerEndingCollection.apply {
            layoutManager = GridLayoutManager(requireContext(), 2)
            adapter = this@EndingCollectionFragment.adapter
        }
    }

    override fun onDestroyView() {
        // The lazy adapter outlives the view, so detaching it before super drops the old
        // RecyclerView's hold on it.
        binding.recyclerEndingCollection.adapter = null
        super.onDestroyView()
    }

    override fun onResume() {
        // Full screen is left before super.onResume, and the root is re-laid out afterwards so it
        // re-measures for the changed window.
        mainViewModel.exitFullScreen()
        super.onResume()
        binding.root.requestLayout()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ScreenTracker.trackFragment(this, "")
    }

    companion object {
        private const val DEFAULT_COUNT = 0
    }
}
