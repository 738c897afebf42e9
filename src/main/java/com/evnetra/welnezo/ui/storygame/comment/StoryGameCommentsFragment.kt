/*
 * Shows a web-based comments screen for a story game. initData turns the navigation arguments into
 * a relative /comment URL and passes it to the view model, or leaves the screen when there are no
 * arguments. The web bridge sends web actions back to the view model: loading URLs, deep links and
 * purchases. On back it asks the activity-scoped MainViewModel to update the user. The shared
 * full-screen flag is set on in onResume and cleared in onStop.
 */
package com.evnetra.welnezo.ui.storygame.comment

import androidx.compose.runtime.Composable
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.evnetra.welnezo.MainViewModel
import com.evnetra.welnezo.model.types.PlayType
import com.evnetra.welnezo.navigation.NavigationEvent
import com.evnetra.welnezo.navigation.Navigator
import com.evnetra.welnezo.utils.getParcelableArgument
import com.evnetra.welnezo.webview.bridge.WebViewBridgeEventImpl
import com.evnetra.welnezo.webview.bridge.WebViewBridgeHandler

/**
 *  스토리게임 관련 코멘트 화면
 *  - 역할:
 *    - MainViewModel 로 user update trigger 발생
 */
class StoryGameCommentsFragment: StoryGameCommentsBaseFragment<StoryGameCommentsViewModel, WebViewBridgeHandler>() {
    private val commentsViewModel by viewModels<StoryGameCommentsViewModel>()
    private val mainViewModel: MainViewModel by activityViewModels()
    /**
     * Read lazily on first use, so the arguments are parsed only once; the value is null when no
     * ToStoryGameComments argument was passed.
     */
    private val params by lazy { getParcelableArgument(NavigationEvent.ToStoryGameComments::class.java) }

    override val viewModel: StoryGameCommentsViewModel get() = commentsViewModel
    override fun backFunc(): () -> Unit
        = { Navigator.navigateWithArgs(findNavController(), null) }

    override fun initData() {
        params?.let {
            // Optional IDs become null entries, and filterNotNull drops them; for example storyId
            // 7, no chapterId and chapterIndex 2 give
            // "/comment?storyId=7&chapterIndex=2&playType=" followed by the StoryGame play type
            // value.
            val appendQueryParams = listOf(
                "storyId=${it.storyId}",
                it.chapterId?.let { chapterId ->
                    "chapterId=$chapterId"
                },
                it.chapterIndex?.let { chapterIndex ->
                    "chapterIndex=$chapterIndex"
                },
                "playType=${PlayType.StoryGame.playTypeValue}"
            ).filterNotNull()
            val url = "/comment${appendQueryParams.takeIf { params -> params.isNotEmpty() }?.joinToString("&", prefix = "?") ?: ""}"

            commentsViewModel.setUrl(url = url)
        } ?: run {
            // Without arguments there is no story to show, so the screen leaves the same way the
            // back action does.
            Navigator.navigateWithArgs(findNavController(), null)
        }
    }

    @Composable
    override fun WebActionToolBar() {}

    override fun webViewBridge(): WebViewBridgeHandler
        = WebViewBridgeHandler(
            WebViewBridgeEventImpl(
                activity = requireActivity(),
                navController = findNavController(),
                onBack = { mainViewModel.updateUser(false) },
                openWebView = { url -> commentsViewModel.setUrl(url) },
                showRewardAd = ::showRewardAdFromWebView,
                deepLinkHandler = commentsViewModel::goToDeepLinkInApp,
                onPurchase = commentsViewModel::onPurchase
            )
        )

    override fun onResume() {
        super.onResume()
        mainViewModel.exitFullScreen()
        mainViewModel.fullScreen.value = true
    }

    override fun onStop() {
        super.onStop()
        mainViewModel.fullScreen.value = false
    }
}
