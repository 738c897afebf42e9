/*
 * Shows a web page inside a Compose screen, with a close toolbar, a title, an overflow menu and
 * separate error and loading states. The title and URL come from intent extras and are handed to
 * the view model. The view model's flows then drive the UI: titleFlow fills the toolbar, urlState
 * picks the screen and menuVisible shows the option buttons. System back presses do not finish the
 * activity directly; they become events on the view model's backPressedEvent, which the web screen
 * receives as backEvent. One-off navigation, toast and reload events are collected separately in
 * observeUi.
 */
package com.evnetra.welnezo.webview

import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.Icon
import androidx.compose.material.Scaffold
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.launch
import com.evnetra.app.core.views.compose.component.toolbar.ActionToolbar
import com.evnetra.app.core.views.compose.component.toolbar.ActionToolbarNavigation
import com.evnetra.app.ui.compose.component.etc.RowMarginSpacer
import com.evnetra.welnezo.R
import com.evnetra.welnezo.webview.compose.RetryErrorScreen
import com.evnetra.welnezo.webview.compose.WebViewScreen
import dagger.hilt.android.AndroidEntryPoint
import dimens.Dimens
import app.theme2.DetailDefaults
import ui.base.setStatusBarIconsDark

@AndroidEntryPoint
class WebViewActivity : BaseViewModelActivity<WebViewViewModel>() {
    /**
     * Obtained through viewModels(), so the same instance is kept across configuration changes of
     * this activity.
     */
    override val viewModel: WebViewViewModel by viewModels()

    /**
     * Enabled from construction, so once registered it takes every system back press; its handler
     * never calls finish itself.
     */
    private val backPressedCallback = BackPressedCallback()

    @Composable
    override fun ComposeUi() {
        // Reading the state here recomposes the toolbar whenever titleFlow emits a new title.
        val title = viewModel.titleFlow.collectAsState().value
        Scaffold(
            topBar = {
                ActionToolbar(
                    title = title,
                    icons = listOf {
                        Row(
                            modifier = Modifier.wrapContentSize(),
                        ) {
                            Icon(
                                imageVector = Icons.Filled.MoreVert,
                                contentDescription = null,
                                modifier = Modifier
                                    .size(24.dp)
                                    .clickable(
                                        interactionSource = MutableInteractionSource(),
                                        indication = null,
                                        onClick = { viewModel.toggleMenu() },
                                    ),
                            )
                            RowMarginSpacer(Dimens.actionsEndSpacing)
                        }
                    },
                    onClickNavigation = { finish() },
                    toolbarNavigation = ActionToolbarNavigation.CLOSE,
                )
            },
        ) { paddingValues ->
            Box(
                Modifier
                    .fillMaxSize()
                    .background(DetailDefaults.backgroundColor)
                    .padding(paddingValues),
            ) {

                // Flipped by the overflow icon's toggleMenu call.
                val menuVisible by viewModel.menuVisible.collectAsState()
                val urlState = viewModel.urlState.collectAsState().value
                // Binding the value to state lets the Data branch pass it on, smart-cast, as
                // webViewState.
                when (val state = urlState) {
                    is WebViewState.Data -> {
                        // The saved web state is read from savedStateHandle under the key
                        // "webViewState".
                        WebViewScreen(
                            paddingValues = paddingValues,
                            webViewState = state,
                            isDark = false,
                            backEvent = viewModel.backPressedEvent,
                            reloadEvent = viewModel.reloadEventsView,
                            evaluateJavaScriptEvent = viewModel.scriptEventsView,
                            onReceivedTitle = rememberOnTitleChange(this@WebViewActivity),
                            onReceivedError = rememberOnError(this@WebViewActivity),
                            onFinish = rememberOnClose(this@WebViewActivity),
                            enableZoom = false,
                            savedState = viewModel.savedStateHandle["webViewState"],
                            onSaveState = rememberOnSaveState(this@WebViewActivity),
                        )
                    }
                    is WebViewState.Error -> {
                        // Finishing is the callback handed to the error screen, so that screen's
                        // action leaves the activity.
                        RetryErrorScreen(true, ::finish)
                    }
                    is WebViewState.Loading -> { }
                }

                // Drawn after the content inside the same Box, so the buttons appear on top of the
                // web page or error screen.
                if (menuVisible) {
                    // Every callback is built from the current urlState, whichever of the three
                    // states it holds.
                    OptionButtons(
                        false,
                        onCopyToClipboard = rememberOnToast(this@WebViewActivity, urlState),
                        onShareUrl = rememberOnNavigation(this@WebViewActivity, urlState),
                        onOpenExternalBrowser = rememberOnReloadEvent(this@WebViewActivity, urlState)
                    )
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStatusBarIconsDark(false)
        // Registering with this activity as the lifecycle owner ties the callback to its
        // lifecycle, so it is dropped when the activity is destroyed.
        onBackPressedDispatcher.addCallback(this, backPressedCallback)
    }

    override fun checkIntentExtras() {
        // The title is optional; without the extra, setTitle is not called.
        intent.getStringExtra("TITLE")?.let(viewModel::setTitle)
        val url = intent.getStringExtra("EXTRA_URL")
        // The screen cannot be shown without a URL the view model accepts.
        if (url == null || viewModel.setUrl(url) == null) {
            // For example, an intent with no "EXTRA_URL" extra shows the generic error toast and
            // closes the screen before anything loads.
            Toast.makeText(this, getString(R.string.common_toast_title_error), Toast.LENGTH_LONG).show()
            finish()
        }
    }

    override fun observeUi() {
        // These flows are collected only while the activity is resumed, so the share chooser,
        // the clipboard and the browser are used only when the screen is in front. Collection
        // restarts on each resume.
        lifecycleScope.launch {
            // Each collector runs in its own coroutine, so a slow or long-running collector of one
            // event type does not hold up the other two.
            repeatOnLifecycle(Lifecycle.State.RESUMED, ObserveNavigationEvents(this@WebViewActivity, viewModel))
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.RESUMED, ObserveToastEvents(this@WebViewActivity, viewModel))
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.RESUMED, ObserveReloadEvents(this@WebViewActivity, viewModel))
        }
    }

    // Forwards system back presses to the view model.
    private inner class BackPressedCallback : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // tryEmit returns without suspending, and its result is ignored, so a press the flow
            // cannot accept at once is not retried.
            viewModel.backPressedEvent.tryEmit(Unit)
        }
    }
}
