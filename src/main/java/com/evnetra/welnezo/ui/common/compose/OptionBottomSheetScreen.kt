/*
 * Renders the content of a bottom sheet that lets the user pick one option from a list, in two
 * variants that share one row composable. OptionBottomSheetScreen reads each row's label and
 * checked state from OptionItem objects. SelectBottomSheetScreen takes plain strings and marks the
 * row whose position equals selectedIndex. Both draw the same header with a title and a close
 * icon, then a scrollable column of rows. Neither keeps any selection state of its own, so the
 * caller must recompose with new data after a pick for the check mark to move.
 */
package com.evnetra.welnezo.ui.common.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.theme.ColorPalette
import app.theme2.DetailDefaults
import app.theme2.TypographyTokens
import com.evnetra.welnezo.R
import com.evnetra.welnezo.model.OptionItem

/**
 * Sheet variant whose selection comes from each OptionItem's own selected flag, so zero, one or
 * several rows can show as checked at once.
 */
@Composable
fun OptionBottomSheetScreen(title: String, list: List<OptionItem> = emptyList(), onClick: (OptionItem) -> Unit, onClose: () -> Unit) {
    // The sheet is capped at 88% of the screen height, so on an 800dp-tall screen it grows no
    // taller than 704dp and the dimmed area above stays visible.
    val screenHeight = LocalConfiguration.current.screenHeightDp.dp
    val scrollState = rememberScrollState()
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(min = 0.dp, max = screenHeight * 0.88f)
            .background(DetailDefaults.backgroundColor, RoundedCornerShape(topStart = 8.dp, topEnd = 8.dp))
            .padding(top = 24.dp, bottom = 32.dp),
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier
                .padding(horizontal = 20.dp)
                .fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = title,
                modifier = Modifier.weight(1f),
                style = TypographyTokens.themed(TypographyTokens.titleLarge),
                color = DetailDefaults.titleColor,
            )

            // The close icon only reports the tap through onClose; dismissing the sheet is left to
            // the caller.
            Icon(
                painter = painterResource(R.drawable.ic_close),
                contentDescription = null,
                modifier = Modifier
                    .clickable { onClose() },
                tint = DetailDefaults.titleColor,
            )
        }
        Spacer(modifier = Modifier.fillMaxWidth().height(20.dp))
        // The parent's height cap also limits this column, and verticalScroll lets rows that
        // overflow the space left after padding, header and spacer scroll instead of being
        // clipped.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .verticalScroll(scrollState),
            horizontalAlignment = Alignment.Start,
        ) {
            // Tapping a row that is already selected is ignored, so onClick fires only for a
            // change of choice.
            list.forEach { item ->
                SelectBottomSheetOptionItem(
                    display = item.title,
                    selected = item.selected,
                    onClick = { if (!item.selected) onClick(item) }
                )
            }
        }
    }
}

/**
 * Draws one fixed-height row whose text color and trailing check icon both follow selected, and
 * reports taps without any guard of its own.
 */
@Composable
fun SelectBottomSheetOptionItem(
    display: String,
    selected: Boolean,
    onClick: () -> Unit
) {
    // Modifier order matters: clickable comes before padding, so the whole 56dp row is tappable.
    // With 16dp of vertical padding on each side, 24dp of height is left for the text and icon.
    Row(
        modifier = Modifier
            .clickable { onClick() }
            .fillMaxWidth()
            .height(56.dp)
            .padding(horizontal = 20.dp, vertical = 16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            modifier = Modifier.weight(1f),
            text = display,
            style = TypographyTokens.themed(TypographyTokens.bodyMedium),
            color = if (selected) ColorPalette.secondaryColor else DetailDefaults.itemTextColor,
        )
        // The check icon is added only for the selected row, and the Text's weight(1f) keeps the
        // label from pushing it off the edge.
        if (selected) {
            Icon(
                painter = painterResource(R.drawable.ic_check),
                contentDescription = null,
                tint = ColorPalette.secondaryColor,
            )
        }
    }
}

/**
 * Index-based variant. With the default selectedIndex of 0 the first row shows as checked, and an
 * index outside the list, such as -1, leaves every row unchecked.
 */
@Composable
fun SelectBottomSheetScreen(titleRes: Int, list: List<String> = emptyList(), selectedIndex: Int = 0, onClick: (Int) -> Unit, onClose: () -> Unit) {
    val screenHeight = LocalConfiguration.current.screenHeightDp.dp
    val scrollState = rememberScrollState()
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(min = 0.dp, max = screenHeight * 0.88f)
            .background(DetailDefaults.backgroundColor, RoundedCornerShape(topStart = 8.dp, topEnd = 8.dp))
            .padding(top = 24.dp, bottom = 32.dp),
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier
                .padding(horizontal = 20.dp)
                .fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = stringResource(titleRes),
                modifier = Modifier.weight(1f),
                style = TypographyTokens.themed(TypographyTokens.titleLarge),
                color = DetailDefaults.titleColor,
            )

            Icon(
                painter = painterResource(R.drawable.ic_close),
                contentDescription = null,
                modifier = Modifier
                    .clickable { onClose() },
                tint = DetailDefaults.titleColor,
            )
        }
        Spacer(modifier = Modifier.fillMaxWidth().height(20.dp))
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .verticalScroll(scrollState),
            horizontalAlignment = Alignment.Start,
        ) {
            // A row counts as selected only when its position equals selectedIndex, so at most one
            // row is checked. A tap reports that position rather than the string.
            list.forEachIndexed { index, item ->
                val selected = index == selectedIndex
                SelectBottomSheetOptionItem(
                    display = item,
                    selected = selected,
                    onClick = { if (!selected) onClick(index) }
                )
            }
        }
    }
}
