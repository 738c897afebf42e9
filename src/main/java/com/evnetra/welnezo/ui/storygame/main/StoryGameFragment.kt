/*
 * Shows the story game web page full screen: initData points the view model at one fixed path,
 * webViewBridge wires page callbacks to this fragment's view models, and onResume and onStop
 * toggle the activity-wide fullScreen flag in MainViewModel.
 */
package com.evnetra.welnezo.ui.storygame.main

import androidx.compose.runtime.Composable
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.evnetra.welnezo.MainViewModel
import com.evnetra.welnezo.utils.clearMainActivityState
import com.evnetra.welnezo.webview.bridge.WebViewBridgeHandler
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class StoryGameFragment : StoryGameBaseFragment<StoryGameViewModel, WebViewBridgeHandler>() {

    override val viewModel by viewModels<StoryGameViewModel>()

    private val mainViewModelDelegate by activityViewModels<MainViewModel>()

    override fun initData() {
        val viewModel = viewModel
        // A repeat call on the same view model finds the path already stored and skips reloading
        // the page.
        if (viewModel.currentUrl != "/home/storygame") {
            viewModel.currentUrl = "/home/storygame"
            // Unlike the default, useAuth is true here.
            viewModel.setUrlWithDefaults("/home/storygame", true)
        }
    }

    @Composable
    override fun WebActionToolBar() {
        // Intentionally empty: this screen shows no toolbar content
    }

    override fun webViewBridge(): WebViewBridgeHandler {
        // The onBack lambda itself only calls updateUser(false) on the activity-scoped
        // MainViewModel.
        val bridgeEvent = StoryGameWebViewBridgeEvent(
            this,
            requireActivity(),
            findNavController(),
            onBack = { mainViewModelDelegate.updateUser(false) },
            openWebView = { viewModel.setUrlWithDefaults(it) },
            rewardAdCallback = ::showRewardAdFromWebView,
            deepLinkHandler = viewModel::goToDeepLinkInApp,
            purchaseCallback = viewModel::onPurchase,
        )
        return WebViewBridgeHandler(bridgeEvent)
    }

    /**
     * 전체화면 설정
     */
    override fun onResume() {
        super.onResume()
        // fullScreen is set after exitFullScreen, so it ends true whatever that call leaves in it.
        mainViewModelDelegate.exitFullScreen()
        mainViewModelDelegate.fullScreen.value = true
    }

    /**
     * 전체화면 해제
     */
    override fun onStop() {
        super.onStop()
        // Undoes the flag set in onResume.
        mainViewModelDelegate.fullScreen.value = false
        clearMainActivityState()
    }

}
