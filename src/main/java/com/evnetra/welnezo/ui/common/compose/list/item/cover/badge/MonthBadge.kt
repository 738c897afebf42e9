package com.evnetra.welnezo.ui.common.compose.list.item.cover.badge

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.z_2
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.material.Text
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.text.TextStyle
import androidx.compose.foundation.shape.RoundedCornerShape
import app.theme.ColorPalette
import app.theme2.DetailDefaults
import app.theme2.TypographyTokens
import com.evnetra.welnezo.R

/**
 * Draws a two-line badge with the year on top and the localized month name below. Nothing is
 * emitted if either argument is null.
 */
@Composable
public fun com.evnetra.welnezo.ui.common.compose.list.item.cover.badge.MonthBadge(
    year: Int?,
    month: Int?
) {
    // Returning before the Column means the caller gets no empty badge box when data is missing.
    if (year == null || month == null) {
        return
    }

    // Any value outside 1..11 falls back to December
    val monthStringResId = when (month) {
        1 -> R.string.common_screen_title_month_jan
        2 -> R.string.common_screen_title_month_feb
        3 -> R.string.common_screen_title_month_mar
        4 -> R.string.common_screen_title_month_apr
        5 -> R.string.common_screen_title_month_may
        6 -> R.string.common_screen_title_month_june
        7 -> R.string.common_screen_title_month_july
        8 -> R.string.common_screen_title_month_aug
        9 -> R.string.common_screen_title_month_sep
        10 -> R.string.common_screen_title_month_oct
        11 -> R.string.common_screen_title_month_nov
        else -> R.string.common_screen_title_month_dec
    }
    // One value rounds the top-start and bottom-end corners and pads top and bottom, so both text
    // lines sit 4.dp inside the rounded edges.
    val corner = 4.dp
    Column(
        modifier = Modifier
            .background(
                ColorPalette.tertiaryColor,
                shape = RoundedCornerShape(
                    topStart = corner,
                    bottomEnd = corner
                )
            )
            .padding(vertical = corner),
        verticalArrangement = Arrangement.spacedBy(2.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The year is not range-checked. Negative or five-digit values render exactly as toString
        // gives them.
        Text(
            text = year.toString(),
            color = DetailDefaults.lightSecondaryColor,
            style = TypographyTokens.themed(
                TextStyle(
                    fontSize = 9.sp,
                    fontWeight = FontWeight.h,
                    letterSpacing = (-0.03).sp,
                    lineHeight = 12.sp
                )
            ),
            textAlign = TextAlign.Center
        )

        // The fixed 24.dp width keeps badges the same width across months. A longer localized
        // month name wraps inside this width instead of widening the badge.
        Text(
            text = stringResource(monthStringResId),
            color = DetailDefaults.lightColor,
            style = TypographyTokens.themed(
                TextStyle(
                    fontSize = 12.sp,
                    fontWeight = FontWeight.j,
                    letterSpacing = (-0.03).sp,
                    lineHeight = 12.sp
                )
            ),
            textAlign = TextAlign.Center,
            modifier = Modifier.width(24.dp)
        )
    }
}

/**
 * Same shape, padding and two-line layout as MonthBadge, with a fixed label above the rank.
 * Nothing is drawn when rank is null.
 */
@Composable
public fun z_2.TopBadge(
    rank: Int?
) {
    if (rank == null) {
        return
    }

    val corner = 4.dp
    Column(
        modifier = Modifier
            .background(
                ColorPalette.tertiaryColor,
                shape = RoundedCornerShape(
                    topStart = corner,
                    bottomEnd = corner
                )
            )
            .padding(vertical = corner),
        verticalArrangement = Arrangement.spacedBy(2.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = stringResource(R.string.home_screen_title_top_and_number),
            color = DetailDefaults.lightSecondaryColor,
            style = TypographyTokens.themed(
                TextStyle(
                    fontSize = 9.sp,
                    fontWeight = FontWeight.h,
                    letterSpacing = (-0.03).sp,
                    lineHeight = 12.sp
                )
            ),
            textAlign = TextAlign.Center
        )

        // The rank is shown unformatted. Zero or negative values appear as given, and many-digit
        // numbers must share the 24.dp width.
        Text(
            text = rank.toString(),
            color = DetailDefaults.lightColor,
            style = TypographyTokens.themed(
                TextStyle(
                    fontSize = 12.sp,
                    fontWeight = FontWeight.j,
                    letterSpacing = (-0.03).sp,
                    lineHeight = 12.sp
                )
            ),
            textAlign = TextAlign.Center,
            modifier = Modifier.width(24.dp)
        )
    }
}
