package com.evnetra.welnezo.ui.playerreport

import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.viewmodel.compose.viewModel
import event.Event2
import com.evnetra.app.core.views.common.DefaultShareGroupSmall
import app.theme2.DetailDefaults
import app.theme2.TypographyTokens
import theme.themed
import com.evnetra.welnezo.R
import com.evnetra.welnezo.utils.PermissionManager

@Composable
fun LayoutPlayerReport(
    viewModel: PlayerReportViewModel = viewModel(),
    permissionManager: PermissionManager? = null
) {
    val report by viewModel.report.observeAsState()
    Column(
        Modifier
            .background(DetailDefaults.base)
            .fillMaxSize()
    ) {
        Box(
            modifier = Modifier
                .height(44.dp)
                .fillMaxWidth()
                .padding(start = 16.dp, end = 16.dp)
        ) {
            Image(
                painter = painterResource(id = R.drawable.ic_logotype_bl),
                contentDescription = null,
                modifier = Modifier
                    .height(26.dp)
                    .align(Alignment.Center)
            )
            Image(
                painter = painterResource(id = R.drawable.ic_close),
                contentDescription = null,
                modifier = Modifier
                    .size(24.dp)
                    .align(Alignment.CenterEnd)
                    .clickable {
                        viewModel.mutableDialogEvent.value = Event2(Unit)
                    }
            )
        }
        report?.url?.let { url ->
            AndroidView(factory = { CTX ->
                WebView(CTX).apply {
                    layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
                    )
                    webViewClient = WebViewClient()
                    settings.javaScriptEnabled = true
                    addJavascriptInterface(
                        PlayerReportWebAppInterface(
                            CTX,
                            this,
                            report!!.storyName,
                            report!!.storyId,
                            permissionManager
                        ), "Android"
                    )
                    loadUrl("$url?excludeExtra=1")
                }
            }, modifier = Modifier.height(IntrinsicSize.Min).fillMaxWidth())
            Column(
                Modifier
                    .background(DetailDefaults.surface)
                    .fillMaxWidth()
                    .padding(16.dp, 16.dp, 16.dp, 34.dp)) {
                AndroidView(factory = { CTX ->
                    DefaultShareGroupSmall(CTX).apply {
                        layoutParams = ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
                        )
                        setOnClick { type ->
                            viewModel.report.value?.let {
                                viewModel.mutableShareResult.value = Event2(it to type)
                            }
                        }
                    }
                }, modifier = Modifier.fillMaxWidth())

                Spacer(modifier = Modifier.height(12.dp))

                Text(
                    text = report?.message ?: stringResource(R.string.chapterending_screen_description_hashtag_event),
                    modifier = Modifier.fillMaxWidth(),
                    color = DetailDefaults.base,
                    textAlign = TextAlign.Center,
                    style = TypographyTokens.description.themed()
                )
            }
        }
    }
}
