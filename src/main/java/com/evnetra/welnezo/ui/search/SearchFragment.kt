/*
 * Hosts the search screen as Compose content inside a view-binding layout and turns
 * SearchViewModel's events into navigation, main-activity state changes and toasts. The overridden
 * hooks give BaseSearchFragment the binding, the view model and the setup steps. initViews casts
 * the binding to SearchFragmentBinding, so createBinding must keep returning that type. The
 * activity-scoped MainViewModel is state shared with the host: on resume this fragment switches it
 * to full screen with a dark status bar, and on stop it sets the status bar back to white.
 */
package com.evnetra.welnezo.ui.search

import android.os.Build
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBinding
import ui.base.BaseViewModel
import com.evnetra.welnezo.MainViewModel
import com.evnetra.welnezo.R
import com.evnetra.welnezo.navigation.NavigationEvent
import com.evnetra.welnezo.navigation.Navigator
import com.evnetra.welnezo.ui.details.NavigationBundles
import com.evnetra.welnezo.ui.search.compose.searchScreen
import com.evnetra.welnezo.utils.clearMainActivityState
import com.evnetra.welnezo.utils.findNavControllerForDestination
import com.evnetra.welnezo.utils.refreshMainActivity
import com.evnetra.welnezo.utils.showToastResource
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.SearchFragmentBinding
import event.EventObserver
import app.welnezo.ending.ErrorState

@AndroidEntryPoint
class SearchFragment : BaseSearchFragment<BaseViewModel, ViewBinding>() {

    private val searchViewModel: SearchViewModel by viewModels()
    private val mainViewModel: MainViewModel by activityViewModels()
    /**
     * Read lazily, so the arguments are only looked at on first use. On API 33 and up the bundle
     * is unpacked through NavigationBundles, and below that through the "event" key. A missing
     * bundle gives null.
     */
    private val searchEvent by lazy {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.let { NavigationBundles.getToSearchEvent(it) as NavigationEvent.ToSearch? }
        } else {
            arguments?.getParcelable("event") as NavigationEvent.ToSearch?
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        return SearchFragmentBinding.inflate(inflater, container, false)
    }

    override fun getViewModel(): BaseViewModel {
        return searchViewModel
    }

    override fun observeViewModel() {}

    override fun initListeners() {
        // Each observer is tied to viewLifecycleOwner, so it is removed when the view is destroyed
        // rather than when the fragment is.
        searchViewModel.navigationEvents.observe(viewLifecycleOwner, EventObserver {
            Navigator.navigateTo(findNavControllerForDestination(R.id.navSearch), it)
        })

        searchViewModel.loadingEventsExposed.observe(viewLifecycleOwner, EventObserver {
            if (it) {
                refreshMainActivity()
            } else {
                clearMainActivityState()
            }
        })

        searchViewModel.uiEvents.observe(viewLifecycleOwner, EventObserver {
            when (it) {
                is ErrorState.NormalError -> {
                    showToastResource(it.msg)
                }
                is ErrorState.NetworkError -> {
                    showToastResource(it.msg)
                }
                is ErrorState.FinishError -> {
                    showToastResource(it.msg)
                    Navigator.navigateWithArgs(findNavController(), null)
                }
            }
        })
    }

    override fun initViews() {
        (binding as SearchFragmentBinding).composeView.apply {
            setContent {
                searchScreen(
                    viewModel = searchViewModel,
                    onBackNavigation = ::backNavigation,
                    previousScreenGaParam = searchEvent?.previousTabGaParam.orEmpty()
                )
            }
        }
    }

    /**
     * The system back press and the screen's own back callback share this single path.
     */
    override fun getBackPressAction(): () -> Unit = ::backNavigation

    private fun backNavigation() {
        Navigator.navigateWithArgs(findNavController(), null)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        mainViewModel.fullScreen.value = true
        mainViewModel.enterFullScreen()
        // Reapplied on each resume because onStop sets the color back to white.
        mainViewModel.statusBarColor.setValue(R.color.g_r_a_y900)
    }

    override fun onStop() {
        super.onStop()
        mainViewModel.statusBarColor.setValue(R.color.w_h_i_t_e)
    }
}
