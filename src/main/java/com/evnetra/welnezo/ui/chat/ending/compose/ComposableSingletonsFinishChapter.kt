/*
 * Holds one shared composable lambda that draws the 16 dp adult-label drawable in a row, then a
 * spacer, and ignores the String it receives.
 */
package com.evnetra.welnezo.ui.chat.ending.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.evnetra.app.ui.compose.component.etc.RowMarginSpacer
import com.evnetra.welnezo.R

internal object ComposableSingletonsFinishChapterKt {
    // Adult label icon followed by a small spacer; the passed text is not shown
    val adultLabel: @Composable (String) -> Unit = {
        Row {
            // With a null contentDescription, accessibility services get no label for the icon;
            // ContentScale.Inside keeps the drawable from being scaled up beyond its own size
            // within the 16 dp box.
            Image(
                painter = painterResource(R.drawable.ic_label_adult_16_dp),
                contentDescription = null,
                modifier = Modifier.size(16.dp),
                contentScale = ContentScale.Inside
            )
            RowMarginSpacer(2)
        }
    }
}
