/*
 * Lays out the inside of a bottom sheet as a top-aligned, start-aligned column. The order is a
 * title, a 12 spacer, a middle part, a 24 spacer, and then a RoundTextButtonsRow built from the
 * caller's button list. BottomSheetsContent puts a close icon beside the title and takes any
 * composable as its middle part. TextBottomSheets has no close icon and shows a plain body string
 * instead. In both, the caller's modifier goes only on the outer column.
 */
package com.evnetra.app.core.views.compose.component.bottomsheets

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.Alignment
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import app.theme2.DetailDefaults
import app.theme2.TypographyTokens
import com.evnetra.app.ui.compose.component.button.RoundTextButtonsRow
import com.evnetra.app.ui.compose.component.button.TextButtonData
import com.evnetra.app.ui.compose.component.etc.ColumnMarginSpacer
import com.evnetra.welnezo.R

/**
 * The close icon does nothing by itself; it only calls onClickClose, so the caller must hide the
 * sheet in that callback.
 */
@Composable
fun BottomSheetsContent(
    modifier: Modifier = Modifier,
    title: String,
    content: @Composable () -> Unit,
    onClickClose: () -> Unit,
    buttons: List<TextButtonData>
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // fillMaxWidth gives SpaceBetween room to push the title to the start and the icon to the
        // end; without it the icon would sit right after the title.
        Row(
            modifier = Modifier.fillMaxWidth(1f),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            Text(
                text = title,
                color = DetailDefaults.titleTextColor,
                style = TypographyTokens.themed(TypographyTokens.titleLarge),
            )
            // clip comes before clickable so the press indication is drawn inside a circle, and
            // the null contentDescription leaves the close action unlabeled for accessibility
            // services.
            Icon(
                modifier = Modifier.clip(CircleShape)
                    .clickable { onClickClose() },
                painter = painterResource(id = R.drawable.ic_close),
                contentDescription = null,
                tint = DetailDefaults.closeIconColor
            )
        }
        ColumnMarginSpacer(12)
        // The slot is drawn between the same 12 and 24 gaps that TextBottomSheets uses around its
        // body.
        content()
        ColumnMarginSpacer(24)
        RoundTextButtonsRow(buttons = buttons)
    }
}

/**
 * This sheet has no close icon, so it can be left only through the supplied buttons or through the
 * host.
 */
@Composable
fun TextBottomSheets(
    modifier: Modifier = Modifier,
    title: String,
    body: String,
    buttons: List<TextButtonData>
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = title,
            color = DetailDefaults.titleTextColor,
            style = TypographyTokens.themed(TypographyTokens.titleLarge),
        )
        ColumnMarginSpacer(12)
        // The explicit W800 weight overrides whatever weight the labelLarge style carries.
        Text(
            text = body,
            color = DetailDefaults.bodyTextColor,
            fontWeight = FontWeight.W800,
            style = TypographyTokens.themed(TypographyTokens.labelLarge)
        )
        ColumnMarginSpacer(24)
        RoundTextButtonsRow(buttons = buttons)
    }
}
