package com.evnetra.welnezo.ui.common.compose.list.item

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.theme.ColorPalette
import app.theme2.DetailDefaults
import app.theme2.TypographyTokens
import com.evnetra.app.ui.compose.component.etc.ColumnMarginSpacer
import com.evnetra.welnezo.model.list.DescType

/**
 * 소개글
 */
@Composable
fun Description(
    modifier: Modifier = Modifier,
    type: DescType = DescType.Random,
    onClickButton: () -> Unit
) {
    // The context is read once here and shared by both resolve calls below.
    val context = LocalContext.current

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Long titles stay on one line and end in an ellipsis instead of wrapping.
        Text(
            text = type.title.resolve(context),
            color = DetailDefaults.labelColor,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = TypographyTokens.themed(TypographyTokens.labelMedium)
        )

        ColumnMarginSpacer(8f)

        // Clip comes before clickable so the ripple follows the 4dp rounded border, and padding
        // comes after clickable so the whole padded label responds to taps.
        Text(
            text = type.buttonText.resolve(context),
            color = ColorPalette.tertiaryColor,
            modifier = Modifier
                .background(DetailDefaults.descriptionBackground, RectangleShape)
                .border(
                    1.dp,
                    ColorPalette.tertiaryColor,
                    RoundedCornerShape(4.dp)
                )
                .clip(RoundedCornerShape(4.dp))
                .clickable(onClick = onClickButton)
                .padding(horizontal = 16.dp, vertical = 8.dp),
            style = TypographyTokens.themed(TypographyTokens.bodyLarge)
        )
    }
}
