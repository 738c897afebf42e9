/*
 * Compose building blocks for the screen shown after a chat chapter ends: an ending-statistics
 * block, a bottom sheet offering the next step, a comment preview list and a horizontal row of
 * recommended stories. FinishChapterBottomSheet chooses its layout, price display, button label
 * and click callback by checking which FinishChapterNextActionEntity subtype it is given.
 * FinishChapterCategory is the shared header row reused by the statistics, comment and
 * recommendation sections, and ChapterTitle draws an episode title with an optional inline adult
 * badge. The only remembered state is a line count in FinishChapterComment and the last set of
 * visible indexes in FinishChapterRecommendStories. Every user action leaves through the lambda
 * parameters.
 */
package com.evnetra.welnezo.ui.chat.ending.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.evnetra.app.ui.compose.component.etc.Divider
import com.evnetra.app.ui.compose.component.etc.ColumnMarginSpacer
import com.evnetra.app.ui.compose.component.etc.RowMarginSpacer
import com.evnetra.welnezo.R
import com.evnetra.welnezo.model.ChatComments
import com.evnetra.welnezo.model.ChatStat
import com.evnetra.welnezo.model.home.VerticalStoryCover
import com.evnetra.welnezo.model.CoverSizeType
import com.evnetra.welnezo.ui.common.compose.list.item.cover.VerticalStoryCover
import com.evnetra.welnezo.ui.common.compose.CommonButton
import com.evnetra.welnezo.ui.common.compose.util.rememberVisibleItems
import com.evnetra.welnezo.usecase.entities.CommentType
import com.evnetra.welnezo.usecase.entities.CommonCommentEntity
import com.evnetra.welnezo.usecase.entities.FinishChapterNextActionEntity
import com.evnetra.welnezo.usecase.entities.NeedPurchase
import dimens.dpToSp
import app.theme2.DetailDefaults
import theme.ShapeTokens
import app.theme2.TypographyTokens
import theme.themed
import timeformat.formatWaitTime
import app.theme.ColorPalette
import dimens.Dimens as Dimensions

/**
 * Shows an episode title in the primary text color and medium title style. When showAdultIcon is
 * true, a 16x16 badge is drawn inline before the first character, so it wraps together with the
 * title text instead of sitting in a separate Row.
 */
@Composable
fun ChapterTitle(
    modifier: Modifier = Modifier,
    title: String,
    showAdultIcon: Boolean = false
) {
    if (showAdultIcon) {
        // The key passed to appendInlineContent must match the key in the inlineContent map below;
        // if the two strings differ, Text finds no content and the badge is not drawn.
        val txt = buildAnnotatedString {
            appendInlineContent("inlineContent")
            append(title)
        }
        // The placeholder size is given in dp and converted to sp with dpToSp, because Placeholder
        // takes text units; the badge then stays 16dp square whatever the font scale.
        Text(
            text = txt,
            modifier = modifier,
            color = DetailDefaults.primaryText,
            style = TypographyTokens.titleMedium.themed(),
            inlineContent = mapOf(
                "inlineContent" to InlineTextContent(
                    Placeholder(
                        width = dpToSp(16.dp),
                        height = dpToSp(16.dp),
                        placeholderVerticalAlign = PlaceholderVerticalAlign.TextCenter
                    )
                ) {
                    // Draws the adult label composable into the reserved placeholder box; the
                    // lambda argument is the alternate text for the inline item.
                    ComposableSingletonsFinishChapterKt.adultLabel(it)
                }
            )
        )
    } else {
        // Without the badge, the plain String overload is used with the same color and style, so
        // both branches look the same apart from the icon.
        Text(
            text = title,
            modifier = modifier,
            color = DetailDefaults.primaryText,
            style = TypographyTokens.titleMedium.themed(),
        )
    }
}

/**
 * Statistics card for the ending the user just reached: a header with the total count and a more
 * link, the ending name with its share in percent, a progress bar for that share, and a line that
 * reports either how many endings are still locked or that all have been collected. onMore is
 * forwarded to the header's more link.
 */
@Composable
fun ChatEndingStat(chatStat: ChatStat, onMore: () -> Unit = {}) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(
                start = Dimensions.screenPadding,
                top = 24.dp,
                end = Dimensions.screenPadding,
                bottom = 20.dp
            )
    ) {
        // The header always gets a non-null count and a non-null onMore, so the dot, the count and
        // the more link are all shown. The count is passed to the format string as text, for
        // example totalCount 12 becomes "12".
        FinishChapterCategory(
            title = stringResource(R.string.chatstats_screen_title_statistics_flow),
            numText = stringResource(
                id = R.string.common_screen_label_item_count,
                chatStat.totalCount.toString()
            ),
            onMore = { onMore() }
        )
        ColumnMarginSpacer(8f)
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Bottom
        ) {
            // weight(1f) lets the ending name take all the width left over after the percentage
            // text, so a long name wraps or clips without pushing the percentage off the row.
            Text(
                text = chatStat.endingStat.endingName,
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .weight(1f),
                color = DetailDefaults.titleText,
                textAlign = TextAlign.Start,
                style = TypographyTokens.labelLarge.themed(),
            )
            // The Float is printed as Kotlin renders it, so 42.5 shows as "42.5%" and 40 shows as
            // "40.0%".
            Text(
                text = chatStat.endingStat.percentage.toString() + "%",
                modifier = Modifier.wrapContentSize(),
                color = DetailDefaults.dimText,
                style = TypographyTokens.titleSmall.themed(),
            )
        }
        ColumnMarginSpacer(12f)
        // current is always true here, so the bar uses the dim color that marks the ending just
        // reached.
        ChatEndingStatProgress(chatStat.endingStat.percentage, true)
        ColumnMarginSpacer(16f)
        // Exactly zero unseen endings shows the all-collected row. Any other value, including a
        // negative one, takes the locked branch and is printed as given, for example 3 gives the
        // not-yet-encountered text with 3 filled in.
        if (chatStat.notYetEndingCount == 0) {
            ChatEndingStatAllUnlock()
        } else {
            Row(
                modifier = Modifier.wrapContentSize(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The lock icon is tinted with SrcIn, so only its opaque pixels take the secondary
                // text color and its transparent background stays clear.
                Image(
                    painter = painterResource(R.drawable.ic_chat_ending_rock),
                    contentDescription = null,
                    modifier = Modifier
                        .size(16.dp),
                    contentScale = ContentScale.Fit,
                    colorFilter = ColorFilter.tint(
                        DetailDefaults.secondaryText,
                        BlendMode.SrcIn
                    )
                )
                RowMarginSpacer(6f)
                Text(
                    text = stringResource(
                        id = R.string.chapterending_screen_description_not_yet_encountered_ending,
                        chatStat.notYetEndingCount
                    ),
                    modifier = Modifier.wrapContentSize(),
                    color = DetailDefaults.secondaryText,
                    style = TypographyTokens.labelLarge.themed(),
                )
            }
        }
    }
}


/**
 * Row shown when every ending has been seen: an unlocked icon and the collected-all label, both in
 * the palette's secondary color so they stand apart from the grey locked line in ChatEndingStat.
 */
@Composable
fun ChatEndingStatAllUnlock() {
    Row(
        modifier = Modifier.wrapContentSize(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painter = painterResource(R.drawable.ic_chat_ending_unrock),
            contentDescription = null,
            modifier = Modifier
                .size(16.dp),
            contentScale = ContentScale.Fit,
            colorFilter = ColorFilter.tint(
                ColorPalette.secondaryColor,
                BlendMode.SrcIn
            )
        )
        RowMarginSpacer(6f)
        Text(
            text = stringResource(id = R.string.chapterending_screen_label_collected_all_ending),
            modifier = Modifier.wrapContentSize(),
            color = ColorPalette.secondaryColor,
            style = TypographyTokens.labelLarge.themed(),
        )
    }
}

/**
 * Thin 4dp bar for an ending's share. percentage is on a 0 to 100 scale and is divided by 100 for
 * the indicator, so 42.5 becomes 0.425 of the width. current picks the dim color for the reached
 * ending and the secondary color otherwise.
 */
@Composable
fun ChatEndingStatProgress(percentage: Float, current: Boolean) {
    // The clip with a 2dp radius on a 4dp-high bar rounds the ends into full half-circles.
    LinearProgressIndicator(
        progress = percentage / 100f,
        color = if (current) DetailDefaults.dimText else DetailDefaults.secondaryText,
        backgroundColor = DetailDefaults.progressTrack,
        modifier = Modifier
            .fillMaxWidth()
            .height(4.dp)
            .clip(RoundedCornerShape(2.dp)),
    )
}

/**
 * Bottom panel that offers the next step after a chapter. Each FinishChapterNextActionEntity
 * subtype is routed to its own callback: GoToEndingCollection to onGoToEndingCollection,
 * PlayNextChapter to onPlayNextEpisode, the two purchase subtypes to onPurchase, and
 * SetPushNextChapter to onEnablePush. All callbacks default to no-ops, so a caller only passes the
 * ones its states can reach.
 */
@Composable
fun FinishChapterBottomSheet(
    nextActionEntity: FinishChapterNextActionEntity,
    onGoToEndingCollection: (FinishChapterNextActionEntity.GoToEndingCollection) -> Unit = {},
    onPlayNextEpisode: (FinishChapterNextActionEntity.PlayNextChapter) -> Unit = {},
    onPurchase: (NeedPurchase) -> Unit = {},
    onEnablePush: (FinishChapterNextActionEntity.SetPushNextChapter) -> Unit = {},
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .background(DetailDefaults.cardBackground)
    ) {
        // A divider across the full width sits above the padded content and separates the sheet
        // from whatever is drawn above it.
        Divider()
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(
                    start = Dimensions.screenPadding,
                    top = Dimensions.screenPadding,
                    end = Dimensions.screenPadding,
                    bottom = 34.dp
                ),
        ) {
            // The ending-collection case shows only a filled button with no thumbnail, title or
            // price. Every other subtype falls to the else branch, which builds the thumbnail row,
            // the optional wait-time line and an outlined button.
            if (nextActionEntity is FinishChapterNextActionEntity.GoToEndingCollection) {
                CommonButton(
                    text = stringResource(R.string.chapterending_screen_button_show_ending_collection),
                    textColor = DetailDefaults.cardBackground,
                    backgroundColor = ColorPalette.tertiaryColor,
                    borderColor = ColorPalette.tertiaryColor
                ) {
                    // The smart-cast entity is handed back unchanged, so the caller gets whatever
                    // data GoToEndingCollection carries.
                    onGoToEndingCollection(nextActionEntity)
                }
            } else {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // 썸네일
                    Box(
                        modifier = Modifier
                            .width(48.dp)
                            .height(75.dp)
                            .clip(ShapeTokens.thumbnail)
                            .background(DetailDefaults.cardBackground),
                        contentAlignment = Alignment.Center,
                    ) {
                        // The next chapter image fills the 48x75 box and is cropped to it; the
                        // placeholder drawable is shown while loading. allowHardware(false) asks
                        // Coil for a software bitmap instead of a hardware one.
                        AsyncImage(
                            model = ImageRequest.Builder(LocalContext.current)
                                .data(nextActionEntity.imageUrl)
                                .allowHardware(false)
                                .crossfade(true)
                                .placeholder(R.drawable.ic_placeholder_square)
                                .build(),
                            contentDescription = null,
                            modifier = Modifier
                                .fillMaxSize()
                                .border(1.dp, DetailDefaults.imageBorder, ShapeTokens.thumbnail),
                            contentScale = ContentScale.Crop,
                        )

                        // For the push-notification case the thumbnail is dimmed with a full-size
                        // overlay and a bell icon is centered on top. Order matters inside the
                        // Box: image first, overlay second, bell last, so the bell is not dimmed.
                        if (nextActionEntity is FinishChapterNextActionEntity.SetPushNextChapter) {
                            // push icon
                            Box(
                                modifier = Modifier
                                    .fillMaxSize()
                                    .background(DetailDefaults.dimOverlay)
                            )
                            Image(
                                painter = painterResource(id = R.drawable.ic_bell),
                                contentDescription = null,
                                modifier = Modifier
                                    .width(32.dp)
                                    .height(38.dp),
                                contentScale = ContentScale.Fit,
                            )
                        }
                    }
                    RowMarginSpacer(12f)
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .wrapContentHeight()
                            .weight(1f)
                    ) {
                        // The push case replaces the next-chapter heading, price and title with a
                        // notice heading and an explanation line. Every other subtype shows the
                        // heading, the optional ad or price marker, and the episode title.
                        if (nextActionEntity is FinishChapterNextActionEntity.SetPushNextChapter) {
                            Text(
                                text = stringResource(id = R.string.chapterending_screen_label_regist_alert_next_chapter),
                                modifier = Modifier.wrapContentSize(),
                                color = DetailDefaults.primaryText,
                                style = TypographyTokens.titleMedium.themed(),
                            )
                            ColumnMarginSpacer(2f)
                            // A non-null user name selects the benefit text with the name filled
                            // in; a null name falls back to the generic set-push-for-updates text.
                            val userName = nextActionEntity.userName
                            Text(
                                text = userName?.let {
                                    stringResource(id = R.string.chapterending_screen_description_push_benefit, it)
                                } ?: stringResource(id = R.string.common_popup_description_set_push_for_story_update),
                                modifier = Modifier.wrapContentSize(),
                                color = DetailDefaults.accentText,
                                style = TypographyTokens.labelLarge.themed(),
                            )
                        } else {
                            Row(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .wrapContentHeight(),
                                horizontalArrangement = Arrangement.SpaceBetween,
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                Text(
                                    text = stringResource(id = R.string.chapterending_screen_title_next_chapter),
                                    modifier = Modifier.wrapContentSize(),
                                    color = DetailDefaults.accentText,
                                    style = TypographyTokens.labelLarge.themed(),
                                )
                                (nextActionEntity as? FinishChapterNextActionEntity.PlayNextChapter)?.let {
                                    // The ad icon appears only for PlayNextChapter with showAd
                                    // set; purchase subtypes never show it, because the safe cast
                                    // gives null for them.
                                    if (it.showAd) {
                                        Image(
                                            painter = painterResource(id = R.drawable.ic_ad),
                                            contentDescription = null,
                                            modifier = Modifier
                                                .width(20.dp)
                                                .height(12.dp),
                                            contentScale = ContentScale.Fit,
                                            colorFilter = ColorFilter.tint(
                                                DetailDefaults.secondaryText,
                                                BlendMode.SrcIn
                                            )
                                        )
                                    }
                                }
                                // Only the two purchase subtypes show a coin and price. The three
                                // values are filled the same way for both so the drawing code
                                // below needs no further branching.
                                if (nextActionEntity is FinishChapterNextActionEntity.NeedPurchaseNextChapter ||
                                    nextActionEntity is FinishChapterNextActionEntity.NeedPurchaseFreePass
                                ) {
                                    val showDiscount: Boolean
                                    val price: Int
                                    val finalPrice: Int
                                    // For a single chapter purchase, a discount means the chapter
                                    // is free now: the original price is struck out and 0 is
                                    // shown. For example price 3 with showDiscount true shows 3
                                    // struck, an arrow, then 0; with showDiscount false it shows
                                    // just 3.
                                    if (nextActionEntity is FinishChapterNextActionEntity.NeedPurchaseNextChapter) {
                                        showDiscount = nextActionEntity.showDiscount
                                        price = nextActionEntity.price
                                        finalPrice = if (showDiscount) 0 else nextActionEntity.price
                                    } else {
                                        // For the free pass, a discount is shown only when
                                        // originalPrice is strictly greater than price. For
                                        // example originalPrice 10 and price 7 shows 10 struck, an
                                        // arrow, then 7; equal values show just the price.
                                        val freePass =
                                            nextActionEntity as FinishChapterNextActionEntity.NeedPurchaseFreePass
                                        showDiscount = freePass.originalPrice > freePass.price
                                        price = freePass.originalPrice
                                        finalPrice = freePass.price
                                    }
                                    Row(
                                        modifier = Modifier.wrapContentSize(),
                                        horizontalArrangement = Arrangement.Start,
                                        verticalAlignment = Alignment.CenterVertically
                                    ) {
                                        Image(
                                            painter = painterResource(id = R.drawable.ic_coin_1),
                                            contentDescription = null,
                                            modifier = Modifier.size(24.dp),
                                            contentScale = ContentScale.Fit,
                                        )
                                        if (showDiscount) {
                                            RowMarginSpacer(3f)
                                            // original price with a strike-through line
                                            Box(
                                                modifier = Modifier.wrapContentSize(),
                                                contentAlignment = Alignment.Center,
                                            ) {
                                                Text(
                                                    text = price.toString(),
                                                    modifier = Modifier.wrapContentSize(),
                                                    color = DetailDefaults.priceText,
                                                    style = TypographyTokens.titleSmall.themed()
                                                        .copy(fontWeight = FontWeight(400)),
                                                )
                                                // The strike line is laid over the number by the
                                                // centered Box. Its width is estimated from the
                                                // digit count at 8dp per digit, so "300" gets a 24dp
                                                // line; it is not measured from the rendered text.
                                                Box(
                                                    modifier = Modifier
                                                        .width((price.toString().length * 8).dp)
                                                        .height(1.dp)
                                                        .background(DetailDefaults.priceText)
                                                )
                                            }
                                            RowMarginSpacer(2f)
                                            Image(
                                                painter = painterResource(id = R.drawable.ic_arrow_yellow),
                                                contentDescription = null,
                                                modifier = Modifier.size(12.dp),
                                                contentScale = ContentScale.Fit,
                                            )
                                        }
                                        // The final price is always drawn, with or without a
                                        // discount, so the row ends in the amount the user pays.
                                        RowMarginSpacer(2f)
                                        Text(
                                            text = finalPrice.toString(),
                                            modifier = Modifier.wrapContentSize(),
                                            color = DetailDefaults.priceText,
                                            style = TypographyTokens.titleSmall.themed(),
                                        )
                                    }
                                }
                            }
                            ColumnMarginSpacer(2f)
                            // The adult flag is taken from NeedPurchase when the entity implements
                            // it, otherwise from PlayNextChapter, otherwise false, so any other
                            // subtype never shows the badge.
                            ChapterTitle(
                                modifier = Modifier.wrapContentSize(),
                                title = nextActionEntity.episodeTitle,
                                showAdultIcon = (nextActionEntity as? NeedPurchase)?.isAdult
                                    ?: (nextActionEntity as? FinishChapterNextActionEntity.PlayNextChapter)?.isAdult
                                    ?: false
                            )
                        }
                    }
                }
                // The wait-time line appears only for a chapter purchase marked free after
                // waiting. A missing waitTime is passed to formatWaitTime as 0.
                val needPurchaseNextChapter =
                    nextActionEntity as? FinishChapterNextActionEntity.NeedPurchaseNextChapter
                if (needPurchaseNextChapter != null && needPurchaseNextChapter.isFreeAfterWaiting) {
                    ColumnMarginSpacer(8f)
                    Text(
                        text = formatWaitTime(needPurchaseNextChapter.waitTime ?: 0, LocalContext.current),
                        modifier = Modifier.wrapContentSize(),
                        color = DetailDefaults.accentText,
                        style = TypographyTokens.labelMedium.themed(),
                    )
                }
                ColumnMarginSpacer(12f)
                // Both values are declared without initializers and assigned once in each branch;
                // the compiler checks that every path sets them before CommonButton reads them.
                val buttonText: String
                val buttonEnabled: Boolean
                // For push, an existing subscription disables the button and shows the completion
                // label; otherwise the button is enabled and invites the user to turn on push for
                // the next chapter.
                if (nextActionEntity is FinishChapterNextActionEntity.SetPushNextChapter) {
                    // For an already subscribed push, the completion label is shown.
                    if (nextActionEntity.isSubscribed) {
                        buttonText = stringResource(id = R.string.storydetail_popup_label_complete_receive_alert)
                        buttonEnabled = false
                    } else {
                        buttonText = stringResource(id = R.string.common_popup_description_set_push_next_chapter)
                        buttonEnabled = true
                    }
                } else {
                    // Label per subtype: free pass gets the buy-unlimited text, chapter purchase
                    // gets the purchase-next-chapter text, and anything else, in practice
                    // PlayNextChapter, gets the show-next-chapter text. The button is always
                    // enabled outside the push case.
                    buttonText = when (nextActionEntity) {
                        is FinishChapterNextActionEntity.NeedPurchaseFreePass ->
                            stringResource(id = R.string.store_popup_button_buy_unlimited_story)
                        is FinishChapterNextActionEntity.NeedPurchaseNextChapter ->
                            stringResource(id = R.string.common_screen_title_purchase_next_chapter)
                        else ->
                            stringResource(id = R.string.chapterending_screen_button_show_next_chapter)
                    }
                    buttonEnabled = true
                }
                CommonButton(
                    text = buttonText,
                    enabled = buttonEnabled,
                    textColor = ColorPalette.tertiaryColor
                ) {
                    // GoToEndingCollection has already returned through its own branch, so it
                    // cannot reach this dispatch. Any subtype not listed falls into else and the
                    // tap does nothing.
                    when (nextActionEntity) {
                        is FinishChapterNextActionEntity.SetPushNextChapter -> onEnablePush(nextActionEntity)
                        is FinishChapterNextActionEntity.NeedPurchaseNextChapter -> onPurchase(nextActionEntity)
                        is FinishChapterNextActionEntity.NeedPurchaseFreePass -> onPurchase(nextActionEntity)
                        is FinishChapterNextActionEntity.PlayNextChapter -> onPlayNextEpisode(nextActionEntity)
                        else -> Unit
                    }
                }
            }
        }
    }
}

/**
 * Section header: a title, then a small dot and count when numText is non-null, then a clickable
 * more label at the far end when onMore is non-null. A null numText shows the title alone, and a
 * null onMore shows no more link.
 */
@Composable
fun FinishChapterCategory(title: String, numText: String?, onMore: (() -> Unit)? = null) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The inner row takes weight(1f), so the title and count keep all the space left after the
        // more label and SpaceBetween pushes that label to the right edge.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .weight(1f),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = title,
                modifier = Modifier.wrapContentSize(),
                color = DetailDefaults.primaryText,
                style = TypographyTokens.subtitle.themed(),
            )
            if (numText != null) {
                RowMarginSpacer(6f)
                Box(
                    modifier = Modifier
                        .size(4.dp)
                        .background(DetailDefaults.countText, CircleShape)
                )
                RowMarginSpacer(6f)
                Text(
                    text = numText,
                    modifier = Modifier.wrapContentSize(),
                    color = DetailDefaults.countText,
                    style = TypographyTokens.subtitle.themed(),
                )
            }
        }

        onMore?.let {
            Text(
                text = stringResource(id = R.string.more_screen_title_more),
                modifier = Modifier
                    .wrapContentSize()
                    .clickable {
                        // The captured onMore is invoked directly on each tap, so repeated taps
                        // each call it again.
                        it.invoke()
                    },
                color = DetailDefaults.secondaryText,
                style = TypographyTokens.labelMedium.themed(),
            )
        }
    }
}

/**
 * Preview card for one comment: a best badge when marked, the author name, the creation time, the
 * body text and an optional 60dp image. Tapping anywhere on the card calls onCommentList with the
 * comment's type, and tapping the image calls onMagnify with the whole comment instead.
 */
@Composable
fun FinishChapterComment(
    comment: CommonCommentEntity.CommentEntity,
    onMagnify: (CommonCommentEntity.CommentEntity) -> Unit,
    onCommentList: (CommentType?) -> Unit,
) {
    // Holds the line count reported by the last text layout. It starts at 2 so the extra bottom
    // spacer is not drawn before the first layout; if the text then measures one line, the state
    // changes and the card recomposes with the spacer.
    var lineCount = remember { mutableStateOf(2) }
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .background(DetailDefaults.cardBackground)
            .padding(
                start = Dimensions.screenPadding,
                end = Dimensions.screenPadding,
                bottom = Dimensions.screenPadding
            )
            .clickable { onCommentList(comment.type) },
    ) {
        Divider()
        ColumnMarginSpacer(16f)
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Row(
                modifier = Modifier.wrapContentSize(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                if (comment.isBestComment) {
                    Text(
                        text = stringResource(id = R.string.common_screen_title_best),
                        modifier = Modifier
                            .wrapContentSize()
                            .background(ColorPalette.tertiaryColor, RoundedCornerShape(2.dp))
                            .padding(start = 5.dp, top = 2.dp, end = 5.dp, bottom = 1.dp),
                        color = DetailDefaults.cardBackground,
                        style = TypographyTokens.caption.copy(fontSize = 9.sp).themed(),
                    )
                    RowMarginSpacer(6f)
                }
                // A missing author is shown as an empty name instead of being left out, so the
                // best badge and the time keep their places.
                Text(
                    text = comment.author?.name ?: "",
                    modifier = Modifier.wrapContentSize(),
                    color = DetailDefaults.primaryText,
                    style = TypographyTokens.bodyLarge.themed(),
                )
            }
            Text(
                text = comment.createdAt,
                modifier = Modifier.wrapContentSize(),
                color = DetailDefaults.secondaryText,
                style = TypographyTokens.caption.themed(),
            )
        }
        ColumnMarginSpacer(10f)
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            // Checks run in a fixed order: deleted, then hidden, then spoiler, then the real
            // content. A comment that is both hidden and a spoiler shows the hidden label, and a
            // deleted comment never shows its content.
            val txt = when {
                comment.deletedAt != null -> stringResource(id = R.string.comment_screen_label_deleted)
                comment.isHidden -> stringResource(id = R.string.comment_screen_label_hide_report)
                comment.isSpoiler -> stringResource(id = R.string.comment_screen_label_spoiler)
                else -> comment.content
            }
            // The color follows isSpoiler alone, regardless of which label was picked above.
            // onTextLayout writes the measured line count into lineCount after each layout.
            Text(
                text = txt,
                modifier = Modifier.weight(1f),
                color = if (comment.isSpoiler) DetailDefaults.spoilerText else DetailDefaults.titleText,
                style = TypographyTokens.labelMedium.themed(),
                onTextLayout = {
                    lineCount.value = it.lineCount
                }
            )
            // The image and the 12dp gap before it exist only when imageUrl is non-null; the
            // text's weight(1f) then takes the width that remains.
            comment.imageUrl?.let {
                RowMarginSpacer(12f)
                AsyncImage(
                    model = ImageRequest.Builder(LocalContext.current)
                        .data(it)
                        .allowHardware(false)
                        .crossfade(true)
                        .placeholder(R.drawable.ic_placeholder_square)
                        .build(),
                    contentDescription = null,
                    modifier = Modifier
                        .size(60.dp)
                        .clip(RoundedCornerShape(4.dp))
                        .border(1.dp, DetailDefaults.imageBorder, RoundedCornerShape(4.dp))
                        .clickable {
                            onMagnify(comment)
                        },
                    contentScale = ContentScale.Crop,
                )
            }
        }
        // A text-only comment of one line gets 16dp of extra space at the bottom. With an image,
        // or with two or more lines, no spacer is added and the card ends after the content row.
        if (comment.imageUrl == null && lineCount.value <= 1) {
            ColumnMarginSpacer(16f)
        }
    }
}

/**
 * Comment section after a chapter: a header with the total comment count whose more link calls
 * onCommentList(null), then either one FinishChapterComment per entry or a centered no-comments
 * message. Each comment card passes its own type to onCommentList, while the header passes null.
 */
@Composable
fun FinishChapterComments(
    chatComments: ChatComments,
    onMagnify: (CommonCommentEntity.CommentEntity) -> Unit,
    onCommentList: (CommentType?) -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(top = 24.dp)
    ) {
        // Only the header gets side padding here; each FinishChapterComment pads itself, so the
        // comment cards draw their own background up to the edges.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(
                    start = Dimensions.screenPadding,
                    end = Dimensions.screenPadding
                )
        ) {
            FinishChapterCategory(
                title = stringResource(R.string.common_screen_title_comment),
                numText = "${chatComments.totalCommentsNum}",
                onMore = { onCommentList(null) }
            )
            ColumnMarginSpacer(8f)
        }
        // Every comment is composed inside a plain Column, not a lazy list, so all entries in
        // chatComments.comments are laid out at once.
        if (chatComments.comments.isNotEmpty()) {
            chatComments.comments.forEach {
                FinishChapterComment(
                    comment = it,
                    onMagnify = onMagnify,
                    onCommentList = onCommentList
                )
            }
        } else {
            Text(
                text = stringResource(R.string.common_screen_description_not_exist_comment),
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(vertical = 20.dp),
                color = DetailDefaults.accentText,
                textAlign = TextAlign.Center,
                style = TypographyTokens.labelLarge.themed(),
            )
        }
    }
}

/**
 * Horizontal row of recommended story covers under a header with no count and no more link. Each
 * cover tap calls onClick with its story. visibleItem is called once for each cover index as it
 * enters the visible range, and again if it leaves and later comes back, not on every
 * recomposition.
 */
@Composable
fun FinishChapterRecommendStories(
    title: String,
    recommendStories: List<VerticalStoryCover>,
    visibleItem: (VerticalStoryCover, Int) -> Unit,
    onClick: (VerticalStoryCover) -> Unit,
) {
    val context = LocalContext.current
    // A plain ArrayList inside remember keeps the previous set of visible indexes across
    // recompositions. Changing it does not trigger recomposition, since it is not Compose state.
    val rememberVisibleItemIndexes = remember {
        arrayListOf<Int>()
    }
    val storyCoverListState = rememberLazyListState()
    val visibleItemsInfoState = rememberVisibleItems(storyCoverListState)

    // The effect restarts each time the set of visible indexes changes. Only indexes missing from
    // the previous set are reported. For example, going from 0, 1, 2 to 1, 2, 3 calls visibleItem
    // for index 3 only. The remembered list is then replaced with the current set.
    LaunchedEffect(visibleItemsInfoState.value) {
        val visibleItemIndexes = visibleItemsInfoState.value
        visibleItemIndexes.forEach { visibleItemIndex ->
            if (rememberVisibleItemIndexes.contains(visibleItemIndex).not()) {
                // Each index is looked up directly in recommendStories, so the indexes from
                // rememberVisibleItems must refer to this same list, in the same order as the
                // LazyRow items.
                visibleItem.invoke(recommendStories[visibleItemIndex], visibleItemIndex)
            }
        }
        rememberVisibleItemIndexes.clear()
        rememberVisibleItemIndexes.addAll(visibleItemIndexes)
    }

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(top = 24.dp)
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
        ) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(horizontal = Dimensions.screenPadding),
                contentAlignment = Alignment.TopStart,
            ) {
                FinishChapterCategory(title = title, numText = null)
            }
            // The same list state is passed here and to rememberVisibleItems above, so the
            // visibility tracking follows this row's scrolling.
            LazyRow(
                modifier = Modifier
                    .wrapContentHeight()
                    .fillMaxWidth(),
                contentPadding = PaddingValues(
                    start = Dimensions.screenPadding,
                    top = 12.dp,
                    end = Dimensions.screenPadding,
                    bottom = 12.dp
                ),
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                verticalAlignment = Alignment.Top,
                state = storyCoverListState,
            ) {
                // Items are keyed by position only. If the list is reordered, Compose reuses each
                // slot for whatever story is now at that index.
                items(recommendStories.size) { idx ->
                    val story = recommendStories[idx]
                    // Every cover uses the small size. The subtitle is built from the story with
                    // the context read once at the top of this function.
                    VerticalStoryCover(
                        onClick = { onClick(story) },
                        imgUrl = story.coverImageUrl,
                        title = story.title,
                        subtitle = story.buildSubtitle(context),
                        coverSizeType = CoverSizeType.Small,
                        isAdult = story.isAdult,
                    )
                }
            }
        }
    }
}
