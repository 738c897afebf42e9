/*
 * Renders choice statistics in two hosts: a 280dp dialog backed by ChoiceStatisticsViewModel, and
 * a full-screen in-chat overlay backed by BaseChatViewModel. The statistics are a title, optional
 * type tabs, and one percentage bar per answer. Both hosts observe a LiveData of ChoiceStatistics,
 * draw nothing while it is null, and hand it to LayoutChoiceStatistics, which keeps no selection
 * state of its own. Tab taps flow back up through onTypeListener: the dialog rewrites the selected
 * type in its own view model and emits a chat action, while the overlay passes the tap to
 * tappedSinceType. Closing goes through closeEvent in the dialog and through
 * clickEndChoiceStatistic in the overlay.
 */
package com.evnetra.welnezo.ui.chat.compose

import action.ChatAction

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.ProgressIndicatorDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel

import com.evnetra.welnezo.R
import com.evnetra.welnezo.model.ChoiceStatistics
import com.evnetra.welnezo.ui.chat.BaseChatViewModel
import com.evnetra.welnezo.ui.chat.ChoiceStatisticsViewModel

import event.Event

import theme.AppTypography
import app.theme.ColorPalette

/**
 * Dialog variant. Its only outputs are writes to the view model's closeEvent,
 * mutableChoiceStatistics and chatAction; it returns nothing and never hides itself.
 */
@Composable
internal fun LayoutChoiceStatisticsDialog(
    model: ChoiceStatisticsViewModel = viewModel(),
) {
    // observeAsState recomposes on each new LiveData value. While the value is null, including
    // before the first one arrives, the dialog renders nothing at all.
    val choiceData = model.choiceStatistics.observeAsState().value
    if (choiceData != null) {
        Column(
            modifier = Modifier
                .clip(RoundedCornerShape(12.dp))
                .background(ColorPalette.surface)
                .width(280.dp)
                .wrapContentHeight(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            // close icon
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 8.dp, end = 8.dp),
                horizontalArrangement = Arrangement.End
            ) {
                Image(
                    painter = painterResource(id = R.drawable.icon_close_x),
                    contentDescription = null,
                    modifier = Modifier
                        .size(24.dp)
                        .clickable {
                            // The close icon has no content description, and a tap only posts to
                            // closeEvent; removing the dialog depends on whoever observes that
                            // event.
                            model.closeEvent.value = Event(Unit)
                        }
                )
            }

            Spacer(modifier = Modifier.height(4.dp))

            // The listener reads model.choiceStatistics.value at tap time rather than the captured
            // choiceData, so it works from the latest state even if this composition has not yet
            // caught up.
            LayoutChoiceStatistics(
                onTypeListener = { sinceType ->
                    val previousChoiceData = model.choiceStatistics.value
                    if (previousChoiceData != null) {
                        // The copy is written only when the tapped tab differs from the current
                        // one, so tapping the highlighted tab leaves the state untouched. The chat
                        // action below is still emitted on every tap, repeats included.
                        if (previousChoiceData.selectedType != sinceType) {
                            model.mutableChoiceStatistics.value =
                                previousChoiceData.copy(selectedType = sinceType)
                        }
                        // A null title is sent as an empty string. Title and selectedText come
                        // from the state read before the copy, which only changes selectedType, so
                        // they are the same values either way.
                        val title = previousChoiceData.title ?: ""
                        val selectedText = previousChoiceData.selectedText
                        // The flag is true only when the tapped tab's key is null; tapping a tab
                        // keyed 3, for example, sends false.
                        val visibleMoreButton = sinceType == null
                        model.chatAction.value = Event(
                            ChatAction.ChoiceStatisticsTypeSelected(true, title, selectedText, visibleMoreButton)
                        )
                    }
                },
                data = choiceData,
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(horizontal = 20.dp)
            )

            Spacer(modifier = Modifier.height(20.dp))
        }
    }
}

/**
 * Full-screen gray overlay whose content is stacked at the bottom. It is shown only while the
 * statistics exist and alreadyShow is exactly false, and it disappears only when the observed
 * value changes.
 */
@Composable
internal fun LayoutChoiceStatisticsInChat(viewModel: BaseChatViewModel) {
    val notBlockButtonStatistics = viewModel.choiceStatistics.observeAsState().value
    if (notBlockButtonStatistics != null && notBlockButtonStatistics.alreadyShow == false) {
        Column(
            modifier = Modifier
                .background(ColorPalette.gray1)
                .fillMaxHeight()
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
                .clickable {
                    // This handler covers the whole overlay, including the guide image and text,
                    // which have no handler of their own. Only the card below stops taps from
                    // reaching it.
                    viewModel.clickEndChoiceStatistic()
                },
            verticalArrangement = Arrangement.Bottom,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // 1. 첫 화면 가이드 이미지
            if (notBlockButtonStatistics.isShowGuide) {
                // When isShowGuide is true, the guide adds the 56dp icon, 8dp, the text and 40dp
                // above the card. Because the column is bottom-arranged, this grows the content
                // upward and leaves the card's position unchanged.
                Image(
                    painter = painterResource(id = R.drawable.icon_touch_fingure),
                    contentDescription = null,
                    modifier = Modifier.size(56.dp)
                )
                Spacer(modifier = Modifier.height(8.dp))
                Text(
                    text = stringResource(id = R.string.touch_for_next),
                    color = ColorPalette.surface,
                    fontSize = AppTypography.caption3.fontSize,
                    fontWeight = AppTypography.caption3.fontWeight
                )
                Spacer(modifier = Modifier.height(40.dp))
            }

            // 2. 통계 컨텐츠 영역
            LayoutChoiceStatistics(
                onTypeListener = { sinceType ->
                    viewModel.tappedSinceType(sinceType)
                },
                data = notBlockButtonStatistics,
                modifier = Modifier
                    .wrapContentHeight()
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(12.dp))
                    .background(ColorPalette.surface)
                    .padding(start = 16.dp, top = 24.dp, end = 16.dp, bottom = 16.dp)
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null
                    ) {} // 밑에까지 클릭 이벤트가 전달되지 않도록 clickable 처리
            )

            // Keeps 34dp between the card and the bottom edge of the overlay.
            Spacer(modifier = Modifier.height(34.dp))
        }
    }
}

/**
 * Shared body for both hosts. The highlighted tab comes from data.selectedType and taps only go
 * out through onTypeListener, so the highlight moves only after the caller supplies new data.
 */
@Composable
internal fun LayoutChoiceStatistics(
    onTypeListener: (sinceType: Int?) -> Unit,
    data: ChoiceStatistics,
    modifier: Modifier
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // 제목
        val title = data.title
        // A null title omits the text entirely, so the tabs or bars start at the top of the
        // column.
        if (title != null) {
            Text(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight(),
                text = title,
                fontSize = AppTypography.title1.fontSize,
                fontWeight = AppTypography.title1.fontWeight,
                textAlign = TextAlign.Center,
            )
        }

        // 서브 탭 영역
        if (data.type.size > 1) {
            // Tabs appear only with two or more types; with one or none, the layout goes straight
            // to the bars for data.selectedType.
            Spacer(modifier = Modifier.size(13.dp))
            Row(
                verticalAlignment = Alignment.CenterVertically
            ) {
                // For types A, B and C the row reads A | B | C: the divider and its two 8dp gaps
                // are emitted before every item except index 0.
                data.type.mapIndexed { index, type ->
                    if (index > 0) {
                        // 각 아이템 사이에 구분선 추가
                        Spacer(modifier = Modifier.width(8.dp))
                        Image(
                            painter = painterResource(id = R.drawable.icon_divider),
                            contentDescription = null,
                            modifier = Modifier.size(width = 1.dp, height = 18.dp)
                        )
                        Spacer(modifier = Modifier.width(8.dp))
                    }
                    // Each pair's second, when non-null, is formatted into
                    // player_class_statistics; otherwise the label is all_class. The pair's first
                    // is the key compared with selectedType.
                    val subText = type.second?.let {
                        stringResource(R.string.player_class_statistics, it)
                    } ?: stringResource(R.string.all_class)
                    // Selection is matched by key equality, so a null selectedType highlights a
                    // tab whose key is null. If no key matches, every tab is drawn in gray4 with
                    // caption3.
                    val subLabelColor = if (type.first == data.selectedType) ColorPalette.main4
                    else ColorPalette.gray4
                    val subTextList = if (type.first == data.selectedType) AppTypography.body2 else AppTypography.caption3
                    val fontWeight = if (type.first == data.selectedType) AppTypography.body2.fontWeight
                    else AppTypography.caption3.fontWeight
                    Text(
                        text = subText,
                        modifier = Modifier
                            .wrapContentSize()
                            .clickable {
                                // Tapping any tab, the highlighted one included, reports that
                                // tab's key to the caller.
                                onTypeListener(type.first)
                            },
                        color = subLabelColor,
                        fontSize = subTextList.fontSize,
                        fontWeight = fontWeight
                    )
                }
            }
        }
        // Null is a valid key for this lookup. If the map has no entry for the selected key, the
        // column ends here with no 16dp spacer and no bars, leaving only the title and tabs.
        val selectedData =
            data.selectedWithPercents[data.selectedType] ?: return@Column

        Spacer(modifier = Modifier.size(16.dp))
        // One bar per entry of the selected list, in list order, separated by 8dp; an empty list
        // leaves only the 16dp spacer.
        selectedData.mapIndexed { index, statisticsSelected ->
            if (index > 0) {
                Spacer(modifier = Modifier.size(8.dp))
            }
            Box(
                modifier = Modifier
                    .wrapContentHeight()
                    .fillMaxWidth()
                    .defaultMinSize(minHeight = 44.dp)
            ) {
                // remember has no key and sits inside a loop, so each bar's state is tied to its
                // position. If the list is reordered, a row starts from the animated value of
                // whatever entry used that index before.
                var progress by remember { mutableStateOf(0f) }
                // percent is on a 0–100 scale while the bar takes 0–1, so 37.5 becomes 0.375. The
                // result is a Float, since it is assigned to the Float state below.
                val progressValue = statisticsSelected.percent / 100

                // matchParentSize lets the bar cover the Box without affecting its size, so the
                // bar is as tall as the text row, at least 44dp; a two-line answer gives a taller
                // bar. Entries with the selected flag use main4, the others main1.
                LinearProgressIndicator(
                    progress = animateFloatAsState(
                        targetValue = progress,
                        animationSpec = ProgressIndicatorDefaults.ProgressAnimationSpec
                    ).value,
                    modifier = Modifier
                        .matchParentSize()
                        .clip(RoundedCornerShape(4.dp)),
                    color = if (statisticsSelected.selected) ColorPalette.main4 else ColorPalette.main1,
                    backgroundColor = ColorPalette.gray6,
                )
                // starts the bar at zero and animates it to the target once
                LaunchedEffect(progressValue) {
                    // When percent later changes, the new key relaunches the effect, and the bar
                    // animates from the old value to the new one instead of restarting at zero.
                    progress = progressValue
                }
                Row(
                    modifier = Modifier
                        .wrapContentHeight()
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Entries whose selected flag is set get the check icon plus a 6dp gap, which
                    // shifts that row's text to the right.
                    if (statisticsSelected.selected) {
                        Image(
                            painter = painterResource(id = R.drawable.icon_check_selected_choice),
                            contentDescription = null,
                            modifier = Modifier.size(16.dp)
                        )
                        Spacer(modifier = Modifier.size(6.dp))
                    }
                    // weight(1f) gives the answer text all the width the percent label leaves
                    // free. Long answers therefore wrap to two lines and then end in an ellipsis,
                    // instead of pushing the percent out of the row.
                    Text(
                        modifier = Modifier
                            .fillMaxWidth()
                            .weight(1f)
                            .wrapContentHeight()
                            .padding(top = 12.dp, bottom = 12.dp),
                        text = statisticsSelected.text,
                        color = ColorPalette.surface,
                        fontSize = AppTypography.body3.fontSize,
                        fontWeight = AppTypography.body3.fontWeight,
                        lineHeight = AppTypography.body3.lineHeight,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2
                    )
                    // The percent uses Kotlin's Float formatting, so 40f shows as 40.0% and 37.5f
                    // as 37.5%.
                    Text(
                        modifier = Modifier
                            .wrapContentHeight()
                            .wrapContentWidth(),
                        text = "${statisticsSelected.percent}%",
                        color = ColorPalette.surface,
                        fontSize = AppTypography.body3.fontSize,
                        fontWeight = AppTypography.body3.fontWeight,
                    )
                }
            }
        }
    }
}
