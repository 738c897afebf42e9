/*
 * Feeds the adult tab's list from the shared view model: while the view is at least resumed, each
 * value emitted by genreFlow is submitted to the list adapter.
 */
package com.evnetra.welnezo.ui.main.home.list

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.evnetra.welnezo.ui.main.home.HomeViewModel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class HomeAdultTabFragment : HomeAdultTabBaseFragment() {
    override fun observeUi() {
        super.observeUi()

        val viewModel = homeViewModel as HomeViewModel
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                // collectLatest cancels a submit that is still running when a newer value arrives,
                // and repeatOnLifecycle restarts collection after each resume.
                viewModel.genreFlow.collectLatest { adult ->
                    listAdapter.submitData(adult)
                }
            }
        }
    }
}
