/*
 * Builds a full-screen WebView screen and a tap-to-retry error view. WebViewScreen creates one
 * configured WebView, registers a lifecycle observer that is handed onSaveState, and then either
 * restores a saved bundle or loads the URL from webViewState. Three shared flows drive the same
 * WebView: back events step through its history or call onFinish, reload events reload it, and
 * script strings are evaluated in the page. AndroidView hosts that instance, and its update block
 * reapplies the user agent, the JavaScript bridge and fresh client objects built from the current
 * callbacks.
 */
package com.evnetra.welnezo.webview.compose

import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.webkit.ValueCallback
import android.webkit.WebSettings
import android.webkit.WebView
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import app.theme2.DetailDefaults
import theme.Spacing
import com.evnetra.app.ui.compose.component.etc.ColumnMarginSpacer
import com.evnetra.welnezo.R
import com.evnetra.welnezo.webview.compose.LifecycleWebViewObserver
import com.evnetra.welnezo.webview.compose.ScreenWebChromeClient
import com.evnetra.welnezo.webview.compose.ScreenWebViewClient
import com.evnetra.welnezo.webview.compose.JsResultCallback
import com.evnetra.welnezo.webview.WebViewState
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.collectLatest

@Composable
fun ErrorLoadUrl(
    isDark: Boolean,
    onClock: () -> Unit,
) {
    // A tap anywhere in the full-size column calls onClock, and the null indication means no
    // ripple is drawn.
    Column(
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center,
        modifier = Modifier
            .fillMaxSize()
            .clickable(
                interactionSource = MutableInteractionSource(),
                indication = null
            ) { onClock() }
            .padding(Spacing.contentPadding)
    ) {
        // The text colour follows isDark, so dark mode gets the light colour and light mode gets
        // the dark text colour.
        Text(
            text = stringResource(R.string.common_screen_description_retry_error_message),
            color = if (isDark) DetailDefaults.LightColor else DetailDefaults.DarkTextColor
        )

        ColumnMarginSpacer(16)

        Icon(
            imageVector = Icons.Filled.Refresh,
            contentDescription = null,
            modifier = Modifier.size(48.dp)
        )
    }
}

/**
 * 시스템 WebView 사용 ( 하드웨어 가속 활성 )
 */
@Composable
fun WebViewScreen(
    paddingValues: PaddingValues,
    webViewState: WebViewState.Data,
    isDark: Boolean,
    userAgent: String? = null,
    backEvent: SharedFlow<Unit>,
    reloadEvent: SharedFlow<Unit>,
    evaluateJavaScriptEvent: SharedFlow<String>,
    onReceivedTitle: (title: String) -> Unit,
    onReceivedError: () -> Unit,
    onFinish: () -> Unit,
    bridge: Pair<String, Any>? = null,
    onShowImageChooser: ((ValueCallback<Array<Uri>>?) -> Unit)? = null,
    enableZoom: Boolean = true,
    savedState: Bundle?,
    onSaveState: (Bundle) -> Unit,
) {
    val context = LocalContext.current
    // remember has no keys, so this block runs once while the composable stays in the composition.
    // Later changes to isDark or enableZoom therefore never reach the background or the settings.
    val webView = remember {
        val bgColor = if (isDark) {
            Color.Black
        } else {
            Color.White
        }
        WebView(context).apply {
            layoutParams =
                ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
            setBackgroundColor(bgColor.toArgb())
            setLayerType(WebView.LAYER_TYPE_HARDWARE, null)
            settings.apply {
                javaScriptEnabled = true
                domStorageEnabled = true
                allowFileAccess = true
                allowContentAccess = true
                loadsImagesAutomatically = true
                // LOAD_NO_CACHE makes every load go to the network instead of using cached copies.
                cacheMode = WebSettings.LOAD_NO_CACHE
                // The text zoom is fixed at 100 percent only when zoom is turned off. Otherwise
                // the WebView keeps its own text zoom.
                if (!enableZoom) setTextZoom(100)
            }
            overScrollMode = View.OVER_SCROLL_NEVER
        }
    }

    // 라이프 사이클 ( savedState )
    val lifecycle = LocalLifecycleOwner.current.lifecycle
    // Keying on lifecycle means that if the owner changes, the old observer is removed before a
    // new one is added. This leaves one observer on the WebView at a time.
    DisposableEffect(lifecycle) {
        val lifecycleWebViewObserver =
            LifecycleWebViewObserver(onSaveState = onSaveState, webView = webView)
        lifecycle.addObserver(lifecycleWebViewObserver)
        onDispose {
            lifecycle.removeObserver(lifecycleWebViewObserver)
        }
    }

    // Keyed on savedState and the URL, so a new bundle or a new URL runs the restore or load again on the same WebView.
    LaunchedEffect(webView, savedState, webViewState.data.url) {
        // restoreState returns null when it cannot restore. So both a null bundle and a failed
        // restore fall through to loadUrl. For example, on a first launch savedState is null and
        // the URL loads, while a bundle that restores history skips the load.
        val restoredState = savedState?.let { webView.restoreState(it) }
        if (restoredState == null) {
            webView.loadUrl(webViewState.data.url)
        }
    }

    // 뒤로가기
    LaunchedEffect(backEvent) {
        backEvent.collect {
            // collect handles every back event in order. When there is no history left, the screen
            // is finished through onFinish instead.
            if (webView.canGoBack()) webView.goBack() else onFinish()
        }
    }

    // 다시 불러오기
    LaunchedEffect(reloadEvent) {
        reloadEvent.collectLatest {
            webView.reload()
        }
    }

    LaunchedEffect(evaluateJavaScriptEvent) {
        evaluateJavaScriptEvent.collectLatest {
            // Each emitted string runs as script in the current page, and its result goes to a new
            // JsResultCallback.
            webView.evaluateJavascript(it, JsResultCallback())
        }
    }

    // Padding is applied after the background, so the padded margin is painted in the theme colour
    // as well.
    Box(
        modifier =
            Modifier
                .fillMaxSize()
                .background(if (isDark) DetailDefaults.DarkBackgroundColor else DetailDefaults.LightColor)
                .padding(paddingValues)
    ) {
        // The factory hands over the remembered instance, so the effects and the lifecycle
        // observer above act on the view that is actually shown.
        AndroidView(
            factory = {
                return@AndroidView webView
            },
            modifier = Modifier
                .fillMaxSize()
                .background(if (isDark) DetailDefaults.DarkBackgroundColor else DetailDefaults.LightColor),
            update = { webView ->
                if (userAgent != null) {
                    // The suffix is always appended to the default agent, never to the current
                    // one, so repeated updates don't stack it. For example, a default of "X" and a
                    // suffix of "App" give "X App".
                    webView.settings.userAgentString =
                        WebSettings.getDefaultUserAgent(webView.context) + " " + userAgent
                }

                if (bridge != null) {
                    // Pages reach bridge.second under the name bridge.first. Because of how
                    // WebView works, a newly added object becomes visible to script only after the
                    // next page load.
                    webView.addJavascriptInterface(bridge.second, bridge.first)
                }

                webView.webViewClient =
                    ScreenWebViewClient(
                        onReceivedError = onReceivedError,
                        onReceivedTitle = onReceivedTitle,
                        webViewState = webViewState,
                    )
                webView.webChromeClient =
                    ScreenWebChromeClient(
                        onShowImageChooser = onShowImageChooser
                    )
            }
        )
    }
}
