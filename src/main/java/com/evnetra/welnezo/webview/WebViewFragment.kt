/*
 * Shows a web page whose URL comes from a ToWebView navigation argument, read once on first use.
 * initData loads that URL or leaves the screen, and each reload event from the view model runs it
 * again while resumed. Page calls reach this fragment's view model and the activity-wide
 * MainViewModel through a bridge.
 */
package com.evnetra.welnezo.webview

import androidx.compose.runtime.Composable
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import kotlinx.coroutines.launch
import com.evnetra.welnezo.MainViewModel
import com.evnetra.welnezo.navigation.NavigationEvent
import com.evnetra.welnezo.navigation.Navigator
import com.evnetra.welnezo.utils.getParcelableArgument
import com.evnetra.welnezo.webview.bridge.WebViewBridgeEventImpl
import com.evnetra.welnezo.webview.bridge.WebViewBridgeHandler

class WebViewFragment : BaseWebViewFragment<BaseSpWebViewViewModel, WebViewBridgeHandler>() {

    /**
     * Owned by this fragment, but built through Hilt's activity-level factory.
     */
    private val baseViewModel: BaseSpWebViewViewModel by viewModels { DefaultViewModelFactories.getActivityFactory(requireActivity(), defaultViewModelProviderFactory) }
    /**
     * Scoped to the activity, so other screens see the same full-screen flag and user updates.
     */
    private val mainViewModel: MainViewModel by activityViewModels()

    private val params: NavigationEvent.ToWebView? by lazy {
        getParcelableArgument(NavigationEvent.ToWebView::class.java)
    }

    override fun backFunc(): () -> Unit {
        // The same call initData makes when there is no argument.
        return { Navigator.navigateWithArgs(findNavController(), null) }
    }

    override val viewModel: BaseSpWebViewViewModel
        get() = baseViewModel

    override fun initData() {
        // Leave the screen when there is no argument or the URL could not be loaded
        params?.let {
            baseViewModel.loadUrl(it.url)
        } ?: run { Navigator.navigateWithArgs(findNavController(), null) }
    }

    override fun observeUi() {
        super.observeUi()
        with(baseViewModel) {
            lifecycleScope.launch {
                // Collection stops on pause and restarts on each resume.
                lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                    reloadEventsView.collect { initData() }
                }
            }
        }
    }

    /**
     * This screen draws no toolbar actions.
     */
    @Composable
    override fun WebActionToolBar() {}

    override fun webViewBridge(): WebViewBridgeHandler {
        // A page asking to open another URL loads it into this same view model, and purchase
        // requests are ignored.
        val event = WebViewBridgeEventImpl(
            activity = requireActivity(),
            navController = findNavController(),
            onBack = { mainViewModel.updateUser(false) },
            openWebView = { baseViewModel.loadUrl(it) },
            showRewardAd = ::showRewardAdFromWebView,
            deepLinkHandler = baseViewModel::goToDeepLinkInApp,
            onPurchase = { _, _ -> }
        )
        return WebViewBridgeHandler(event)
    }

    override fun onResume() {
        super.onResume()
        // Full screen is switched on after exitFullScreen runs, and onStop clears it again.
        mainViewModel.apply {
            exitFullScreen()
            fullScreen.value = true
        }
    }

    override fun onStop() {
        super.onStop()
        mainViewModel.fullScreen.value = false
    }
}
