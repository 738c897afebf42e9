/*
 * Draws an on/off switch with fixed checked and unchecked colors, and a full-width settings row
 * that pairs a title and optional description with that switch. Neither function holds state: the
 * caller passes the current value and must feed the Boolean from onChanged back in as the new
 * value, or the switch shows the old state again on recomposition.
 */
package com.evnetra.app.core.views.compose.component.buttons

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Switch
import androidx.compose.material.SwitchDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import theme.AppColors
import app.theme2.DetailDefaults
import app.theme.ColorPalette

/**
 * Checked state uses one color for thumb and track, with the track at 0.3 alpha so the thumb
 * stands out against it; the unchecked track stays fully opaque.
 */
@Composable
fun ToggleButton(
    value: Boolean,
    onChanged: (Boolean) -> Unit = {}
) {
    Switch(
        checked = value,
        onCheckedChange = onChanged,
        colors =
        SwitchDefaults.colors(
            checkedThumbColor = ColorPalette.tertiaryColor,
            checkedTrackColor = ColorPalette.tertiaryColor,
            checkedTrackAlpha = 0.3f,
            uncheckedThumbColor = AppColors.grey_light,
            uncheckedTrackColor = AppColors.switchTrack,
            uncheckedTrackAlpha = 1f
        )
    )
}

@Composable
fun ToggleButtonMenu(
    title: String = "",
    description: String? = null,
    value: Boolean = true,
    onChanged: ((Boolean) -> Unit) = {}
) {
    Row(
        modifier =
        Modifier
            .fillMaxWidth()
            .height(65.dp)
            .background(AppColors.grey_light)
            .padding(start = 16.dp, end = 10.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Weight 1f gives the text column all width left after the switch is measured, so the
        // switch keeps its size and long text is squeezed instead.
        Column(
            modifier = Modifier
                .weight(1f)
                .fillMaxHeight(),
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.Center
        ) {
            Text(
                title,
                color = AppColors.textPrimary,
                style = DetailDefaults.textStyle(DetailDefaults.menu)
            )
            // With no description the title alone is centered in the 65dp row; an empty string
            // still adds the spacer and an empty second line.
            if (description != null) {
                Spacer(modifier = Modifier.height(2.dp))
                Text(
                    description,
                    color = AppColors.textSecondary,
                    style = DetailDefaults.textStyle(DetailDefaults.menuDetail)
                )
            }
        }
        // Each toggle reaches the caller's onChanged unchanged.
        ToggleButton(value, onChanged = { onChanged(it) })
    }
}
