/*
 * Hosts a web page inside a fragment through Compose, choosing what to show from the state that
 * the view model's urlFlow holds. While it is Loading, the fragment only refreshes the main
 * activity. Once it holds Data, it shows a WebView with a JavaScript bridge. On Error, it shows a
 * retry screen. Loading starts in initData. A WebView error writes an Error value into the view
 * model's urlState, and the retry screen's action calls reload. Resuming sets the activity-wide
 * fullScreen flag and stopping clears it.
 */
package com.evnetra.welnezo.ui.main.reels

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.compose.material.Scaffold
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.update
import com.evnetra.welnezo.MainViewModel
import com.evnetra.welnezo.navigation.Navigator
import com.evnetra.welnezo.utils.clearMainActivityState
import com.evnetra.welnezo.utils.refreshMainActivity
import com.evnetra.welnezo.webview.WebViewState
import com.evnetra.welnezo.webview.compose.RetryErrorScreen
import com.evnetra.welnezo.webview.compose.WebViewScreen
import androidx.navigation.fragment.findNavController

class ReelsFragment
: ReelsFragmentHiltBase<ReelsViewModel>() {

    override val viewModel : ReelsViewModel by viewModels()

    // Activity-scoped, so the fullScreen flag set here is shared with the hosting activity and any
    // other fragment that reads the same view model.
    private val mainViewModel: MainViewModel by activityViewModels()

    override fun initView() {

    }

    override fun initData() {
        viewModel.loadData()
    }

    override fun createComposeView(): ComposeView {
        return ComposeView(requireContext()).apply {
            setContent {
                // Ties disposal of the composition to the view tree's lifecycle, so it ends with
                // the fragment's view rather than with the fragment instance.
                setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
                Scaffold { paddingValues ->
                    val state = viewModel.urlFlow.collectAsStateWithLifecycle()
                    when (val webViewStateValue = state.value) {
                        is WebViewState.Loading -> {
                            refreshMainActivity()
                        }
                        is WebViewState.Data -> {
                            refreshMainActivity()
                            // Rebuilt on each recomposition in the Data state. onNavigate opens
                            // the URL in an external app through ACTION_VIEW, and any exception
                            // from startActivity, such as no app handling the URI, is ignored.
                            val reelsWebViewBridgeEventImpl = ReelsWebViewBridgeEventImpl(
                                requireActivity(),
                                onNavigate = { url ->
                                    val webpage: Uri = Uri.parse(url)
                                    val intent = Intent(Intent.ACTION_VIEW, webpage)
                                    try {
                                        requireActivity().startActivity(intent)
                                    } catch (_: Exception) {
                                    }
                                }
                            )
                            val reelsWebViewBridge = ReelsWebViewBridge(reelsWebViewBridgeEventImpl)

                            // The bridge is exposed to page scripts under the name reelsWeb.
                            // backEvent is remembered so the same flow survives recomposition. The
                            // WebView state is restored from the savedStateHandle key webViewState
                            // and is written back through saveWebViewState.
                            WebViewScreen(
                                paddingValues = paddingValues,
                                webViewState = webViewStateValue,
                                isDark = false,
                                userAgent = "welnezo_android",
                                backEvent = remember { MutableSharedFlow<Unit>() },
                                reloadEvent = viewModel.reloadEventsView,
                                evaluateJavaScriptEvent = viewModel.scriptEventsView,
                                onReceivedTitle = { title ->
                                    viewModel.setTitle(title)
                                    clearMainActivityState()
                                },
                                onReceivedError = {
                                    viewModel.urlState.update { WebViewState.Error(it.data) }
                                },
                                onFinish = {
                                    val navController = this@ReelsFragment.findNavController()
                                    Navigator.navigateWithArgs(navController, null)
                                },
                                bridge = Pair("reelsWeb", reelsWebViewBridge),

                                savedState = viewModel.savedStateHandle.get<Bundle>("webViewState"),
                                onSaveState = {
                                    viewModel.saveWebViewState(it)
                                }
                            )
                        }
                        is WebViewState.Error -> {
                            // Retrying delegates to the view model's reload.
                            RetryErrorScreen(true) {
                                viewModel.reload()
                            }
                        }
                        else -> {
                        }
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears main-activity state when the fragment itself is destroyed, as onReceivedTitle
        // also does when a title arrives.
        clearMainActivityState()
    }

    override fun onResume() {
        super.onResume()
        // exitFullScreen runs before the flag is set to true. onStop later sets the flag back to
        // false.
        mainViewModel.exitFullScreen()
        mainViewModel.fullScreen.value = true
    }

    override fun onStop() {
        super.onStop()
        mainViewModel.fullScreen.value = false
    }
}
