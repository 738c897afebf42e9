/*
 * Builds a top app bar in Compose and the action icons placed in it. ActionToolbar lays out an
 * optional back or close icon, a title that is either left-aligned or centered, and a trailing row
 * of caller-supplied slots over a background whose alpha can be lowered. Each slot is called with
 * the toolbar's theme, so ActionIcon can tint itself to match. ActionIcon and ActionIconImage both
 * wrap a drawable in a tap area with no press indication and can overlay the small dot drawn by
 * ActionIconMark at their top-end corner. The WHITE theme selects primaryColor for text and icons,
 * and every other theme selects secondaryColor.
 */
package com.evnetra.app.core.views.compose.component.toolbar

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.res.painterResource
import androidx.annotation.DrawableRes
import dimens.Dimens
import app.theme2.DetailDefaults
import app.theme2.TypographyTokens
import com.evnetra.app.core.utils.floatDpToPx
import com.evnetra.app.ui.compose.component.etc.RowMarginSpacer
import com.evnetra.welnezo.R

@Composable
fun ActionIcon(
    theme: ActionToolbarTheme = ActionToolbarTheme.BLACK,
    modifier: Modifier = Modifier,
    @DrawableRes resId: Int,
    showMark: Boolean = false,
    onClick: () -> Unit = {},
) {
    // Only WHITE maps to primaryColor; the else branch sends every other theme value, including
    // any added later, to secondaryColor.
    val iconColor = when (theme) {
        ActionToolbarTheme.WHITE -> DetailDefaults.primaryColor
        else -> DetailDefaults.secondaryColor
    }

    // With indication set to null a tap shows no ripple. The end padding comes after clickable, so
    // taps on the padded strip also reach onClick.
    Box(
        modifier = modifier
            .clickable(
                interactionSource = MutableInteractionSource(),
                indication = null,
                onClick = onClick
            )
            .padding(end = Dimens.horizontalPadding)
    ) {
        Icon(
            painterResource(resId),
            contentDescription = null,
            modifier = Modifier.align(Alignment.Center),
            tint = iconColor
        )

        // The dot is aligned to the padded top-end corner, then moved left by half of markSize and
        // down by one markSize; with an 8dp markSize that is 4dp left and 8dp down.
        if (showMark) {
            ActionIconMark(
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .offset(x = -(Dimens.markSize / 2f), y = Dimens.markSize)
            )
        }
    }
}

@Composable
fun ActionIconImage(
    modifier: Modifier = Modifier,
    @DrawableRes resId: Int,
    showMark: Boolean = false,
    onClick: () -> Unit = {},
) {
    Box(
        modifier = modifier
            .clickable(
                interactionSource = MutableInteractionSource(),
                indication = null,
                onClick = onClick
            )
            .padding(end = Dimens.horizontalPadding)
    ) {
        // Unlike ActionIcon, this draws the drawable untinted and takes no theme, so the toolbar
        // theme does not change its colors.
        Image(
            painterResource(resId),
            contentDescription = null,
            modifier = Modifier.align(Alignment.Center),
        )

        if (showMark) {
            ActionIconMark(
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .offset(x = -(Dimens.markSize / 2f), y = Dimens.markSize)
            )
        }
    }
}

@Composable
fun ActionIconMark(modifier: Modifier = Modifier) {
    val localContext = LocalContext.current
    Canvas(
        modifier = modifier
    ) {
        // drawCircle takes its radius in pixels, so markSize's dp value goes through floatDpToPx.
        // Both callers give the canvas no size, so it is zero-sized and the default center falls
        // on its offset position.
        drawCircle(DetailDefaults.markColor, radius = localContext.floatDpToPx(Dimens.markSize.value).toFloat())
    }
}

@Composable
fun ActionToolbar(
    modifier: Modifier = Modifier,
    title: String = "",
    isCenterTitle: Boolean = false,
    toolbarNavigation: ActionToolbarNavigation? = null,
    showBottomDivider: Boolean = false,
    backgroundAlpha: Float = 1f,
    onClickNavigation: () -> Unit = {},
    theme: ActionToolbarTheme = ActionToolbarTheme.BLACK,
    icons: List<@Composable (ActionToolbarTheme) -> Unit> = kotlin.collections.listOf(),
) {
    val actualTextColor = when (theme) {
        ActionToolbarTheme.WHITE -> DetailDefaults.primaryColor
        else -> DetailDefaults.secondaryColor
    }
    // A gradient between two identical stops paints a solid primaryColor. This overload takes an
    // alpha, so backgroundAlpha fades only the background (at 0.5 it is half transparent) and
    // leaves the title and icons opaque.
    Box(
        modifier = modifier
            .background(
                brush = Brush.linearGradient(
                    listOf(
                        DetailDefaults.primaryColor,
                        DetailDefaults.primaryColor
                    )
                ),
                alpha = backgroundAlpha
            )
            .fillMaxWidth()
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
        ) {
            Row(
                modifier = Modifier
                    .height(Dimens.toolbarHeight),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // When the title is not centered, this row takes weight 1 and fills the width left
                // by the actions row, which lets its title ellipsize. When the title is centered,
                // the row only wraps the navigation icon and spacer.
                Row(
                    modifier = if (isCenterTitle) {
                        Modifier.height(Dimens.toolbarHeight)
                    } else {
                        Modifier
                            .weight(1f, true)
                            .height(Dimens.toolbarHeight)
                    },
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // BACK shows the back drawable and any other non-null value shows close. With
                    // null, a spacer of horizontal padding stands in so the title keeps its start
                    // inset.
                    if (toolbarNavigation != null) {
                        val navigationIcon =
                            if (toolbarNavigation == ActionToolbarNavigation.BACK) {
                                R.drawable.ic_default_back
                            } else {
                                R.drawable.ic_close
                            }

                        // The clip comes before clickable, so this icon keeps the default
                        // indication but confines the ripple to a circle.
                        Icon(
                            painterResource(navigationIcon),
                            contentDescription = null,
                            modifier = Modifier
                                .padding(start = Dimens.horizontalPadding)
                                .clip(CircleShape)
                                .clickable(
                                    onClick = onClickNavigation
                                ),
                            tint = actualTextColor
                        )

                        RowMarginSpacer(16.dp)
                    } else {
                        RowMarginSpacer(Dimens.horizontalPadding)
                    }

                    if (!isCenterTitle) {
                        Text(
                            modifier = Modifier.weight(1f, true),
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            text = title,
                            color = actualTextColor,
                            style = TypographyTokens.themed(TypographyTokens.subtitle),
                        )
                    }
                }

                // A centered title takes the remaining width of the outer row
                if (isCenterTitle) {
                    // The text is centered within the width left between the start row and the
                    // actions, not across the whole bar. For example, on a 360dp bar with a 56dp
                    // start row and 16dp spacer plus 88dp of actions, the title spans 56–256dp and
                    // centers at 156dp, not 180dp.
                    Text(
                        modifier = Modifier.weight(1f, true),
                        text = title,
                        textAlign = TextAlign.Center,
                        color = actualTextColor,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = TypographyTokens.themed(TypographyTokens.subtitle),
                    )

                    // Keeps a centered title at least 16dp clear of the first action slot.
                    RowMarginSpacer(16.dp)
                }

                Row(
                    modifier = Modifier
                        .height(Dimens.toolbarHeight),
                    horizontalArrangement = Arrangement.End,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Slots are composed in list order, each receiving theme so its tint follows
                    // the toolbar; an empty list leaves this row with zero width.
                    icons.forEach {
                        it(theme)
                    }
                }
            }

            // The 1dp divider sits below the toolbar row inside the Column, so it adds 1dp to the
            // total height rather than overlapping the bar.
            if (showBottomDivider) {
                Spacer(
                    modifier = Modifier
                        .background(DetailDefaults.dividerColor)
                        .height(1.dp)
                        .fillMaxWidth()
                )
            }
        }
    }
}
