package com.evnetra.welnezo.ui.main.ugc.component

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import app.theme2.DetailDefaults
import com.evnetra.welnezo.R

/**
 * Kept as a composable lambda so it can be passed straight in as an icon slot.
 */
val writeStoryFabIcon: @Composable () -> Unit = {
    Icon(
        painterResource(R.drawable.ic_write),
        contentDescription = null,
        tint = DetailDefaults.contentColor
    )
}
