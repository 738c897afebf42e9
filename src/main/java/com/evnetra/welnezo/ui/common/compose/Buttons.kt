package com.evnetra.welnezo.ui.common.compose

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.theme2.DetailDefaults
import app.theme2.TypographyTokens

/**
 * The full-width button of the dialogs and sheets. A null colour takes the default: the accent fill, white
 * text and no border.
 */
@Composable
fun CommonButton(
    text: String,
    enabled: Boolean = true,
    textColor: Color? = null,
    backgroundColor: Color? = null,
    borderColor: Color? = null,
    onClick: () -> Unit,
) {
    ColoredButton(
        modifier = Modifier.fillMaxWidth(),
        text = text,
        enabled = enabled,
        containerColor = backgroundColor,
        contentColor = textColor,
        borderColor = borderColor,
        onClick = onClick,
    )
}

/** The default-coloured button, as wide as its text. */
@Composable
fun WrapCommonButton(
    text: String,
    enable: Boolean = true,
    onClick: () -> Unit,
) {
    ColoredButton(text = text, enabled = enable, onClick = onClick)
}

/** A button of the given colours (the defaults where null), sized by [modifier]. */
@Composable
fun ColoredButton(
    modifier: Modifier = Modifier,
    text: String,
    enabled: Boolean = true,
    containerColor: Color? = null,
    contentColor: Color? = null,
    borderColor: Color? = null,
    onClick: () -> Unit,
) {
    Button(
        onClick = onClick,
        modifier = modifier.height(48.dp),
        enabled = enabled,
        shape = RoundedCornerShape(4.dp),
        border = borderColor?.let { BorderStroke(1.dp, it) },
        colors = ButtonDefaults.buttonColors(
            backgroundColor = containerColor ?: DetailDefaults.buttonBackground,
            contentColor = contentColor ?: DetailDefaults.buttonText,
        ),
        elevation = null,
    ) {
        Text(text = text, style = TypographyTokens.themed(TypographyTokens.titleMedium))
    }
}
