/*
 * Draws dialog body text, taking the string and alignment from the data and the colour and label
 * style from the app theme.
 */
package com.evnetra.app.core.views.compose.component.dialogs

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import theme.AppColors
import theme.AppTypography

/**
 * The parameter type is fully qualified because the material Text composable is imported under the
 * same name.
 */
@Composable
fun TextDialogContent(
    modifier: Modifier = Modifier,
    data: com.evnetra.app.core.views.compose.component.dialogs.Text
) {
    Text(
        text = data.text,
        modifier = modifier,
        color = AppColors.textColor,
        textAlign = data.textAlign,
        style = AppTypography.themed(AppTypography.labelLarge)
    )
}
