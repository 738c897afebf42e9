/*
 * Holds two composable lambdas as singletons: reportDialogContent2 wraps reportDialogContent1 in
 * MaterialTheme, and reportDialogContent1 renders PlayerReportDialog. Each lambda runs its body
 * unless the changed test passes and the composer reports that it is skipping, in which case it
 * skips to the end of its group.
 */
package com.evnetra.welnezo.ui.playerreport

import androidx.compose.material.MaterialThemeKt
import h0.ComposeContext
import com.evnetra.app.ui.list.adapter.AdapterUtils

/**
 * Composable lambdas of the player report dialog, held as singletons.
 */
internal object ComposableSingletons {

    object PlayerReportDialogKt {
        // 첫 번째 Composable 람다
        var reportDialogContent1: (ComposeContext, Int) -> Unit =
            AdapterUtils.composableLambda(-985537068, false) { composer1: ComposeContext, changed: Int ->
                if (((changed and 0xb) xor 2) == 0 && composer1.isSkipping()) {
                    // Reached only when the changed test passes and the composer is skipping, so
                    // the earlier output of this group is kept.
                    composer1.skipToGroupEnd()
                } else {
                    PlayerReportDialog(null, composer1, 0, 1)
                }
            }

        // 두 번째 Composable 람다
        var reportDialogContent2: (ComposeContext, Int) -> Unit =
            AdapterUtils.composableLambda(-985537228, false) { composer2: ComposeContext, changed: Int ->
                if (((changed and 0xb) xor 2) == 0 && composer2.isSkipping()) {
                    composer2.skipToGroupEnd()
                } else {
                    // reportDialogContent1 is declared above this lambda, so it is already
                    // initialized when this body reads it.
                    MaterialThemeKt.MaterialTheme(
                        colors = null,
                        typography = null,
                        shapes = null,
                        // 첫 번째 Composable 람다 호출
                        reportDialogContent1,
                        composer2,
                        3072,
                        7
                    )
                }
            }
    }

}
