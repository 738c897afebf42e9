package com.evnetra.welnezo.ui.common.compose.list.item

import android.view.ViewGroup

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView

import androidx.lifecycle.Lifecycle

import com.evnetra.welnezo.model.AdPopcornType
import com.evnetra.welnezo.model.DirectAd
import com.evnetra.welnezo.ui.common.compose.util.ComposeLifecycle
import com.evnetra.welnezo.ui.common.cover.admob.direct.ComposeDirectAdBannerView

/**
 * 직접 계약한 AdPopcorn 배너 광고 컴포넌트
 * @param adPopcornType 광고 타입
 * @param directAd 직접 계약한 AdPopcorn 광고 정보
 * @param onClick 광고 클릭
 * @param adView 재사용할 View
 * @param onCreateAdView View 생성 완료
 */
@Composable
fun DirectAdBanner(
    modifier: Modifier = Modifier,
    adPopcornType: AdPopcornType,
    directAd: DirectAd,
    onClick: (DirectAd) -> Unit = {},
    adView: ComposeDirectAdBannerView?,
    onCreateAdView: (view: ComposeDirectAdBannerView) -> Unit,
) {
    val context = LocalContext.current
    Box(
        modifier = modifier
            .heightIn(min = 50.dp),
        contentAlignment = Alignment.Center
    ) {
        // An Android View can have only one parent, so a reused adView is first detached from its
        // previous container, since attaching it while still parented would throw. The factory
        // runs once per entry into composition, so later changes to adPopcornType or directAd
        // never reach an existing view.
        AndroidView(
            modifier = Modifier.fillMaxWidth(),
            factory = {
                adView?.apply { (parent as? ViewGroup)?.removeView(adView) }
                    ?: run {
                        ComposeDirectAdBannerView(context).also { view ->
                            view.initView(adPopcornType, directAd, onClick, { onCreateAdView(it) }, {})
                        }
                    }
            }
        )
    }
}

@Composable
fun rememberAdViewState(): MutableState<ComposeDirectAdBannerView?> {
    val adView = remember { mutableStateOf<ComposeDirectAdBannerView?>(null) }

    ComposeLifecycle(onEvent = { _, event ->
        if (event == Lifecycle.Event.ON_DESTROY) {
            // Only ON_DESTROY stops the banner; other lifecycle events leave it running.
            adView.value?.stopAdPopcornBanner()
        }
    })
    return adView
}

@Composable
fun rememberAdViewMapState(): SnapshotStateMap<String, ComposeDirectAdBannerView?> {
    val adViewMap = remember { mutableStateMapOf<String, ComposeDirectAdBannerView?>() }

    ComposeLifecycle(onEvent = { _, event ->
        if (event == Lifecycle.Event.ON_DESTROY) {
            // Every stored banner is stopped before the map is cleared; null entries are skipped.
            adViewMap.entries.forEach { entry ->
                entry.value?.stopAdPopcornBanner()
            }
            // Clearing drops the stopped views so none is handed back for reuse.
            adViewMap.clear()
        }
    })
    return adViewMap
}
