/*
 * Shows a web page inside a full-screen dialog built with Compose. The caller sets url before the
 * view is initialised; initView passes it to the view model, or closes the dialog when it is null.
 * The view model's urlFlow decides what is drawn: a WebViewScreen for data, a retry screen for
 * errors and nothing while loading. Page scripts reach the app through a bridge whose callbacks
 * lead back into this dialog's view model, the activity-wide MainViewModel or the nav controller.
 */
package com.evnetra.welnezo.webview

import android.os.Bundle
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.evnetra.app.architecture.base.compose.BaseFullscreenDialogFragment
import com.evnetra.welnezo.MainViewModel
import kotlinx.coroutines.flow.MutableSharedFlow
import com.evnetra.welnezo.navigation.Navigator
import com.evnetra.welnezo.webview.bridge.WebViewBridgeHandler
import com.evnetra.welnezo.webview.compose.RetryErrorScreen
import com.evnetra.welnezo.webview.compose.WebViewScreen

class WebViewDialog : BaseFullscreenDialogFragment<BaseWebViewViewModel>() {
    /**
     * Read only by initView. If it is still null at that point, the dialog is dismissed without
     * loading anything.
     */
    var url: String? = null
    /**
     * This view model is scoped to the activity, so it is shared with the activity and its other
     * fragments. The bridge's onBack callback calls updateUser(false) on it.
     */
    private val mainViewModel: MainViewModel by activityViewModels()

    // The dialog has no Hilt component of its own: its view model comes from the Hilt factory of
    // the screen that shows it.
    override val viewModel: BaseWebViewViewModel by viewModels(factoryProducer = {
        parentFragment?.defaultViewModelProviderFactory ?: requireActivity().defaultViewModelProviderFactory
    })

    /**
     * A non-null url goes to setUrl, which the view model turns into the states that urlFlow
     * emits. A later openWebView call from the bridge reuses setUrl to load a new page in this
     * same dialog.
     */
    override fun initView() {
        url?.let { viewModel.setUrl(it) }
            ?: dismiss()
    }

    override fun initViewModel() {
        // Touching the lazy delegate creates the view model.
        viewModel
    }

    @Composable
    private fun WebActionToolBar() = Unit

    /**
     * Builds the dialog's whole UI. The content recomposes every time urlFlow emits, so a new URL
     * or an error replaces the screen in place.
     */
    override fun createComposeView(): ComposeView {
        val context = requireContext()
        return ComposeView(context).apply {
            setContent {
                // Disposes the composition when the view tree's lifecycle owner is destroyed, not
                // when the view is detached from its window.
                setViewCompositionStrategy(
                    ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
                )

                // The when branches check the state's type. Loading draws an empty content area.
                // Error shows a retry screen whose button calls reload on the view model.
                Scaffold(
                    topBar = {
                        WebActionToolBar()
                    },
                    content = { paddingValues ->
                        when (val state = viewModel.urlFlow.collectAsState().value) {
                            is WebViewState.Data -> {
                                // This is the bundle stored under "webViewState" in the view
                                // model's saved state, or null if nothing has been saved. It is
                                // passed to WebViewScreen as savedState, while onSaveState gives
                                // new state back to saveWebViewState.
                                val fixedScreenShotInfo: Bundle? =
                                    viewModel.savedStateHandle.get<Bundle>("webViewState")

                                // The bridge is exposed to page scripts under the name
                                // "androidWelnezoWebViewApi". Closing navigates with null
                                // arguments rather than calling dismiss.
                                WebViewScreen(
                                    paddingValues = paddingValues,
                                    webViewState = state,
                                    isDark = false,
                                    userAgent = "welnezo_android",
                                    backEvent = remember { MutableSharedFlow<Unit>() },
                                    reloadEvent = viewModel.reloadEventsView,
                                    evaluateJavaScriptEvent = viewModel.scriptEventsView,
                                    onReceivedTitle = { viewModel.setTitle(it) },
                                    onReceivedError = { },
                                    onFinish = {
                                        Navigator.navigateWithArgs(findNavController(), null)
                                    },
                                    bridge = "androidWelnezoWebViewApi" to
                                            WebViewBridgeHandler(
                                                WebViewDialogBridge(
                                                    dialog = this@WebViewDialog,
                                                    fragmentActivity = requireActivity(),
                                                    navController = findNavController(),
                                                    onBack = {
                                                        mainViewModel.updateUser(false)
                                                    },
                                                    openWebView = { viewModel.setUrl(it) },
                                                    rewardAdCallback = { _, _, _ -> },
                                                    deepLinkHandler = viewModel::goToDeepLinkInApp,
                                                    purchaseCallback = { _, _ -> }
                                                )
                                            ),
                                    savedState = fixedScreenShotInfo,
                                    onSaveState =
                                    { viewModel.saveWebViewState(it) }
                                )
                            }

                            is WebViewState.Error ->
                                RetryErrorScreen(true) { viewModel.reload() }

                            is WebViewState.Loading -> {}
                        }
                    }
                )
            }
        }
    }
}
