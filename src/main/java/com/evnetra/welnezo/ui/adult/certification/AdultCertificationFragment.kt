/*
 * Shows an age-verification page in a WebView and passes its result back to the app. onCreate logs
 * the view and asks the activity-wide MainViewModel to leave full screen. initView then wires up
 * the view model's outputs: a success flow refreshes the user in MainViewModel, a close event runs
 * backFunc, and navigation events go to Navigator. The Compose screen builds the WebView only once
 * header data exists, and the page reports its result through a JavaScript bridge. Back presses
 * reach the view model first, then run the same backFunc.
 */
package com.evnetra.welnezo.ui.adult.certification

import analytics.AnalyticsLogger
import android.os.Bundle
import android.view.ViewGroup
import android.webkit.WebView
import androidx.activity.OnBackPressedCallback
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.viewinterop.AndroidView
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import co.ab180.airbridge.Airbridge
import com.evnetra.welnezo.MainViewModel
import com.evnetra.welnezo.R
import com.evnetra.welnezo.navigation.NavigationEvent
import com.evnetra.welnezo.navigation.Navigator
import com.evnetra.welnezo.utils.findNavControllerForDestination
import dagger.hilt.android.AndroidEntryPoint
import event.EventObserver
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import theme.BackgroundColor
import app.webview.AdultWebViewClient
import app.webview.ConsoleLogChromeClient
import app.webview.JsBridge

@AndroidEntryPoint
class AdultCertificationFragment : HiltAdultCertificationFragment<AdultCertificationViewModel>() {

    override val viewModel: AdultCertificationViewModel by viewModels()

    private val mainViewModel: MainViewModel by activityViewModels()

    /**
     * A getter, so each read builds a new lambda, and the nav controller is looked up only when
     * the lambda is invoked, not when the fragment is constructed.
     */
    val backFunc: () -> Unit
        get() = {
            Navigator.navigateWithArgs(
                findNavControllerForDestination(R.id.navAdultCertification),
                null
            )
        }

    override fun getOnBackPressed(): (() -> Unit)? = backFunc

    /**
     * Enabled from construction, so it handles back as soon as it is registered. onBack runs
     * before backFunc so the view model sees the back press before navigation starts.
     */
    private val backCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            viewModel.onBack()
            backFunc()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Both trackers get the same event name on every creation of this fragment.
        AnalyticsLogger.logEvent("view_age_verification")
        Airbridge.trackEvent("view_age_verification", null, null, null, null, null)

        mainViewModel.exitFullScreen()
    }

    override fun initData() {
        with(viewModel) {
        }
    }

    override fun initView() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection runs only while the view is RESUMED. It is cancelled on pause and starts
            // again on resume. collectLatest drops an unfinished block when a newer value arrives,
            // and each emission calls updateUser(true).
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                viewModel.certificationSuccessFlow.collectLatest {
                    mainViewModel.updateUser(true)
                }
            }
        }

        // The event's payload is ignored. Any close event just runs backFunc.
        viewModel.closeEventLiveData.observe(viewLifecycleOwner, EventObserver { NOT_USED ->
            backFunc()
        })

        viewModel.navigationEventLiveData.observe(
            viewLifecycleOwner,
            EventObserver { event: NavigationEvent ->
                Navigator.navigateTo(findNavControllerForDestination(R.id.navAdultCertification), event)
            }
        )
    }

    override fun createComposeView(): ComposeView {
        return ComposeView(requireContext()).apply {
            setContent {
                AdultCertificationScreen(
                    viewModel = viewModel
                )
            }
        }
    }

    /**
     * backCallback is a field, so every call returns the same instance.
     */
    override fun getBackPressCallback(): OnBackPressedCallback {
        return backCallback
    }

    @Composable
    fun AdultCertificationScreen(viewModel: AdultCertificationViewModel) {
        // collectAsState recomposes this screen whenever headerData changes.
        val headerData = viewModel.headerData.collectAsState().value
        val certificationWebView: MutableState<WebView?> = remember { mutableStateOf(null) }

        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(
                    color = BackgroundColor,
                    shape = RectangleShape
                ),
            contentAlignment = Alignment.Center
        ) {

            // Until header data arrives, only the empty background is shown. AndroidView runs its
            // factory once, so the WebView client keeps the headerData captured at that moment.
            if (headerData != null) {
                AndroidView(
                    factory = { context ->
                        WebView(context).apply {
                            layoutParams = ViewGroup.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.MATCH_PARENT
                            )
                            this.setBackgroundColor(BackgroundColor.toArgb())
                            webViewClient = AdultWebViewClient(header = headerData)
                            webChromeClient = ConsoleLogChromeClient()
                            settings.apply {
                                // JavaScript must be on for the page to reach the bridge added
                                // below.
                                javaScriptEnabled = true
                                domStorageEnabled = true
                                setSupportZoom(false)
                            }

                            // Exposes the bridge to page scripts under this name and forwards each
                            // result JSON to onCompleteAdultCertification.
                            addJavascriptInterface(
                                JsBridge { resultJson ->
                                    viewModel.onCompleteAdultCertification(resultJson)
                                },
                                "androidWelnezoWebViewApi"
                            )

                            // Loading comes after the clients and the bridge are set, so the first
                            // page load already has them. A JavaScript interface added later would
                            // only appear on the next load.
                            loadUrl("https://service.example/adult/webview")

                            certificationWebView.value = this
                        }
                    },
                )
            }
        }
    }
}
