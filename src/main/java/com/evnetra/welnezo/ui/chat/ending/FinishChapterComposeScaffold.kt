/*
 * Lays out the chapter-finish screen as a Scaffold, with the toolbar as the top bar and
 * FinishChapterComposeContent as the body, which receives the scaffold's inner padding.
 */
package com.evnetra.welnezo.ui.chat.ending

import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import com.evnetra.welnezo.ui.common.compose.list.item.rememberAdViewState

// 챕터 완료 화면의 Scaffold. 상단바와 본문을 구성한다.
internal class FinishChapterComposeScaffold(
    private val fragment: FinishChapterFragment,
    private val view: ComposeView,
) {

    @Composable
    operator fun invoke() {
        // Both states are created here, outside the content lambda, and handed down so that the
        // content instance built anew on each recomposition reuses them.
        val scrollState = rememberScrollState()
        val adView = rememberAdViewState()
        Scaffold(
            topBar = { ToolbarContent(fragment = fragment) },
            content = { innerPadding ->
                FinishChapterComposeContent(
                    fragment = fragment,
                    scrollState = scrollState,
                    adView = adView,
                    view = view
                )(innerPadding)
            }
        )
    }
}
