/*
 * Shows a web page inside a fragment. On start, it reads the navigation arguments, builds a
 * relative path with section and tab query parameters, and gives it to the view model to load.
 * Without arguments it calls the navigator with no arguments instead. A bridge turns page events
 * into native actions: back, loading another URL, reward ads, deep links and purchases. The shared
 * activity full-screen flag is set on resume and cleared on stop.
 */
package com.evnetra.welnezo.ui.storygame.morestories

import androidx.compose.runtime.Composable
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.evnetra.welnezo.MainViewModel
import com.evnetra.welnezo.navigation.NavigationEvent
import com.evnetra.welnezo.navigation.Navigator
import com.evnetra.welnezo.utils.getParcelableArgument
import com.evnetra.welnezo.webview.bridge.WebViewBridgeEventImpl
import com.evnetra.welnezo.webview.bridge.WebViewBridgeHandler

class StoryGameMoreStoriesFragment : StoryGameMoreStoriesBaseFragment<StoryGameMoreStoriesViewModel, WebViewBridgeHandler>() {
  override val viewModel: StoryGameMoreStoriesViewModel by viewModels()
  private val mainViewModel: MainViewModel by activityViewModels()
  /**
   * Lazy, so the arguments are read once on first access. It is null when the fragment was opened
   * without them.
   */
  private val params: NavigationEvent.ToStoryGameMoreStories? by lazy {
    getParcelableArgument(NavigationEvent.ToStoryGameMoreStories::class.java)
  }

  override fun initData() {
    // Copying the lazy property into a local lets the null check smart-cast it.
    val params = params
    if (params != null) {
      // For sectionId 3 and tabId 5 the path becomes "/more/storygame?sectionId=3&tabId=5". The
      // list always holds two entries, so the "?" branch is always taken.
      val queries = arrayListOf("sectionId=${params.sectionId}", "tabId=${params.tabId}")
      viewModel.loadUrl(
        "/more/storygame" + if (queries.isNotEmpty()) "?" + queries.joinToString("&") else "",
      )
    } else {
      Navigator.navigateWithArgs(findNavController(), null)
    }
  }

  @Composable
  override fun WebActionToolBar() {
  }

  override fun webViewBridge(): WebViewBridgeHandler = WebViewBridgeHandler(
    WebViewBridgeEventImpl(
      activity = requireActivity(),
      navController = findNavController(),
      onBack = {
        mainViewModel.updateUser(false)
      },
      openWebView = {
        viewModel.loadUrl(it)
      },
      showRewardAd = ::showRewardAdFromWebView,
      deepLinkHandler = viewModel::goToDeepLinkInApp,
      onPurchase = viewModel::onPurchase,
    ),
  )

  override fun onResume() {
    super.onResume()
    mainViewModel.exitFullScreen()
    mainViewModel.fullScreen.value = true
  }

  override fun onStop() {
    super.onStop()
    // This resets the flag set in onResume, so it is true only from resume until stop.
    mainViewModel.fullScreen.value = false
  }
}
