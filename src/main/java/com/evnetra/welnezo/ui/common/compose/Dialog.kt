/*
 * Lays out dialog content in Compose on one shared card frame. LayoutBaseDialog draws the card and
 * runs the caller's column content inside it, and the three other dialogs pass their content to
 * it. LayoutObtainDialog shows a title, an image, a name and a description above one button.
 * LayoutTextDialog shows an optional title and a message with a confirm button and an optional
 * cancel button. LayoutTextFieldDialog keeps the typed text in remembered state and reports either
 * that text or null through a single callback.
 */
package com.evnetra.welnezo.ui.common.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.evnetra.app.ui.compose.component.etc.RowMarginSpacer
import com.evnetra.welnezo.R
import app.theme.ColorPalette
import app.theme2.DetailDefaults
import theme.AppTypography
import theme.themed

@Composable
fun LayoutBaseDialog(dialogContent: @Composable ColumnScope.() -> Unit) {
  // The clip comes before the background, so the fill follows the 12dp corners. The padding comes
  // after the background, so the padding is colored too and content gets 280 - 20 - 20 = 240dp of
  // width.
  Column(
    modifier = Modifier
      .width(280.dp)
      .clip(RoundedCornerShape(12.dp))
      .background(ColorPalette.primaryColor)
      .padding(
        start = 20.dp,
        top = 24.dp,
        end = 20.dp,
        bottom = 20.dp
      ),
    horizontalAlignment = Alignment.CenterHorizontally
  ) {
    // Children run in ColumnScope with horizontal centering, so anything narrower than the column,
    // such as the 160dp image, is centered.
    dialogContent()
  }
}

@Composable
fun LayoutObtainDialog(
  title: String,
  name: String,
  imageUrl: String?,
  description: String?,
  buttonText: String,
  onClick: () -> Unit
) {
  LayoutBaseDialog {
    Text(
      text = title,
      modifier = Modifier.fillMaxWidth().wrapContentHeight(),
      style = AppTypography.headlineLarge.themed(),
      textAlign = TextAlign.Center
    )
    Spacer(Modifier.height(16.dp))
    // The image box is always a 160dp square. Crop scales the picture to fill it and trims the
    // overflow instead of letterboxing.
    AsyncImage(
      model = imageUrl,
      contentDescription = null,
      modifier = Modifier
        .size(160.dp)
        .clip(RoundedCornerShape(8.dp)),
      contentScale = ContentScale.Crop
    )
    Spacer(Modifier.height(16.dp))
    Text(
      text = name,
      modifier = Modifier.fillMaxWidth().wrapContentHeight(),
      color = DetailDefaults.secondaryColor,
      style = AppTypography.titleMedium.themed(),
      textAlign = TextAlign.Center
    )
    Spacer(Modifier.height(4.dp))
    // A null description becomes an empty string, so the Text and the spacers around it are still
    // composed.
    Text(
      text = description ?: "",
      modifier = Modifier.fillMaxWidth().wrapContentHeight(),
      color = ColorPalette.foregroundColor,
      style = AppTypography.bodyMedium.themed(),
      textAlign = TextAlign.Center
    )
    Spacer(Modifier.height(20.dp))
    CommonButton(buttonText, true, null, null, null, onClick)
  }
}

/**
 * The confirm callback receives the dialog's own message text, not user input. buttonColor is used
 * only when warning is true; otherwise null is passed as the container color.
 */
@Composable
fun LayoutTextDialog(
  title: String?,
  text: String,
  buttonText: String,
  warning: Boolean,
  buttonColor: Color = DetailDefaults.accentColor,
  onClick: (String) -> Unit,
  cancelButtonText: String? = null,
  onCancel: (() -> Unit)? = null
) {
  LayoutBaseDialog {
    // With a null title, both the title and its 16dp spacer are skipped, so the message sits at
    // the top of the card.
    title?.let {
      Text(
        text = it,
        modifier = Modifier.fillMaxWidth().wrapContentHeight(),
        style = AppTypography.headlineLarge.themed(),
        textAlign = TextAlign.Center
      )
      Spacer(Modifier.height(16.dp))
    }
    Text(
      text = text,
      modifier = Modifier.fillMaxWidth().wrapContentHeight(),
      color = ColorPalette.foregroundColor,
      style = AppTypography.bodyMedium.themed(),
      textAlign = TextAlign.Center
    )
    Spacer(Modifier.height(20.dp))
    Row(
      modifier = Modifier.fillMaxWidth()
    ) {
      // The cancel button appears only when onCancel is non-null, so a cancelButtonText given
      // without onCancel is ignored. When it is missing, its default comes from the string
      // resource.
      onCancel?.let { cancel ->
        ColoredButton(
          modifier = Modifier.weight(1f),
          text = cancelButtonText ?: stringResource(id = R.string.common_popup_button_cancel),
          enabled = true,
          containerColor = ColorPalette.blackColor,
          contentColor = ColorPalette.primaryColor,
          onClick = { cancel() }
        )
        // Both buttons have weight 1f, so they split the row evenly around this 8dp gap. Without a
        // cancel button, the confirm button takes the full width.
        RowMarginSpacer(8.dp)
      }
      // A blank message disables confirm, so onClick is never called with blank text.
      ColoredButton(modifier = Modifier.weight(1f), text = buttonText, enabled = text.isNotBlank(), containerColor = if (warning) buttonColor else null) { onClick(text) }
    }
  }
}

@Composable
fun LayoutTextFieldDialog(
  keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
  hint: String,
  buttonText: String,
  onClick: (String?) -> Unit,
) {
  // The text starts empty, so the button is disabled until something non-blank is typed. The state
  // is kept across recompositions only while this dialog stays composed.
  var text by remember { mutableStateOf("") }

  // The Box is sized to the card, and the close icon is drawn after it, so the icon overlays the
  // card's top-right corner. Padding is applied before the clip, so the round, clickable area is
  // 24dp inside the icon's 32dp bounds.
  Box {
    LayoutBaseDialog {
      TextField(
        value = text,
        onValueChange = { text = it },
        modifier = Modifier.padding(vertical = 16.dp),
        textStyle = AppTypography.titleMedium.copy(
          color = ColorPalette.foregroundColor,
          textAlign = TextAlign.Center
        ).themed(),
        placeholder = {
          Text(
            text = hint,
            color = ColorPalette.blackColor,
            style = AppTypography.titleMedium.themed(),
            textAlign = TextAlign.Center,
            maxLines = 1
          )
        },
        colors = TextFieldDefaults.textFieldColors(backgroundColor = DetailDefaults.fieldBackgroundColor),
        keyboardOptions = keyboardOptions,
        singleLine = true,
        maxLines = 1,
      )
      Spacer(Modifier.height(20.dp))
      // The text is passed as typed, without trimming. For example, " a " enables the button and
      // is sent with its spaces, while "   " keeps the button disabled.
      CommonButton(
        text = buttonText,
        enabled = text.isNotBlank(),
        onClick = { onClick(text) }
      )
    }
    // Close icon in the top-right corner; reports dismissal as a null result
    Image(
      painter = painterResource(id = R.drawable.icon_close_x),
      contentDescription = null,
      modifier = Modifier
        .size(32.dp)
        .align(Alignment.TopEnd)
        .padding(start = 0.dp, top = 8.dp, end = 8.dp, bottom = 0.dp)
        .clip(CircleShape)
        .clickable { onClick(null) }
    )
  }
}
