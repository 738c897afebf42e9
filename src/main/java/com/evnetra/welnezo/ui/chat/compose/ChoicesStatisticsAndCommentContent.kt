/*
 * Renders LayoutChoiceStatistics for one ChoiceStatistics value, as a body object that a Composer
 * invokes. Each run remembers a wrapper around onType and builds a modifier chain:
 * DetailDefaults.statisticsBackgroundColor first, then padding from the constructor floats, then a
 * click handler with an empty lambda. When the composer allows skipping, the whole group is
 * skipped.
 */
package com.evnetra.welnezo.ui.chat.compose

import androidx.compose.foundation.ClickableKt
import androidx.compose.foundation.b_2
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.b0_2
import androidx.compose.runtime.Composer
import androidx.compose.ui.f_2
import androidx.compose.ui.graphics.q0_2
import com.evnetra.welnezo.model.ChoiceStatistics
import app.theme2.DetailDefaults

internal class ChoicesStatisticsAndCommentContent(
    private val onType: (Int) -> Unit,
    private val data: ChoiceStatistics,
    private val horizontalPadding: Float,
    private val topPadding: Float,
    private val bottomPadding: Float,
) : (Composer, Int) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) {
        // The body runs unless the masked `changed` bits equal 2 and the composer is skipping;
        // only that pair leads to skipToGroupEnd.
        if ((changed and 11) != 2 || !composer.skipping) {
            // onType이 바뀔 때만 래퍼 람다를 새로 만든다
            composer.startReplaceableGroup(763511659)
            val onTypeChanged = composer.changed(onType)
            var onTypeHandler: Any? = composer.rememberedValue()
            // Composer.Empty means this slot holds nothing yet, so the first composition also
            // builds the wrapper.
            if (onTypeChanged || onTypeHandler === Composer.Empty) {
                onTypeHandler = { type: Int -> onType(type) }
                composer.updateRememberedValue(onTypeHandler)
            }
            composer.endReplaceableGroup()
            val background = b_2.b(
                b0_2.d(b0_2.p(f_2.a_2.c), 1f),
                DetailDefaults.statisticsBackgroundColor,
                q0_2.a,
            )
            LayoutChoiceStatistics(
                onTypeHandler as (Int) -> Unit,
                data,
                ClickableKt.d(
                    PaddingKt.i(
                        background,
                        horizontalPadding,
                        topPadding,
                        horizontalPadding,
                        bottomPadding,
                    ),
                    {},
                    6,
                ),
                composer,
                64,
            )
            return
        }
        composer.skipToGroupEnd()
    }
}
