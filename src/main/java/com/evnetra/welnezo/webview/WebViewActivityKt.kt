/*
 * Draws a menu pinned to the top-end corner of a Box, made of three tappable text rows with
 * dividers between them. OptionButtons builds the rounded, bordered column and places one
 * OptionButton per action, each passing its tap straight to the matching callback. Both
 * composables pick their colors from DetailDefaults by the isDark flag, and nothing else is shared
 * between them.
 */
package com.evnetra.welnezo.webview

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import dimens.Dimens
import app.theme2.DetailDefaults
import app.theme2.TypographyTokens
import app.theme2.TypographyTokens.themed
import com.evnetra.app.ui.compose.component.etc.Divider
import com.evnetra.welnezo.R

/**
 * One full-width menu entry; the whole row takes the click.
 */
@Composable
fun OptionButton(
  text: String,
  isDark: Boolean,
  onClock: () -> Unit,
) {
  // The clickable modifier comes before padding, so the padded space around the label also takes
  // the tap, not only the glyphs.
  Text(
      text = text,
      modifier = Modifier
          .fillMaxWidth()
          .wrapContentHeight()
          .clickable(onClick = onClock)
          .padding(Dimens.buttonPadding),
      color = if (isDark) {
        DetailDefaults.neutralLight
      } else {
        DetailDefaults.textPrimaryLight
      },
      style = TypographyTokens.labelLarge.themed(),
  )
}

/**
 * The web view's menu in the top-end corner: copy link, share link, open in browser, with a
 * divider between entries and rounded bottom corners.
 */
@Composable
fun BoxScope.OptionButtons(
  isDark: Boolean,
  onCopyToClipboard: () -> Unit,
  onShareUrl: () -> Unit,
  onOpenExternalBrowser: () -> Unit,
) {
  // The same 8 dp sets the bottom corner radius and the end padding, so the surface sits as far
  // from the edge as its corners are rounded.
  val cornerSize = 8.dp
  val shape = RoundedCornerShape(bottomStart = cornerSize, bottomEnd = cornerSize)
  // With IntrinsicSize.Max the column is as wide as its widest label, and each row's fillMaxWidth
  // then stretches the shorter labels and their tap areas to that width. Background and border
  // come after the end padding, so they are drawn 8 dp in from the column's end edge.
  Column(
      modifier = Modifier
          .align(Alignment.TopEnd)
          .width(IntrinsicSize.Max)
          .clip(shape)
          .padding(end = cornerSize)
          .background(if (isDark) DetailDefaults.surfaceDark else DetailDefaults.neutralLight)
          .border(
              1.dp,
              if (isDark) DetailDefaults.neutralLight else DetailDefaults.borderLight,
              shape,
          ),
      horizontalAlignment = Alignment.CenterHorizontally,
  ) {
    // Rows are given in a fixed order with a Divider only between neighbours, so there is no line
    // above the first entry or below the last.
    OptionButton(stringResource(R.string.common_screen_button_copy_link), isDark, onCopyToClipboard)
    Divider()
    OptionButton(stringResource(R.string.webview_screen_button_share_link), isDark, onShareUrl)
    Divider()
    OptionButton(stringResource(R.string.webview_screen_button_open_in_browser), isDark, onOpenExternalBrowser)
  }
}
