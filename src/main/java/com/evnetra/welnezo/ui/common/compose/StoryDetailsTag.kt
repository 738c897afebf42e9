/*
 * Renders a horizontal row of story tags, each a flat bordered surface whose content is built from
 * the tag's ordered segments. Each segment type maps to one drawable: localized text, an image
 * resource, or a small decoration in tagDecorationColor. Text resources are resolved against the
 * current context both for display and for the single-character check that picks the tag's shape.
 */
package com.evnetra.welnezo.ui.common.compose

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.evnetra.welnezo.model.details.interactive.InteractiveStoryTagSegmentType
import com.evnetra.welnezo.model.details.interactive.StoryDetailsTag
import palette.tagDecorationColor
import typography.adjustedTextStyle
import typography.appFontFamily

/**
 * Tags appear in list order with 4dp gaps, and an empty list yields an empty Row that still takes
 * the caller's modifier.
 */
@Composable
fun StoryDetailsTags(
    modifier: Modifier = Modifier,
    storyDetailsTags: List<StoryDetailsTag>,
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(4.dp),
    ) {
        // A null textResource makes the length check null, so the tag is not square. For example,
        // a single segment reading "A" gives a square tag, while "AB" does not.
        storyDetailsTags.forEach { tag ->
            val context = LocalContext.current
            // A tag made of a single one-character text is drawn as a square
            val singleChar = tag.segments.size == 1 &&
                tag.segments[0].textResource?.asString(context)?.length == 1
            // With elevation 0 there is no shadow, so only the 1.5dp border in tag.borderColor
            // outlines the tag.backgroundColor fill.
            Surface(
                modifier = Modifier.wrapContentSize(),
                shape = RoundedCornerShape(3.dp),
                color = tag.backgroundColor,
                border = BorderStroke(1.5.dp, SolidColor(tag.borderColor)),
                elevation = 0.dp,
            ) {
                Row(
                    modifier = if (singleChar) {
                        Modifier.size(24.dp)
                    } else {
                        Modifier.height(24.dp).padding(horizontal = 8.dp)
                    },
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    tag.segments.forEach { segment ->
                        when (segment.type) {
                            InteractiveStoryTagSegmentType.TEXT -> {
                                // A TEXT segment without a textResource draws nothing and takes no
                                // space.
                                segment.textResource?.let {
                                    Text(
                                        modifier = Modifier.wrapContentSize().align(Alignment.CenterVertically),
                                        text = it.asString(context),
                                        color = segment.textColor,
                                        style = adjustedTextStyle(
                                            TextStyle(
                                                fontFamily = appFontFamily,
                                                fontWeight = FontWeight.SemiBold,
                                            )
                                        ),
                                    )
                                }
                            }
                            InteractiveStoryTagSegmentType.IMAGE -> {
                                // With no contentDescription, accessibility services skip the
                                // image, and a null imageRes draws nothing.
                                segment.imageRes?.let {
                                    Image(
                                        painter = painterResource(it),
                                        contentDescription = null,
                                    )
                                }
                            }
                            InteractiveStoryTagSegmentType.RHOMBUS -> {
                                // Padding comes before background, so of the 14x12dp box only the
                                // inner 2x12dp strip (14 minus 6 on each side) is filled, leaving
                                // 6dp of space on either side.
                                Box(
                                    modifier = Modifier
                                        .width(14.dp)
                                        .height(12.dp)
                                        .padding(horizontal = 6.dp)
                                        .background(tagDecorationColor, RoundedCornerShape(1.dp))
                                )
                            }
                            InteractiveStoryTagSegmentType.CIRCLE -> {
                                // The same ordering applies here: the 6dp box loses 2dp on every
                                // side, so the filled circle is 2dp across, centred in 6dp of
                                // space.
                                Box(
                                    modifier = Modifier
                                        .size(6.dp)
                                        .padding(2.dp)
                                        .background(tagDecorationColor, CircleShape)
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}
