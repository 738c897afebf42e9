/*
 * Provides a reusable composable lambda that draws a fixed adult-label icon in a horizontal row.
 */
package com.evnetra.welnezo.ui.common.compose.bottomsheet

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

// Adult label icon followed by a small spacer; the string argument is not used.
val adultLabelLambda: @Composable (String) -> Unit = {
    Row {
        // With a null contentDescription, accessibility services skip the icon, and
        // ContentScale.Inside only shrinks the drawable to fit the 16 dp box, never enlarging it.
        Image(
            painter = painterResource(R.drawable.ic_label_adult_16_dp),
            contentDescription = null,
            modifier = Modifier.size(16.dp),
            contentScale = ContentScale.Inside,
        )
        // The gap sits inside the Row, so content the caller places after this lambda stays apart
        // from the icon.
        RowMarginSpacer(2)
    }
}
