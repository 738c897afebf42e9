/*
 * Builds the Compose content for two purchase bottom sheets: one for buying all chapters of a
 * story and one for buying a single chapter. Each screen composable hands its matching content
 * composable to BottomSheetsContent, along with a title and one purchase button. The content
 * composables place the story cover next to text built from ChapterTitle and CoinPrice. All data
 * comes in through parameters and no state is shared. The only remembered value is the wrapper
 * around each purchase callback.
 */
package com.evnetra.welnezo.ui.common.compose.bottomsheet

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.theme.ColorPalette
import dimens.Dimens
import app.theme2.DetailDefaults
import app.theme2.DimensionTokens
import app.theme2.TypographyTokens
import theme.themed
import dimens.dpToSp
import com.evnetra.app.core.views.compose.component.bottomsheets.BottomSheetsContent
import com.evnetra.app.ui.compose.component.button.TextButtonData
import com.evnetra.app.ui.compose.component.etc.ColumnMarginSpacer
import com.evnetra.app.ui.compose.component.etc.Divider
import com.evnetra.app.ui.compose.component.etc.RowMarginSpacer
import com.evnetra.welnezo.R
import com.evnetra.welnezo.model.CoverSizeType
import com.evnetra.welnezo.ui.common.compose.list.item.cover.StoryCoverImage
import timeformat.formatWaitTime

/**
 * Shows the story title on at most two lines with an ellipsis. When showAdultIcon is true, the
 * title is built as an AnnotatedString with an inline placeholder in front of it. Both branches
 * use the same style, alignment and line limit, so the label is the only visual difference.
 */
@Composable
fun ChapterTitle(
    modifier: Modifier = Modifier,
    title: String,
    color: Color,
    showAdultIcon: Boolean
) {
    if (showAdultIcon) {
        // The adult label is placed in front of the title as inline content
        val annotatedString = buildAnnotatedString {
            // This id must match the key of inlineContentMap below. The placeholder reserves the
            // space and adultLabelLambda is drawn into it, ahead of the title.
            appendInlineContent("inlineContent")
            append(title)
        }
        // The placeholder is 18 by 16 dp, passed through dpToSp because Placeholder takes text
        // units. TextCenter centres the label vertically on the first line of the title.
        val inlineContentMap = mapOf(
            "inlineContent" to InlineTextContent(
                placeholder = Placeholder(
                    width = 18.dpToSp(),
                    height = 16.dpToSp(),
                    placeholderVerticalAlign = PlaceholderVerticalAlign.TextCenter
                )
            ) {
                // `it` is the placeholder's alternate text string, which InlineTextContent passes
                // to its content lambda.
                adultLabelLambda(it)
            }
        )
        Text(
            modifier = modifier,
            text = annotatedString,
            color = color,
            textAlign = TextAlign.Start,
            overflow = TextOverflow.Ellipsis,
            style = TypographyTokens.titleMedium.themed(),
            maxLines = 2,
            inlineContent = inlineContentMap
        )
    } else {
        // Plain string path with no inline content map, used when no label is needed.
        Text(
            modifier = modifier,
            text = title,
            color = color,
            textAlign = TextAlign.Start,
            overflow = TextOverflow.Ellipsis,
            style = TypographyTokens.titleMedium.themed(),
            maxLines = 2
        )
    }
}

/**
 * Shows a coin icon followed by the price number. The icon has a null contentDescription, so
 * accessibility services read only the number. The price is printed with Int.toString, so 1200
 * appears as "1200" with no grouping separators.
 */
@Composable
fun CoinPrice(modifier: Modifier = Modifier, price: Int) {
    Row(
        modifier = modifier, horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painter = painterResource(id = R.drawable.ic_coin_1),
            contentDescription = null
        )
        RowMarginSpacer(2.dp)
        Text(
            text = price.toString(), color = DetailDefaults.priceColor,
            style = TypographyTokens.titleMedium.themed()
        )
    }
}


/**
 * Lays out the all-chapters summary: the cover on the left and a text column on the right. The
 * column shows the title, a chapter-count line, a divider and a total row.
 */
@Composable
fun PurchaseAllChapterBottomSheetContent(
    modifier: Modifier = Modifier,
    imageUrl: String?,
    storyName: String,
    totalChapterCount: Int,
    chapterPrice: Int,
    totalPrice: Int,
    showAdultIcon: Boolean,
) {
    Row(
        modifier = modifier
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        StoryCoverImage(
            modifier = Modifier
                .border(
                    width = 1.dp,
                    color = DetailDefaults.coverBorderColor,
                    shape = RoundedCornerShape(Dimens.coverCornerRadius)
                ), imgUrl = imageUrl, imageSize = CoverSizeType.HorizontalCard.getDpSize()
        )

        // weight(1f) gives this column all the row width left after the cover. The 12 dp
        // horizontal padding keeps the text away from the cover and the sheet edge.
        Column(
            modifier = Modifier
                .padding(horizontal = 12.dp)
                .weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            ChapterTitle(
                modifier = Modifier.fillMaxWidth(),
                title = storyName,
                color = ColorPalette.tertiaryColor,
                showAdultIcon = showAdultIcon
            )
            ColumnMarginSpacer(2.dp)
            // format fills the resource's placeholders in order: chapter count first, then
            // per-chapter price, both already converted to strings. The resource therefore has to
            // use string specifiers; a numeric specifier would throw an
            // IllegalFormatConversionException.
            Text(
                modifier = Modifier.fillMaxWidth(),
                text = stringResource(R.string.common_popup_label_total_purchase_story_with_coin)
                    .format(totalChapterCount.toString(), chapterPrice.toString()),
                color = DetailDefaults.totalCoinColor,
                textAlign = TextAlign.Start,
                overflow = TextOverflow.Ellipsis,
                style = TypographyTokens.labelLarge.themed()
            )
            ColumnMarginSpacer(12.dp)
            Divider()
            ColumnMarginSpacer(12.dp)
            Row(
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // weight(1.0f) makes the label take every bit of width CoinPrice does not need.
                // This pins the total price to the right end of the row.
                Text(
                    modifier = Modifier.weight(1.0f),
                    text = stringResource(R.string.storydetail_popup_label_title_total_coin),
                    color = DetailDefaults.totalTitleColor,
                    style = TypographyTokens.titleMedium.themed()
                )
                CoinPrice(price = totalPrice)
            }

        }
    }
}

/**
 * Wraps the all-chapters content in a bottom sheet that uses the caller's modifier. The background
 * is applied before the padding, so the rounded background also covers the 20 dp side padding and
 * the 28/20 dp top and bottom padding. Close and purchase go to the given callbacks, which do
 * nothing by default.
 */
@Composable
fun PurchaseAllChapterBottomSheetScreen(
    modifier: Modifier = Modifier,
    imageUrl: String?,
    storyName: String,
    totalChapterCount: Int,
    chapterPrice: Int,
    totalPrice: Int,
    showAdultIcon: Boolean,
    onClickClose: () -> Unit = {},
    onClickPurchase: () -> Unit = {}
) {
    BottomSheetsContent(
        modifier = modifier
            .fillMaxWidth()
            .background(
                color = DetailDefaults.backgroundColor,
                shape = DimensionTokens.mediumRoundedShape
            )
            .padding(horizontal = 20.dp)
            .padding(top = 28.dp, bottom = 20.dp),
        title = stringResource(R.string.storydetail_screen_button_total_purchase),
        content = {
            PurchaseAllChapterBottomSheetContent(
                modifier = Modifier.fillMaxWidth(1.0f),
                imageUrl = imageUrl,
                storyName = storyName,
                totalChapterCount = totalChapterCount,
                chapterPrice = chapterPrice,
                totalPrice = totalPrice,
                showAdultIcon = showAdultIcon
            )
        },
        onClickClose = onClickClose,
        buttons = listOf(
            TextButtonData(
                text = stringResource(R.string.common_screen_button_purchase),
                onClick = remember(onClickPurchase) { { onClickPurchase() } }
            )
        )
    )
}


/**
 * Lays out a single chapter's purchase summary: the cover, then the chapter name and price on one
 * row, and the story title under them. A wait-time line can follow below.
 */
@Composable
fun PurchaseChapterBottomSheetContent(
    modifier: Modifier = Modifier,
    imageUrl: String?,
    storyName: String,
    chapterName: String,
    price: Int,
    waitTime: Int?,
    isFreeAfterWaiting: Boolean,
    showAdultIcon: Boolean
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The cover and the text column are centred vertically against each other, whatever height
        // the title takes.
        Row(
            modifier = Modifier
                .fillMaxHeight()
                .fillMaxWidth(1.0f),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically

        ) {
            StoryCoverImage(
                modifier = Modifier
                    .wrapContentSize()
                    .border(
                        width = 1.dp,
                        color = DetailDefaults.coverBorderColor,
                        shape = RoundedCornerShape(Dimens.coverCornerRadius)
                    ),
                imgUrl = imageUrl,
                imageSize = CoverSizeType.HorizontalCard.getDpSize()
            )
            RowMarginSpacer(12.dp)
            Column(
                modifier = Modifier
                    .fillMaxHeight()
                    .fillMaxWidth(1.0f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .fillMaxHeight(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    // The chapter name gets the leftover width and is cut to one line with an
                    // ellipsis. A long name is truncated, and the price next to it stays fully
                    // visible.
                    Text(
                        modifier = Modifier
                            .weight(1f)
                            .fillMaxHeight(),
                        text = chapterName,
                        color = DetailDefaults.chapterNameColor,
                        textAlign = TextAlign.Start,
                        style = TypographyTokens.titleSmall.themed(),
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis
                    )
                    // wrapContentSize keeps the price at its natural width, so only the chapter
                    // name gives up space.
                    CoinPrice(modifier = Modifier.wrapContentSize(), price = price)
                }
                ColumnMarginSpacer(2.dp)
                // The story title goes under the chapter name. If showAdultIcon is set, the adult
                // label appears in front of it.
                ChapterTitle(
                    modifier = Modifier.wrapContentSize(),
                    title = storyName,
                    color = DetailDefaults.totalTitleColor,
                    showAdultIcon = showAdultIcon
                )

            }
        }

        // The wait-time line needs both the flag and a non-null waitTime, so a true flag with a
        // null waitTime shows nothing. The null check also lets formatWaitTime take a plain Int.
        if (isFreeAfterWaiting && waitTime != null) {
            ColumnMarginSpacer(12.dp)
            // LocalContext.current is read while composing, and formatWaitTime builds the text
            // from that context and the waitTime value.
            Text(
                modifier = Modifier
                    .fillMaxWidth()
                    .fillMaxHeight(),
                text = formatWaitTime(waitTime, context = LocalContext.current),
                color = DetailDefaults.chapterNameColor,
                textAlign = TextAlign.Start,
                style = TypographyTokens.labelLarge.themed()
            )
        }
    }
}

/**
 * Single-chapter variant of the purchase sheet. It has no modifier parameter, so the container's
 * width, background and padding are fixed here. With the default isFreeAfterWaiting false and
 * waitTime null, the content never shows the wait-time line.
 */
@Composable
fun PurchaseChapterBottomSheetScreen(
    imageUrl: String?,
    storyName: String,
    chapterName: String,
    price: Int,
    isFreeAfterWaiting: Boolean = false,
    waitTime: Int? = null,
    showAdultIcon: Boolean,
    onClickClose: () -> Unit = {},
    onClickPurchase: () -> Unit = {}
) {
    // Same container setup as the all-chapters screen: the background comes before the padding, so
    // the padded area keeps the rounded background.
    BottomSheetsContent(
        modifier = Modifier
            .fillMaxWidth(1.0f)
            .background(
                color = DetailDefaults.backgroundColor,
                shape = DimensionTokens.mediumRoundedShape
            )
            .padding(horizontal = 20.dp)
            .padding(top = 28.dp, bottom = 20.dp),
        title = stringResource(R.string.chat_popup_title_purchase_chapter),
        content = {
            PurchaseChapterBottomSheetContent(
                modifier = Modifier.fillMaxWidth(1f),
                imageUrl = imageUrl,
                storyName = storyName,
                chapterName = chapterName,
                price = price,
                waitTime = waitTime,
                isFreeAfterWaiting = isFreeAfterWaiting,
                showAdultIcon = showAdultIcon
            )
        },
        onClickClose = onClickClose,
        buttons = listOf(
            TextButtonData(
                text = stringResource(R.string.common_screen_button_purchase),
                onClick = remember(onClickPurchase) { { onClickPurchase() } }
            )
        )
    )
}
