/*
 * Renders one chat entry from the user's own side as a right-aligned block: an optional name
 * header, a content area picked by the entry's type, and an optional round avatar in the top-right
 * corner. Colour strings in the entry's backgroundStyle override the DetailDefaults colours
 * through parseColorOrDefault. That helper falls back to the default when a string is null, empty
 * or unparsable. Normal and monologue entries turn their text pieces into one styled string whose
 * plain content can be passed to ttsPlayListener. Image entries load a model built from the texts,
 * and select entries host a SelectAnimationView.
 */
package com.evnetra.welnezo.ui.chat.compose

import android.graphics.Color as AndroidColor
import android.view.ViewGroup
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import coil.compose.AsyncImage
import com.evnetra.app.core.utils.truncateWithEllipsis
import com.evnetra.welnezo.R
import com.evnetra.welnezo.model.Chat
import com.evnetra.app.core.views.common.SelectAnimationView
import app.theme2.DetailDefaults
import app.theme2.TypographyTokens
import dimens.dpToSp

/**
 * Draws a Chat.Mine entry and calls ttsPlayListener with the bubble's plain text when its play
 * icon is tapped. The fontSetting values feed both the outer margins and the text size and line
 * height.
 */
@Composable
fun CharacterTalkMine(
    item: Chat.Mine,
    ttsPlayListener: (String) -> Unit = {}
) {

    // Returning here emits nothing at all, so an invisible entry takes no space and draws no
    // background.
    if (item.isInvisible) {
        return
    }

    // The full-width strip behind the entry uses ScriptBackground unless the style gives a
    // parsable scriptBackgroundColor.
    val backgroundColor =
        parseColorOrDefault(DetailDefaults.ScriptBackground, item.backgroundStyle?.scriptBackgroundColor)

    // With top padding on, a header adds 16 on top of half the vertical margin; hasHeader true and
    // verticalMargin 12 give 16 + 6 = 22 dp.
    val marginTop = (if (item.hasTopPadding) {
        (if (item.hasHeader) 16 else 0) + item.fontSetting.verticalMargin / 2
    } else {
        // Entries without top padding sit just 2 dp below the previous one. The bottom padding
        // still grows with verticalMargin, for example 4 + 6 = 10 dp for a margin of 12.
        2
    }).toFloat()

    // Both children are aligned TopEnd and overlap. The column reserves 48 dp at its end, which is
    // exactly the width of the avatar box drawn over that gap.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .background(color = backgroundColor)
            .padding(
                start = 16.dp,
                top = marginTop.dp,
                end = 16.dp,
                bottom = 4.dp + (item.fontSetting.verticalMargin / 2).dp
            ),
        contentAlignment = Alignment.TopEnd,
    ) {
        // The end padding is kept even when no avatar is drawn, so bubbles without a header line
        // up with the ones under a header.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(end = 48.dp),
            horizontalAlignment = Alignment.End
        ) {
            if (item.hasHeader) {
                Text(
                    modifier = Modifier.wrapContentWidth(),
                    text = item.name.truncateWithEllipsis(),
                    color = DetailDefaults.NormalBubble,
                    style = TypographyTokens.resolve(TypographyTokens.titleLarge),
                    textAlign = TextAlign.Center
                )
                Spacer(modifier = Modifier.height(2.dp))
            }
            // The square top-end corner sits on the avatar side. The same shape also outlines the
            // select view.
            val bubbleShape = RoundedCornerShape(
                topStart = 6.dp,
                topEnd = 0.dp,
                bottomEnd = 6.dp,
                bottomStart = 6.dp
            )
            Row(
                modifier = Modifier.wrapContentWidth()
            ) {
                // Types not listed here leave the row empty, but the header, padding and avatar
                // still render.
                when (item.type) {
                    Chat.Type.MONOLOGUE,
                    Chat.Type.NORMAL -> {

                        // NORMAL and MONOLOGUE differ only in their default fill, edge and text
                        // colours. Each of these can be replaced by the entry's backgroundStyle.
                        val bubbleDefaultColor = if (item.type == Chat.Type.NORMAL) {
                            DetailDefaults.NormalBubble
                        } else {
                            DetailDefaults.ScriptBackground
                        }
                        val textEdgeColor = if (item.type == Chat.Type.NORMAL) {
                            DetailDefaults.NormalBubble
                        } else {
                            DetailDefaults.MonologueEdge
                        }
                        val textColor = if (item.type == Chat.Type.NORMAL) {
                            DetailDefaults.NormalText
                        } else {
                            DetailDefaults.MonologueText
                        }
                        // The edge colour comes from edgeColor and the fill from backgroundColor.
                        // Either one falls back on its own when missing or unparsable.
                        val baseColor = parseColorOrDefault(textEdgeColor, item.backgroundStyle?.edgeColor)
                        val chatCloseColor = parseColorOrDefault(bubbleDefaultColor, item.backgroundStyle?.backgroundColor)
                        // Clipping comes before the border and background so both follow the
                        // bubble shape. Padding comes last so it spaces the content inside the
                        // fill.
                        Row(
                            modifier = Modifier
                                .wrapContentWidth()
                                .clip(bubbleShape)
                                .border(1.dp, baseColor, bubbleShape)
                                .background(color = chatCloseColor)
                                .padding(horizontal = 12.dp, vertical = 8.dp)
                        ) {
                            val fontSetting = item.fontSetting
                            val styledText = buildAnnotatedString {
                                // Each text piece becomes one span. Its colour is parsed with the
                                // type's text colour as the fallback, so a bad per-piece colour
                                // does not break the bubble.
                                item.texts.forEach { text ->
                                    val chatTextColor = text.color?.let { parseColorOrDefault(textColor, it) } ?: textColor
                                    // The size is the base font size plus an optional per-piece
                                    // offset, with null counted as 0. A base of 16 and an offset
                                    // of 2 give 18 before dpToSp.
                                    val fontSize = (fontSetting.fontSize + (text.fontSizeOffset ?: 0)).dpToSp()
                                    // Style 1 is bold, 2 is italic and 3 is bold italic. Any other
                                    // value uses a normal font style.
                                    when (text.style) {
                                        1 -> {
                                            withStyle(
                                                SpanStyle(
                                                    color = chatTextColor,
                                                    fontSize = fontSize,
                                                    fontWeight = FontWeight.Bold
                                                )
                                            ) { append(text.text) }
                                        }

                                        2 -> {
                                            withStyle(
                                                SpanStyle(
                                                    color = chatTextColor,
                                                    fontSize = fontSize,
                                                    fontStyle = FontStyle.Italic
                                                )
                                            ) { append(text.text) }
                                        }

                                        3 -> {
                                            withStyle(
                                                SpanStyle(
                                                    color = chatTextColor,
                                                    fontSize = fontSize,
                                                    fontWeight = FontWeight.Bold,
                                                    fontStyle = FontStyle.Italic
                                                )
                                            ) { append(text.text) }
                                        }

                                        else -> {
                                            withStyle(
                                                SpanStyle(
                                                    color = chatTextColor,
                                                    fontSize = fontSize,
                                                    fontStyle = FontStyle.Normal
                                                )
                                            ) { append(text.text) }
                                        }
                                    }
                                }
                            }
                            // The play icon appears only when ttsOption is set, and it sits before
                            // the text inside the same bubble.
                            if (item.ttsOption != null) {
                                Image(
                                    painter = painterResource(R.drawable.ic_chat_play_tts),
                                    contentDescription = null,
                                    modifier = Modifier
                                        .height(22.dp)
                                        .width(24.dp)
                                        .padding(top = 3.dp, end = 8.dp, bottom = 3.dp)
                                        .clickable {
                                            // styledText.text is the concatenated text of all
                                            // pieces with span styling dropped.
                                            ttsPlayListener(styledText.text)
                                        }
                                )
                            }
                            // Every span sets its own colour, so this Text colour applies only
                            // where a span leaves colour unset. The line height is bodyLarge's
                            // value plus lineSpacing in sp, so 24 plus 4 gives 28.sp.
                            Text(
                                text = styledText,
                                modifier = Modifier.wrapContentWidth(),
                                color = if (item.type == Chat.Type.NORMAL) DetailDefaults.NormalText else DetailDefaults.MonologueText,
                                style = TypographyTokens.resolve(
                                    TypographyTokens.bodyLarge.copy(
                                        lineHeight = (TypographyTokens.bodyLarge.lineHeight.value + fontSetting.lineSpacing).sp
                                    )
                                ),
                                textAlign = TextAlign.Left
                            )
                        }
                    }

                    Chat.Type.IMAGE -> {
                        val configuration = LocalConfiguration.current

                        // On a 400 dp wide screen this is 200. An item width of 150 gives 150,
                        // while 300 or a null width gives 200.
                        val width = configuration.screenWidthDp * 0.5f

                        // The image is never wider than half of the screen.
                        val newWidth = item.width?.let { width.coerceAtMost(it.toFloat()) } ?: width

                        AsyncImage(
                            model = item.texts.joinToString {
                                it.text
                            },
                            contentDescription = null,
                            modifier = Modifier
                                .width(newWidth.dp)
                                .wrapContentHeight()
                                .clip(RoundedCornerShape(8.dp)),
                            contentScale = ContentScale.Crop
                        )
                    }

                    // The select indicator has a fixed 58 by 36 dp size. Its border uses the
                    // bubble shape but has no clip or fill.
                    Chat.Type.SELECT -> {
                        AndroidView(
                            modifier = Modifier
                                .width(58.dp)
                                .height(36.dp)
                                .border(1.dp, DetailDefaults.SelectBorder, bubbleShape),
                            factory = { context ->
                                SelectAnimationView(context).apply {
                                    // MATCH_PARENT makes the hosted view fill the bounds that the
                                    // AndroidView modifier sets.
                                    layoutParams = ViewGroup.LayoutParams(
                                        ViewGroup.LayoutParams.MATCH_PARENT,
                                        ViewGroup.LayoutParams.MATCH_PARENT
                                    )
                                }
                            }
                        )
                    }

                    else -> {}
                }
            }
        }
        // The 8 dp start padding leaves a 40 by 40 dp area for the avatar inside the 48 dp
        // reserved strip.
        Box(
            modifier = Modifier
                .width(48.dp)
                .height(40.dp)
                .padding(start = 8.dp)
        ) {
            // Without a header the box stays empty, so only the first entry of a run shows the
            // avatar.
            if (item.hasHeader) {
                AsyncImage(
                    model = item.profileUrl,
                    contentDescription = null,
                    modifier = Modifier
                        .fillMaxSize()
                        .clip(CircleShape)
                        .border(1.dp, Color(AndroidColor.parseColor("#0c000000")), CircleShape),
                    contentScale = ContentScale.Crop
                )
            }
        }
    }
}


/**
 * Helper function to parse a color string, returning a default if parsing fails.
 */
fun parseColorOrDefault(defaultColor: Color, colorString: String?): Color {
    // Only IllegalArgumentException, the exception parseColor throws for a string it cannot read,
    // is caught and turned into the default; other exceptions still propagate.
    return try {
        // Null and empty strings skip parsing and go straight to the default. A string like
        // "#FF0000" is parsed, while "not-a-color" throws and lands in the catch.
        colorString?.takeIf { it.isNotEmpty() }?.let { Color(AndroidColor.parseColor(it)) } ?: defaultColor
    } catch (e: IllegalArgumentException) {
        defaultColor // Return the default if parsing fails
    }
}
