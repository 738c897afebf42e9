/*
 * Draws a full-width toolbar with one or two tappable tab titles on the left and a row of
 * caller-supplied icon slots on the right. The caller owns the selection. selectedTabTitle only
 * decides which title gets the selected colour. A tap is passed back through onClickTitle with the
 * tab that title stands for, so the highlight moves only when the caller passes a new
 * selectedTabTitle back in.
 */
package com.evnetra.app.core.views.compose.component.toolbar

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.text.style.TextOverflow
import com.evnetra.app.ui.compose.component.etc.RowMarginSpacer
import dimens.ThemeDimens
import theme.ThemeColors
import app.theme2.TypographyTokens

/**
 * With every default taken, it shows an empty first title with INTERACTIVE highlighted, no second
 * title and no icons.
 */
@Composable
fun ActionDoubleTitleToolbar(
    selectedTabTitle: NovelTabTitle = NovelTabTitle.INTERACTIVE,
    modifier: Modifier = Modifier,
    firstTitle: String = "",
    secondTitle: String? = null,
    onClickTitle: (NovelTabTitle) -> Unit = {},
    icons: List<@Composable (ActionToolbarTheme) -> Unit> = emptyList(),
) {
    // Both gradient stops are toolbarBackground, so the brush paints one flat colour.
    Box(
        modifier = modifier
            .background(
                brush = Brush.horizontalGradient(
                    listOf(
                        ThemeColors.toolbarBackground,
                        ThemeColors.toolbarBackground
                    )
                )
            )
            .fillMaxWidth()
    ) {
        Column(modifier = Modifier.fillMaxWidth(), verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally)
        {
            // The title row takes weight 1f, so it gets whatever width the icon row leaves, which
            // keeps the icons pushed to the right edge.
            Row(
                modifier = Modifier
                    .height(ThemeDimens.toolbarHeight),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Tab titles; tapping one reports its tab, the selected one is highlighted
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    modifier = Modifier
                        .weight(1f)
                        .height(ThemeDimens.toolbarHeight)
                ) {
                    RowMarginSpacer(ThemeDimens.toolbarStartMargin)
                    // This title always reports INTERACTIVE whatever its text is, and a long title
                    // is cut to one ellipsized line.
                    Text(
                        text = firstTitle,
                        style = TypographyTokens.assignHorizontalCenterFontStyle(TypographyTokens.SUBTITLE),
                        modifier = Modifier
                            .wrapContentWidth()
                            .clickable {
                                onClickTitle(NovelTabTitle.INTERACTIVE)
                            },
                        color = if (selectedTabTitle == NovelTabTitle.INTERACTIVE) ThemeColors.selectedTitle else ThemeColors.unselectedTitle,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                    // With no second title, WEBNOVEL can't be picked here. If the caller still
                    // selects WEBNOVEL, the only title is drawn in the unselected colour.
                    if (secondTitle != null) {
                        RowMarginSpacer(12f)
                        Text(
                            text = secondTitle,
                            style = TypographyTokens.assignHorizontalCenterFontStyle(TypographyTokens.SUBTITLE),
                            modifier = Modifier
                                .clickable {
                                    // The second title always reports WEBNOVEL.
                                    onClickTitle(NovelTabTitle.WEBNOVEL)
                                },
                            color = if (selectedTabTitle == NovelTabTitle.WEBNOVEL) ThemeColors.selectedTitle else ThemeColors.unselectedTitle,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1
                        )
                    }
                }
                Row(
                    Modifier.height(ThemeDimens.toolbarHeight),
                    horizontalArrangement = Arrangement.End,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Each slot is drawn in list order and always receives
                    // ActionToolbarTheme.WHITE. An empty list leaves this row with no content.
                    icons.forEach { it(ActionToolbarTheme.WHITE) }

                }
            }
        }
    }
}
