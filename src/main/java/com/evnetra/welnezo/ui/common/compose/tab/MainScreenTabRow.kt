package com.evnetra.welnezo.ui.common.compose.tab

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.b0_2
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Tab
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.mapper3.UgcTabItem
import app.theme2.DetailDefaults
import app.theme2.TypographyTokens
import com.evnetra.app.ui.compose.component.etc.RowMarginSpacer
import com.evnetra.welnezo.ui.common.compose.SpScrollableTabRow

@Composable
fun MainScreenTabRow(
    modifier: Modifier = Modifier,
    tabs: List<UgcTabItem>,
    currentPage: Int,
    onClickTab: (Int) -> Unit,
) {
    // Read once here because each tab's display text is resolved against this context.
    val context = LocalContext.current

    SpScrollableTabRow(currentPage, modifier) {
        tabs.forEachIndexed { index, tab ->
            val selected = index == currentPage

            Tab(
                selected = selected,
                onClick = { onClickTab(index) },
                modifier = b0_2.r(Modifier),
                selectedContentColor = DetailDefaults.selectedContentColor,
                unselectedContentColor = DetailDefaults.unselectedContentColor,
                content = {
                    if (tab.iconRes != null) {
                        // The icon variant is used only when the tab has an icon resource.
                        TextWithIconTab(
                            icon = painterResource(id = tab.iconRes),
                            text = tab.displayText.resolve(context),
                            selected = selected
                        )
                    } else {
                        TextTab(
                            text = tab.displayText.resolve(context),
                            selected = selected
                        )
                    }
                },
            )
        }
    }
}

@Composable
fun ColumnScope.TextTab(
    text: String,
    selected: Boolean
) {
    // Kept in step with the style choice in TextWithIconTab so both tab kinds look alike when
    // selected.
    val style = if (selected) {
        TypographyTokens.themed(TypographyTokens.titleMedium)
    } else {
        TypographyTokens.themed(TypographyTokens.labelLarge)
    }

    Text(
        // Single-character labels get wider horizontal padding
        modifier = Modifier.padding(
            horizontal = if (text.length == 1) 19.5.dp else 16.dp,
            vertical = 12.dp
        ),
        text = text,
        style = style,
        maxLines = 1
    )
}

@Composable
fun TextWithIconTab(icon: Painter, text: String, selected: Boolean) {
    Row(
        // Single-character labels get wider horizontal padding
        modifier = Modifier.padding(
            horizontal = if (text.length == 1) 19.5.dp else 16.dp,
            vertical = 12.dp
        ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // No content description: the text beside the icon already names the tab.
        Image(
            painter = icon,
            contentDescription = null
        )
        RowMarginSpacer(margin = 4)

        val style = if (selected) {
            TypographyTokens.themed(TypographyTokens.titleMedium)
        } else {
            TypographyTokens.themed(TypographyTokens.labelLarge)
        }

        Text(
            text = text,
            style = style,
            maxLines = 1
        )
    }
}
