package com.evnetra.welnezo.ui.chat

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import com.evnetra.welnezo.R
import app.theme2.DetailDefaults
import app.theme2.TypographyTokens

/**
 * Label of the text button that leads to the ending.
 */
val chatFragmentTextButtonLambda: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(R.string.chat_screen_title_goto_ending_when_tap),
        modifier = Modifier.wrapContentSize(),
        color = DetailDefaults.textColor,
        textAlign = TextAlign.Center,
        style = TypographyTokens.textStyle(TypographyTokens.labelLarge)
    )
}
