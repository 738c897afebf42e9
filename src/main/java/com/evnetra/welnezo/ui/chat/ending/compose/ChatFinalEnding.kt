/*
 * Draws the final-ending screen of a chat: an optional player-report button, a horizontal pager of
 * ending cards, and a row with a page indicator and share/download actions. ChatFinalEnding
 * creates one PagerState and hands it to ChatFinalEndingCard. It later reads that state's
 * currentPage when share or download is tapped, so both callbacks receive the index of the visible
 * card. ChatFinalEndingCard sends Summary cards to ChatEndingSummary and every other subtype to
 * ChatEndingAdditional, which picks its text by subtype. TypingText reveals the summary
 * description one character every 50 ms, and a tap shows all of it at once.
 */
package com.evnetra.welnezo.ui.chat.ending.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.HorizontalPagerIndicator
import com.google.accompanist.pager.PagerState
import com.google.accompanist.pager.rememberPagerState
import com.evnetra.app.ui.compose.component.etc.ColumnMarginSpacer
import com.evnetra.app.ui.compose.component.etc.RowMarginSpacer
import com.evnetra.welnezo.R
import com.evnetra.welnezo.model.EndingCard
import com.evnetra.welnezo.model.FinalEndingCards
import com.evnetra.welnezo.model.ShareType
import com.evnetra.welnezo.ui.chat.ending.ShareGroupSmall
import com.evnetra.welnezo.usecase.entities.EndingRateRangeLevel
import com.evnetra.welnezo.utils.formatNumberWithPattern
import app.theme2.DetailDefaults
import app.theme2.TypographyTokens
import kotlinx.coroutines.delay
import app.theme.ColorPalette
import dimens.Dimens

// Sample ending data
private val list = listOf<EndingCard>(
    EndingCard.Summary(
        "스토리",
        "2023.03.06",
        "",
        "ending.endingName",
        "ending.endingDescription",
        EndingRateRangeLevel.NORMAL,
        15.0,
    ),
    EndingCard.EndingCollectRate(
        "스토리",
        "2023.03.06",
        "",
        25.0,
        null,
    ),
    EndingCard.ChoiceCount(
        "스토리",
        "2023.03.06",
        "",
        2,
        null,
    ),
    EndingCard.ArrivalRate(
        "스토리",
        "2023.03.06",
        "",
        30.0,
    ),
)

/**
 * Sample FinalEndingCards built around the four sample cards above. The arguments are positional,
 * so their order must match the FinalEndingCards constructor.
 */
private val finalEndingCards = FinalEndingCards(
    0,
    20292,
    "tmxhfldlasmdsa",
    "dsadas",
    23.2,
    list,
    true,
    true,
    0,
    0,
    "home",
    "tmxhfldlasmdsa",
)

/**
 * Lays out the whole ending screen from top to bottom: the report button, then a 12dp gap, then
 * the card pager, then the indicator and share row. onPlayerReport is called with no arguments.
 * onShare receives the chosen ShareType plus the current page index, and onDownload receives only
 * that index.
 */
@Composable
fun ChatFinalEnding(
    ending: FinalEndingCards,
    onPlayerReport: () -> Unit,
    onShare: (ShareType, Int) -> Unit,
    onDownload: (Int) -> Unit
) {
    Column(
        modifier = Modifier.fillMaxWidth().wrapContentHeight()
    ) {
        // The button is composed only when hasPlayerReport is true. The 12dp spacer below stays
        // either way.
        if (ending.hasPlayerReport) {
            // padding is applied after fillMaxWidth, so the button spans the full width minus
            // screenPadding on each side.
            Button(
                onClick = { onPlayerReport() },
                modifier = Modifier
                    .clip(RoundedCornerShape(4.dp))
                    .height(36.dp)
                    .fillMaxWidth()
                    .padding(horizontal = Dimens.screenPadding),
                colors = ButtonDefaults.buttonColors(backgroundColor = ColorPalette.secondaryColor),
            ) {
                Row(
                    modifier = Modifier.fillMaxHeight().fillMaxWidth(),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        stringResource(R.string.chapterending_screen_button_show_player_report),
                        modifier = Modifier.wrapContentSize(),
                        style = TypographyTokens.themed(TypographyTokens.subtitle),
                        color = DetailDefaults.textColor,
                        textAlign = TextAlign.Center
                    )
                    // The NEW label sits inside the same centred Row, 8dp after the text. It
                    // appears only when there is a new report.
                    if (ending.hasNewPlayerReport) {
                        RowMarginSpacer(8.dp)
                        Image(
                            painter = painterResource(R.drawable.label_new),
                            contentDescription = null,
                            modifier = Modifier.size(16.dp)
                        )
                    }
                }
            }
        }
        // This gap is always shown, even when the report button is not.
        ColumnMarginSpacer(12.dp)
        // The state is created here rather than inside the pager so the indicator and the share
        // callbacks read the same page position as the pager.
        val pagerState = rememberPagerState()
        Box(modifier = Modifier.fillMaxWidth().wrapContentHeight()) {
            ChatFinalEndingCard(
                ending.endingCards,
                pagerState
            )
        }

        // With more than one page, SpaceBetween puts the indicator on the left and the share group
        // on the right. With one page or none there is no indicator, and End pushes the share
        // group to the right edge.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(
                    start = Dimens.screenPadding,
                    end = Dimens.screenPadding,
                    top = 12.dp,
                    bottom = 20.dp
                ),
            horizontalArrangement = if (pagerState.pageCount > 1) Arrangement.SpaceBetween else Arrangement.End,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // pageCount follows the count passed to HorizontalPager, which is cards.size. For
            // example, four cards give four 6dp dots spaced 4dp apart, and a single card gives no
            // indicator.
            if (pagerState.pageCount > 1) {
                HorizontalPagerIndicator(
                    pagerState = pagerState,
                    activeColor = DetailDefaults.captionColor,
                    inactiveColor = DetailDefaults.indicatorInactive,
                    indicatorWidth = 6.dp,
                    indicatorHeight = 6.dp,
                    spacing = 4.dp
                )
            }
            // The page index is read at tap time, not at composition time. If the user has swiped
            // to the second card, currentPage is 1 and onShare(type, 1) is called.
            ShareGroupSmall(
                onShare = {
                    onShare(it, pagerState.currentPage)
                },
                onDownload = {
                    onDownload(pagerState.currentPage)
                },
            )
        }
    }
}

/**
 * Shows one pager page per card, so an empty list gives a pager with no pages. Each page wraps the
 * card content in a rounded clip and draws a border on top.
 */
@Composable
fun ChatFinalEndingCard(
    cards: List<EndingCard>,
    pagerState: PagerState
) {
    // One radius is shared by the page clip, the child cards and the border so all their corners
    // line up.
    val radius = 8.dp
    // aspectRatio derives height from width: width divided by height equals 0.69970846. A
    // 350dp-wide pager is therefore about 500dp tall. contentPadding insets pages 12dp from the
    // pager's side edges, and each page adds another 4dp of padding.
    HorizontalPager(
        count = cards.size,
        state = pagerState,
        contentPadding = PaddingValues(horizontal = 12.dp),
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .aspectRatio(0.69970846f)
    ) { page ->
        cards[page]?.let { card ->
            Box(
                modifier = Modifier
                    .clip(RoundedCornerShape(radius))
                    .fillMaxSize()
                    .padding(horizontal = 4.dp)
            ) {
                // Only Summary gets its own layout. Any other subtype goes to
                // ChatEndingAdditional, including one that it has no branch for; such a card shows
                // just the image row and the footer.
                when (card) {
                    is EndingCard.Summary -> {
                        ChatEndingSummary(card = card, radius = radius)
                    }

                    else -> ChatEndingAdditional(card, radius = radius)
                }
                // This empty Box is declared after the content, so its border is painted over the
                // card image and background. It uses the same RoundedCornerShape so the outline
                // follows the clip.
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .border(1.dp, DetailDefaults.indicatorInactive, RoundedCornerShape(radius))
                )
            }
        }
    }
}


/**
 * Typewriter effect: the text grows one character at a time until it equals the given text. It
 * scrolls vertically when the text overflows the space it is given.
 */
@Composable
fun TypingText(text: String) {
    // Lets long text scroll inside the fixed height that fillMaxSize gives it.
    val scrollState = rememberScrollState()
    // Remembered without a key, so the shown prefix survives both recomposition and a change of
    // text. This is what lets the check below continue from the current prefix instead of
    // restarting.
    var mutableText by remember { mutableStateOf("") }
    // Keyed on text: a new value cancels the running loop and starts again.
    LaunchedEffect(text) {
        // If the new text still begins with what is shown, typing continues from there. Otherwise
        // the display resets to empty. For example, with "Hel" shown, a new text "Hello" continues
        // with "Hell", while "Bye" starts over from "".
        if (mutableText.isNotEmpty()) {
            if (!text.startsWith(mutableText)) {
                mutableText = ""
            }
        }
        // mutableText is always a prefix of text at this point, so length + 1 never exceeds
        // text.length. "Hello" takes five steps, about 250 ms. An empty text skips the loop, and a
        // tap that sets the full text ends the loop at its next check.
        while (text != mutableText) {
            mutableText =
                text.substring(0, mutableText.length + 1) // 전체 텍스트 중 N번째 글자까지 표시
            delay(50)
        }
    }
    // Tapping sets mutableText to the full text immediately. The running loop then sees equality
    // and stops.
    Text(
        text = mutableText,
        color = DetailDefaults.subtitleColor,
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(scrollState)
            .clickable { mutableText = text }, // 클릭 시 전체 텍스트 표시
        style = TypographyTokens.themed(TypographyTokens.caption)
    )
}


/**
 * Draws every non-Summary card as a right-aligned circular character image at the top and a text
 * block at the bottom. The text depends on whether the card is EndingCollectRate, ChoiceCount or
 * ArrivalRate. A shared footer with a hashtag label and createdAt closes the card.
 */
@Composable
fun ChatEndingAdditional(card: EndingCard, radius: Dp) {
    // SpaceBetween keeps the image row at the top and the text block at the bottom, with the free
    // space between them.
    Column(
        modifier = Modifier
            .clip(RoundedCornerShape(radius))
            .fillMaxSize()
            .background(DetailDefaults.cardBackground),
        verticalArrangement = Arrangement.SpaceBetween
    ) {
        Column(modifier = Modifier.fillMaxWidth().wrapContentHeight()) {
            ColumnMarginSpacer(Dimens.screenPadding)
            // aspectRatio 2.5 sets the row height from its width: a 300dp-wide row is 120dp tall.
            // The square image Box fills that height, so it is 120dp by 120dp, and End pushes it
            // to the right.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .aspectRatio(2.5f),
                horizontalArrangement = Arrangement.End
            ) {
                // Takes the image link from whichever of the three subtypes the card is. For any
                // other subtype the link is null, and only the captionColor circle background
                // shows.
                val characterImageFileLink = (card as? EndingCard.ChoiceCount)?.characterImageFileLink
                    ?: (card as? EndingCard.EndingCollectRate)?.characterImageFileLink
                    ?: (card as? EndingCard.ArrivalRate)?.characterImageFileLink

                Box(
                    modifier = Modifier
                        .fillMaxHeight()
                        .aspectRatio(1f)
                ) {
                    AsyncImage(
                        model = characterImageFileLink,
                        contentDescription = null,
                        modifier = Modifier
                            .fillMaxSize()
                            .clip(CircleShape)
                            .background(DetailDefaults.captionColor),
                        contentScale = ContentScale.Crop
                    )
                    // A separate Box draws a 3dp ring over the already-clipped image, so the image
                    // and the ring share the same circle.
                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .clip(CircleShape)
                            .border(3.dp, DetailDefaults.shadowColor, CircleShape)
                    )
                }
                // Keeps the image screenPadding away from the card's right edge.
                RowMarginSpacer(Dimens.screenPadding)
            }
        }
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .clip(RoundedCornerShape(bottomEnd = radius, bottomStart = radius))
                .padding(Dimens.screenPadding)
        ) {
            // Each subtype sets its own bottom spacing. EndingCollectRate uses 12dp, then the
            // progress bar, then 24dp; ChoiceCount and ArrivalRate use 40dp.
            if (card is EndingCard.EndingCollectRate) {
                Column(modifier = Modifier.fillMaxWidth().wrapContentHeight()) {
                    // A null userName falls back to the generic "you" string. Otherwise the name
                    // is passed as a format argument to the named-user string.
                    val title = card.userName.run {
                        if (this == null) stringResource(R.string.chapterending_popup_description_ending_user_you)
                        else stringResource(R.string.chapterending_popup_description_ending_user_name, this)
                    }
                    // Builds five lines: the title, the story name in secondaryColor, the
                    // collection label, the rate with a percent sign in primaryText, and the
                    // closing line. The rate uses Double's default toString, so 25.0 is shown as
                    // "25.0%".
                    val desc = buildAnnotatedString {
                        append(title)
                        withStyle(style = SpanStyle(color = ColorPalette.secondaryColor)) {
                            append("\n${card.storyName}")
                        }
                        append("\n${stringResource(R.string.chapterending_popup_description_ending_collection)}\n")
                        withStyle(SpanStyle(color = DetailDefaults.primaryText)) {
                            append("${card.endingCollectRate}%")
                        }
                        append("\n${stringResource(R.string.chapterending_popup_description_ending_collecting_finish)}")
                    }
                    Text(
                        text = desc,
                        modifier = Modifier.wrapContentSize(),
                        style = TypographyTokens.themed(TypographyTokens.bodyMedium),
                        color = DetailDefaults.textColor
                    )
                }
                ColumnMarginSpacer(12.dp)
                // The same rate is passed as a Float, so 25.0 becomes 25f.
                ChatEndingStatProgress(percentage = card.endingCollectRate.toFloat(), current = true)
                ColumnMarginSpacer(24.dp)
            } else if (card is EndingCard.ChoiceCount) {
                Column(modifier = Modifier.fillMaxWidth().wrapContentHeight()) {
                    // Same title rule as in the EndingCollectRate branch.
                    val title = card.userName.run {
                        if (this == null) stringResource(R.string.chapterending_popup_description_ending_user_you)
                        else stringResource(R.string.chapterending_popup_description_ending_user_name, this)
                    }
                    // Lines are the title, the in-story label, the count text in secondaryColor,
                    // and the choice label. choiceCount is passed as a format argument, so 2 is
                    // inserted into the times string.
                    val desc = buildAnnotatedString {
                        append(title)
                        append("\n${stringResource(R.string.chapterending_popup_description_ending_in_sp)}\n")
                        withStyle(SpanStyle(color = ColorPalette.secondaryColor)) {
                            append(
                                stringResource(
                                    R.string.chapterending_popup_description_ending_times,
                                    card.choiceCount
                                )
                            )
                        }
                        append("\n${stringResource(R.string.chapterending_popup_description_ending_choice)}")
                    }
                    Text(
                        text = desc,
                        modifier = Modifier.wrapContentSize(),
                        style = TypographyTokens.themed(TypographyTokens.bodyMedium),
                        color = DetailDefaults.textColor
                    )
                }
                ColumnMarginSpacer(40.dp)
            } else if (card is EndingCard.ArrivalRate) {
                Column(modifier = Modifier.fillMaxWidth().wrapContentHeight()) {
                    // The rate is passed with the reach-ending string resource to
                    // formatNumberWithPattern. That function produces the final text, which is
                    // drawn in primaryText above the description.
                    val percentText = formatNumberWithPattern(
                        number = card.arrivalRate,
                        context = LocalContext.current,
                        stringRes = R.string.finalending_screen_label_reach_ending_percent
                    )
                    Text(
                        text = percentText,
                        modifier = Modifier.wrapContentSize(),
                        color = DetailDefaults.primaryText,
                        style = TypographyTokens.themed(TypographyTokens.bodyMedium)
                    )
                    Text(
                        text = stringResource(R.string.chapterending_screen_description_reach_ending),
                        modifier = Modifier.wrapContentSize(),
                        color = DetailDefaults.textColor,
                        style = TypographyTokens.themed(TypographyTokens.bodyMedium)
                    )
                }
                ColumnMarginSpacer(40.dp)
            }
            // Footer shared by all three subtypes: the hashtag on the left and the card's
            // createdAt text on the right.
            Row(
                modifier = Modifier.fillMaxWidth().wrapContentHeight(),
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                Text(
                    text = stringResource(R.string.common_screen_label_hashtag_welnezo),
                    modifier = Modifier.wrapContentSize(),
                    color = ColorPalette.secondaryColor,
                    style = TypographyTokens.themed(TypographyTokens.subtitle)
                )
                Text(
                    text = card.createdAt,
                    modifier = Modifier.wrapContentSize(),
                    color = DetailDefaults.captionColor,
                    style = TypographyTokens.themed(TypographyTokens.caption)
                )
            }
        }
    }
}

/**
 * Draws a Summary card as a top image, then story and ending names, the typing description, and a
 * bottom row. That row holds the rate icon, the formatted rate and the rate label on the left, and
 * createdAt on the right.
 */
@Composable
fun ChatEndingSummary(card: EndingCard.Summary, radius: Dp) {
    Column(
        modifier = Modifier
            .clip(RoundedCornerShape(radius))
            .fillMaxSize()
    ) {
        // Height comes from width at ratio 1.4057378, so a 300dp-wide image is about 213dp tall.
        // textColor fills the area behind the image.
        AsyncImage(
            model = card.imageUrl,
            contentDescription = null,
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .aspectRatio(1.4057378f)
                .clip(RoundedCornerShape(topStart = radius, topEnd = radius))
                .background(DetailDefaults.textColor),
            contentScale = ContentScale.Crop
        )
        // SpaceBetween keeps the names and description at the top and the rate row at the bottom
        // of the space left under the image.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight()
                .height(IntrinsicSize.Min)
                .background(DetailDefaults.cardBackground)
                .clip(RoundedCornerShape(bottomEnd = radius, bottomStart = radius))
                .padding(Dimens.screenPadding),
            verticalArrangement = Arrangement.SpaceBetween
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .fillMaxHeight()
                    .height(IntrinsicSize.Min)
                    .padding(bottom = 8.dp)
            ) {
                Text(
                    text = card.storyName,
                    modifier = Modifier.wrapContentSize(),
                    color = ColorPalette.secondaryColor,
                    style = TypographyTokens.themed(TypographyTokens.subtitle)
                )
                Text(
                    text = card.endingName,
                    modifier = Modifier.wrapContentSize(),
                    color = DetailDefaults.textColor,
                    style = TypographyTokens.themed(TypographyTokens.bodyMedium)
                )
                // The description takes whatever height is left in this Column and scrolls inside
                // it.
                TypingText(text = card.endingDescription)
            }
            Row(
                modifier = Modifier.fillMaxWidth().wrapContentHeight(),
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                Row(modifier = Modifier.wrapContentSize()) {
                    val context = LocalContext.current

                    // Maps rateLevel to an icon, an optional formatted rate and a label. UNKNOWN
                    // never shows a rate, and any other level shows one only when arrivalRate is
                    // not null. The else branch yields three nulls, which leaves only the date.
                    // For example, NORMAL with a rate of 15.0 gives ic_pyramid_4_dark, 15.0
                    // formatted with the percent-unit string, and the normal label.
                    val (pyramid, arrivalRate, arrivalRateTitle) = when (card.rateLevel) {
                        EndingRateRangeLevel.UNKNOWN -> Triple(
                            R.drawable.ic_pyramid_0_dark, null, R.string.common_screen_label_ending_rate_unknown
                        )

                        EndingRateRangeLevel.MINORITY -> Triple(
                            R.drawable.ic_pyramid_1_dark,
                            card.arrivalRate?.let {
                                formatNumberWithPattern(
                                    number = it,
                                    context = context,
                                    stringRes = R.string.common_screen_label_percent_unit
                                )
                            },
                            R.string.common_screen_label_ending_rate_more_unique
                        )

                        EndingRateRangeLevel.VERY_RARITY -> Triple(
                            R.drawable.ic_pyramid_2_dark,
                            card.arrivalRate?.let {
                                formatNumberWithPattern(
                                    number = it,
                                    context = context,
                                    stringRes = R.string.common_screen_label_percent_unit
                                )
                            },
                            R.string.common_screen_label_ending_rate_unique
                        )

                        EndingRateRangeLevel.RARITY -> Triple(
                            R.drawable.ic_pyramid_3_dark,
                            card.arrivalRate?.let {
                                formatNumberWithPattern(
                                    number = it,
                                    context = context,
                                    stringRes = R.string.common_screen_label_percent_unit
                                )
                            },
                            R.string.common_screen_label_ending_rate_rare
                        )

                        EndingRateRangeLevel.NORMAL -> Triple(
                            R.drawable.ic_pyramid_4_dark,
                            card.arrivalRate?.let {
                                formatNumberWithPattern(
                                    number = it,
                                    context = context,
                                    stringRes = R.string.common_screen_label_percent_unit
                                )
                            },
                            R.string.common_screen_label_ending_rate_normal
                        )

                        else -> Triple(null, null, null)
                    }

                    // Each part is drawn only when it is not null. The 4dp spacers sit inside the
                    // same checks, so a missing rate adds no gap before the label.
                    pyramid?.let {
                        Image(
                            painter = painterResource(pyramid),
                            contentDescription = null,
                            modifier = Modifier.size(16.dp)
                        )
                    }
                    arrivalRate?.let {
                        RowMarginSpacer(4.dp)
                        Text(
                            text = arrivalRate,
                            modifier = Modifier.wrapContentSize(),
                            color = DetailDefaults.primaryText,
                            style = TypographyTokens.themed(TypographyTokens.caption)
                        )
                    }
                    arrivalRateTitle?.let {
                        RowMarginSpacer(4.dp)
                        Text(
                            stringResource(arrivalRateTitle),
                            modifier = Modifier.wrapContentSize(),
                            color = DetailDefaults.textColor,
                            style = TypographyTokens.themed(TypographyTokens.labelMedium)
                        )
                    }
                }
                // The date stays on the right because the outer Row uses SpaceBetween.
                Text(
                    text = card.createdAt,
                    modifier = Modifier.wrapContentSize(),
                    color = DetailDefaults.captionColor,
                    style = TypographyTokens.themed(TypographyTokens.caption)
                )
            }
        }
    }
}
