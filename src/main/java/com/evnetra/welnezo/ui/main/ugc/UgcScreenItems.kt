/*
 * Two small Compose pieces for the UGC screens: a full-width clickable row for a tab and a
 * floating button that scrolls back up. Both take their click as a lambda that defaults to doing
 * nothing, so a caller may leave it out.
 */
package com.evnetra.welnezo.ui.main.ugc

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.FloatingActionButton
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.mapper3.UgcTabItem
import app.theme2.DetailDefaults
import app.theme2.TypographyTokens
import com.evnetra.app.ui.compose.component.etc.RowMarginSpacer

/**
 * One tab of the challenge screen shown as a row on the first page: its icon, when it has one,
 * and its name.
 */
@Composable
fun UgcTabItemCard(
    item: UgcTabItem,
    onClick: () -> Unit = {},
) {
    // Read here because displayText is a text resource that needs a Context to become a string.
    val context = LocalContext.current
    // clickable comes before padding in the chain, so the whole padded row reacts to taps, not
    // only its content.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { onClick() }
            .padding(horizontal = 16.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A tab without an icon starts straight with its name, and the 4dp spacer appears only
        // together with the icon.
        if (item.iconRes != null) {
            // contentDescription is null, so accessibility services skip the icon and read only
            // the name that follows.
            Image(painter = painterResource(id = item.iconRes), contentDescription = null)
            RowMarginSpacer(4)
        }
        // maxLines = 1 keeps a long tab name on a single line.
        Text(
            text = item.displayText.resolve(context),
            style = TypographyTokens.themed(TypographyTokens.titleMedium),
            maxLines = 1
        )
    }
}

/**
 * Floating button that scrolls the current list back to its top.
 */
@Composable
fun ScrollToTopButton(
    onClick: () -> Unit = {},
) {
    // The colors come from DetailDefaults rather than the button's theme defaults.
    FloatingActionButton(
        onClick = { onClick() },
        backgroundColor = DetailDefaults.Background,
        contentColor = DetailDefaults.contentColor,
    ) {
        Icon(imageVector = Icons.Filled.KeyboardArrowUp, contentDescription = null)
    }
}
