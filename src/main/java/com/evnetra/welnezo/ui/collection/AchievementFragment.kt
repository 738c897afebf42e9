/*
 * Shows achievements in a three-column grid for the int "event" argument, and reflects the view
 * model's LiveData streams on screen. observeViewModel reads the argument and starts the load.
 * observeUi ties the achievement count labels and the adapter to the loaded pair, opens a popup
 * for each unlock event, shows a toast for each error, and switches main activity state with the
 * loading events. initViews attaches the lazily built adapter, and onDestroyView detaches it
 * again.
 */
package com.evnetra.welnezo.ui.collection

import analytics.ScreenTracker
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import com.evnetra.welnezo.R
import com.evnetra.welnezo.holder.AchievementHolder
import com.evnetra.welnezo.holder.AchievementLockHolder
import com.evnetra.welnezo.model.Achievement
import com.evnetra.welnezo.navigation.Navigator
import com.evnetra.welnezo.ui.common.dialog.AchievementPopupDialog
import com.evnetra.welnezo.utils.clearMainActivityState
import com.evnetra.welnezo.utils.refreshMainActivity
import com.evnetra.welnezo.utils.showToastResource
import app.ui.binding.AchievementFragmentBinding
import app.welnezo.ending.ErrorState
import event.EventObserver
import com.evnetra.app.ui.list.adapter.AdapterBuilder
import com.evnetra.app.ui.list.adapter.ChatAdapter

class AchievementFragment : AchievementFragmentBase<AchievementViewModel, AchievementFragmentBinding>() {
    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): AchievementFragmentBinding =
        AchievementFragmentBinding.inflate(inflater, container, false)

    private val _viewModel: AchievementViewModel by viewModels()
    override val viewModel: AchievementViewModel
        get() = _viewModel

    /**
     * Built once from the view model and shared as the listener by both holder types.
     */
    private val event by lazy { AchievementUnlockListener(_viewModel) }
    /**
     * The lazy delegate keeps one adapter for the fragment instance, so the same adapter outlives
     * view recreation and is attached again in initViews.
     */
    private val adapter by lazy {
        ChatAdapter(
            builder = AdapterBuilder<Achievement>().apply {
                add(
                    Achievement.Unlock::class,
                    AchievementHolder.diffCallback,
                    event,
                    AchievementHolder.CREATOR
                )
                add(
                    Achievement.Lock::class,
                    AchievementLockHolder.diffCallback,
                    event,
                    AchievementLockHolder.CREATOR
                )
            }
        )
    }
    /**
     * Null here, so this fragment gives the base class no back action.
     */
    override val backFunc: (() -> Unit)? = null

    override fun observeViewModel() {
        // With no arguments bundle, load is never called, and a missing "event" key reads as 0.
        arguments?.let { arg ->
            val argument = arg.getInt("event")
            _viewModel.load(argument)
        }
    }

    override fun observeUi() {
        // first is the unlock count and second is the loaded data, which is only read when the
        // count is above zero.
        _viewModel.achievements.observe(viewLifecycleOwner, { result ->
            val unlockCount = result.first
            val data = result.second
            // For example, a count of 5 fills both labels and submits the list, while 0 writes 0
            // and hides the total label without touching the adapter, so earlier items stay shown.
            if (unlockCount > DEFAULT_VALUE) {
                val text = String.format(
                    getString(R.string.common_screen_description_string_placeholder),
                    data!!.achievementCount
                )
                binding.textAchievementCount.text = text

                binding.textAchievementCountAll.visibility = View.VISIBLE
                binding.textAchievementCountAll.text =
                    String.format(
                        getString(R.string.acheivement_screen_label_count_with_bar),
                        data.achievementTotalCount
                    )
                // ListAdapter-style diffing against the current list uses the diff callbacks given
                // in the builder.
                adapter.submitList(data.achievements)
            } else {
                binding.textAchievementCount.text = String.format(
                    getString(R.string.common_screen_description_string_placeholder), DEFAULT_VALUE
                )
                binding.textAchievementCountAll.visibility = View.GONE
            }
        })

        // Each unlock builds a new popup in SHOW mode, hosted by childFragmentManager under a
        // fixed tag.
        _viewModel.unlockEvents.observe(
            viewLifecycleOwner,
            EventObserver { unlock ->
                AchievementPopupDialog().apply {
                    title = unlock.title
                    imageUrl = unlock.imageUrl
                    description = unlock.description
                    dialogType = AchievementPopupDialog.DialogType.SHOW
                }.show(childFragmentManager, "AchievementPopupDialog")
            }
        )

        _viewModel.errors.observe(
            viewLifecycleOwner,
            EventObserver { error ->
                when (error) {
                    is ErrorState.NormalError -> showToastResource(error.msg)
                    is ErrorState.NetworkError -> showToastResource(error.msg)
                    is ErrorState.FinishError -> {
                        showToastResource(error.msg)
                        // A Finish also navigates with null arguments after the toast. A
                        // Normal only shows the toast.
                        Navigator.navigateWithArgs(findNavController(), null)
                    }
                }
            }
        )

        // true calls refreshMainActivity and false calls clearMainActivityState.
        _viewModel.loadingEventsExposed.observe(
            viewLifecycleOwner,
            EventObserver { isLoading ->
                if (isLoading) {
                    refreshMainActivity()
                } else {
                    clearMainActivityState()
                }
            }
        )
    }

    override fun initViews() {
        binding.recyclerAchievement.apply {
            // The column count is fixed at 3.
            layoutManager = GridLayoutManager(requireContext(), 3)
            // The qualified this is needed because inside apply a bare adapter would refer to the
            // RecyclerView's own property.
            adapter = this@AchievementFragment.adapter
        }
    }

    override fun onDestroyView() {
        // This drops the view's link to the longer-lived adapter, and it runs before super so
        // binding is still read first.
        binding.recyclerAchievement.adapter = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Forces a fresh layout pass on every resume.
        binding.root.requestLayout()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ScreenTracker.trackFragment(this, "")
    }

    companion object {
        /**
         * This is both the count threshold for showing data and the number shown when nothing is
         * unlocked.
         */
        private const val DEFAULT_VALUE = 0
    }
}
