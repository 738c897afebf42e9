/*
 * Feeds one genre tab's list: the genre id taken from the fragment arguments selects a flow in the
 * view model's pendingMap, and that flow's values go to the list adapter while the view is
 * resumed.
 */
package com.evnetra.welnezo.ui.main.home.list

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.evnetra.welnezo.ui.main.home.HomeViewModel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class HomeGenreTabFragment : HomeGenreTabBaseFragment() {
    /**
     * Computed on first access; null when there are no arguments or no "param_genre" entry.
     */
    val genreId: String? by lazy { arguments?.getString("param_genre") }

    override fun observeUi() {
        super.observeUi()

        val viewModel = homeViewModel as HomeViewModel
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                // With no id, or no flow stored under it, nothing is collected and the list keeps
                // its contents.
                genreId?.let {
                    viewModel.pendingMap[it]?.collectLatest { genre ->
                        listAdapter.submitData(genre)
                    }
                }
            }
        }
    }
}
