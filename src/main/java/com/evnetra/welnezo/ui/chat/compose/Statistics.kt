package com.evnetra.welnezo.ui.chat.compose

import solrizo.CommentAction
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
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
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.ContextCompat
import androidx.lifecycle.viewmodel.compose.viewModel
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.evnetra.welnezo.R
import com.evnetra.welnezo.model.ChoiceStatistics
import com.evnetra.welnezo.model.CommentEntry
import com.evnetra.welnezo.model.CommentListFrom
import com.evnetra.welnezo.ui.chat.BaseChatViewModel
import com.evnetra.welnezo.ui.chat.ChatChoiceCommentView
import com.evnetra.welnezo.ui.chat.ChoiceStatisticsViewModel
import com.evnetra.welnezo.usecase.entities.CommentType
import com.evnetra.welnezo.utils.ImageProcessor
import com.evnetra.welnezo.utils.PermissionManager
import app.welnezo.ending.ErrorState
import event.Event
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import theme.PrimaryColor
import theme.BaseColor
import theme.BodyTextStyle
import theme.DimBackgroundColor
import theme.DividerColor
import theme.LabelBoldTextStyle
import theme.LabelTextStyle
import theme.ProgressTrackColor
import theme.ProgressUnselectedColor
import app.theme.TitleTextStyle
import theme.UnselectedTabColor
import theme.adjustedTextStyle
import text.ResourceText

/**
 * Draws the watermark, the title, the optional type tabs and one bar per choice of the selected
 * type. Spacing around the content comes from modifier.
 */
@Composable
fun LayoutChoiceStatistics(
    onTypeListener: (Int?) -> Unit,
    data: ChoiceStatistics,
    modifier: Modifier,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Image(
            painter = painterResource(R.drawable.ic_logotype_watermark_in_percent),
            contentDescription = null,
            modifier = Modifier
                .width(120.dp)
                .height(28.dp)
        )
        Spacer(modifier = Modifier.size(16.dp))
        data.title?.also {
            Text(
                text = it,
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight(),
                textAlign = TextAlign.Center,
                style = adjustedTextStyle(TitleTextStyle.titleStyle),
            )
        }
        // Tabs appear only when there is more than one type to switch between.
        if (data.type.size > 1) {
            Spacer(modifier = Modifier.size(13.dp))
            Row(verticalAlignment = Alignment.CenterVertically) {
                // A divider goes between tabs, never before the first one.
                data.type.mapIndexed { index, typePair ->
                    if (index > 0) {
                        Spacer(modifier = Modifier.width(8.dp))
                        Image(
                            painter = painterResource(R.drawable.icon_divider),
                            contentDescription = null,
                            modifier = Modifier.size(1.dp, 18.dp)
                        )
                        Spacer(modifier = Modifier.width(8.dp))
                    }
                    // A null label marks the total tab; any other label is formatted into the
                    // per-type title.
                    val text = typePair.second?.let {
                        stringResource(
                            R.string.chatstats_screen_title_statistics_type,
                            it
                        )
                    } ?: stringResource(
                        R.string.chat_screen_title_total_statistics
                    )
                    // Tabs are matched on the Int? key, so a null selectedType highlights the tab
                    // whose key is null.
                    val textStyle = if (typePair.first == data.selectedType) {
                        adjustedTextStyle(LabelBoldTextStyle)
                    } else {
                        adjustedTextStyle(LabelTextStyle)
                    }
                    val textColor = if (typePair.first == data.selectedType) {
                        PrimaryColor
                    } else {
                        UnselectedTabColor
                    }

                    Text(
                        text = text,
                        modifier = Modifier
                            .wrapContentSize()
                            .clickable { onTypeListener.invoke(typePair.first) },
                        color = textColor,
                        style = textStyle,
                    )
                }
            }
        }
        // If the selected type has no entry, no bars are drawn at all.
        data.selectedWithPercents[data.selectedType]?.let { choices ->
            Spacer(modifier = Modifier.size(16.dp))
            choices.mapIndexed { index, choice ->
                if (index > 0) {
                    Spacer(modifier = Modifier.size(8.dp))
                }
                Box(
                    modifier = Modifier
                        .wrapContentHeight()
                        .fillMaxWidth()
                        .defaultMinSize(minHeight = 44.dp)
                ) {
                    // Starts at 0 and is kept across recompositions, so the first frame shows an
                    // empty bar and later changes animate from the current width.
                    var progress by remember { mutableStateOf(0f) }
                    // Percent is a Float on a 0–100 scale. For example, 37.5 becomes 0.375 for the
                    // indicator, and the label below prints "37.5%".
                    val progressValue = choice.percent / 100
                    val animatedProgress by animateFloatAsState(
                        targetValue = progress,
                        animationSpec = ProgressIndicatorDefaults.ProgressAnimationSpec,
                    )
                    LinearProgressIndicator(
                        progress = animatedProgress,
                        modifier = Modifier
                            .matchParentSize()
                            .clip(RoundedCornerShape(4.dp)),
                        color = if (choice.selected) PrimaryColor else ProgressUnselectedColor,
                        backgroundColor = ProgressTrackColor,
                    )
                    // Animates the bar from 0 to the choice's share
                    LaunchedEffect(progressValue) {
                        progress = progressValue
                    }
                    Row(
                        modifier = Modifier
                            .wrapContentHeight()
                            .fillMaxWidth()
                            .padding(start = 12.dp, end = 16.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        if (choice.image != null) {
                            Column(
                                modifier = Modifier
                                    .wrapContentSize()
                                    .padding(vertical = 12.dp)
                            ) {
                                // Hardware bitmaps cannot be drawn into a software canvas, so they
                                // are turned off here. This layout is rendered into a Bitmap when
                                // the statistics are shared or attached to a comment.
                                AsyncImage(
                                    model = ImageRequest.Builder(LocalContext.current)
                                        .data(choice.image)
                                        .allowHardware(false)
                                        .crossfade(true)
                                        .build(),
                                    contentDescription = null,
                                    modifier = Modifier
                                        .size(44.dp)
                                        .clip(RoundedCornerShape(4.dp))
                                        .background(BaseColor),
                                    contentScale = ContentScale.Crop,
                                )
                            }
                            Spacer(modifier = Modifier.size(8.dp))
                        }
                        Spacer(modifier = Modifier.size(4.dp))
                        if (choice.selected) {
                            Image(
                                painter = painterResource(R.drawable.icon_check_selected_choice),
                                contentDescription = null,
                                modifier = Modifier.size(16.dp)
                            )
                            Spacer(modifier = Modifier.size(6.dp))
                        }
                        // weight(1f) gives the text the leftover width, so the percent stays at
                        // the right edge. Long text is cut to two lines.
                        Text(
                            text = choice.text,
                            modifier = Modifier
                                .fillMaxWidth()
                                .weight(1f)
                                .wrapContentHeight()
                                .padding(top = 12.dp, bottom = 12.dp),
                            color = BaseColor,
                            maxLines = 2,
                            overflow = TextOverflow.Ellipsis,
                            style = adjustedTextStyle(BodyTextStyle),
                        )
                        Text(
                            text = choice.percent.toString() + "%",
                            modifier = Modifier
                                .wrapContentHeight()
                                .wrapContentWidth(),
                            color = BaseColor,
                            style = adjustedTextStyle(BodyTextStyle),
                        )
                    }
                }
            }
        }
    }
}

/**
 * Dialog variant: a share row and a close button above the card. Capture and save failures go to
 * onCaptureError.
 */
@Composable
fun LayoutChoiceStatisticsDialog(
    data: ChoiceStatistics,
    onCancel: () -> Unit,
    onType: (Int?) -> Unit,
    onShare: (Uri?) -> Unit,
    onRequestPermission: () -> Unit = {},
    onWriteComment: (Int, Bitmap) -> Unit = { _, _ -> },
    onCommentList: (Int, Bitmap, CommentEntry) -> Unit = { _, _, _ -> },
    onCaptureError: () -> Unit = {},
) {
    // The dialog has a fixed width of 280dp and passes its own paddings (20/24/20) instead of the
    // in-chat defaults (16/24/16).
    Column(
        modifier = Modifier
            .width(280.dp)
            .wrapContentHeight(),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        val context = LocalContext.current
        // The click handler captures this variable itself, so at tap time it sees the function
        // assigned further down, not this initial null.
        var captureBitmap: (() -> Bitmap)? = null
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Row(
                modifier = Modifier
                    .wrapContentSize()
                    .clickable {
                        // Every storage permission must already be granted. Otherwise nothing is
                        // captured, and the user has to tap again after granting.
                        val isAllPassed = PermissionManager.LEGACY_STORAGE_PERMISSIONS.all {
                            ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED
                        }
                        if (isAllPassed) {
                            // MainScope uses the main dispatcher, so the capture and the save both
                            // run on the main thread.
                            MainScope().launch {
                                // onShare only ever receives a non-null Uri on this path. A
                                // missing capture function or a null result from saveBitmap falls
                                // through to onCaptureError instead.
                                captureBitmap?.invoke()
                                    ?.let { ImageProcessor.saveBitmapToCache(context, it) }
                                    ?.also { onShare(it) } ?: onCaptureError()
                            }
                        } else {
                            onRequestPermission()
                        }
                    },
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Image(
                    painter = painterResource(R.drawable.ic_default_share_small_wh),
                    contentDescription = null,
                    modifier = Modifier.size(16.dp)
                )
                Spacer(modifier = Modifier.width(6.dp))
                Text(
                    text = stringResource(R.string.signbirth_screen_button_share_statistics),
                    color = BaseColor,
                    style = adjustedTextStyle(LabelTextStyle),
                )
            }
            Image(
                painter = painterResource(R.drawable.ic_btn_round_close),
                contentDescription = null,
                modifier = Modifier
                    .size(32.dp)
                    .clickable {
                        onCancel()
                    }
            )
        }
        Spacer(modifier = Modifier.height(8.dp))
        // Assigned after the share row is built; the share click reads it later, when it is
        // tapped.
        captureBitmap = LayoutChoicesStatisticsAndComment(
            statistics = data,
            onTypeListener = onType,
            onWriteComment = onWriteComment,
            onCommentList = onCommentList,
            horizontalPadding = 20.dp,
            topPadding = 24.dp,
            bottomPadding = 20.dp,
        )
    }
}


/**
 * Binds the dialog to its view model. Each user action becomes a one-shot Event.
 */
@Composable
fun LayoutChoiceStatisticsDialog(
    viewModel: ChoiceStatisticsViewModel = viewModel(),
) {
    // Nothing is drawn until the LiveData holds a value.
    viewModel.choiceStatistics.observeAsState().value?.also {
        LayoutChoiceStatisticsDialog(
            data = it,
            onCancel = {
                viewModel.cancelEvent.setValue(Event(Unit))
            },
            onType = { type ->
                viewModel.choiceStatistics.value?.let { data ->
                    if (data.selectedType != type) {
                        viewModel.mutableChoiceStatistics.setValue(data.copy(selectedType = type))
                    }
                    // In the log, type == null marks the total tab, and selectedText is read from
                    // the data as it was before the change.
                    viewModel.logEvent.setValue(
                        Event(
                            CommentAction.TouchTabChoiceStats(
                                true,
                                data.title ?: "",
                                data.selectedText,
                                type == null
                            )
                        )
                    )
                }
            },
            onShare = { uri ->
                uri?.let {
                    // The share event is sent first, then the log with the current tab. A null Uri
                    // skips both and shows a retry toast instead.
                    viewModel.shareEvent.setValue(Event(it))
                    viewModel.choiceStatistics.value?.let { data ->
                        viewModel.logEvent.setValue(
                            Event(
                                CommentAction.ShareChoiceStats(
                                    true,
                                    data.title ?: "",
                                    data.selectedText,
                                    data.selectedType == null
                                )
                            )
                        )
                    }
                } ?: viewModel.toastEvent.setValue(
                    Event(ResourceText(R.string.chat_toast_title_retry_error_message_save_image))
                )
            },
            onRequestPermission = { viewModel.requestPermissionEvent.setValue(Event(Unit)) },
            onWriteComment = { type, bitmap ->
                viewModel.writeCommentEvent.setValue(Event(Pair(type, bitmap)))
            },
            onCommentList = { type, bitmap, entry ->
                viewModel.commentListEvent.setValue(Event(Triple(type, bitmap, entry)))
            },
            onCaptureError = { viewModel.errorEvent.setValue(Event(ErrorState.NormalError())) }
        )
    }
}

/**
 * In-chat overlay: the card sits at the bottom over a dimmed background, with a share row above
 * it.
 */
@Composable
fun LayoutChoiceStatisticsInChat(
    data: ChoiceStatistics,
    onClick: () -> Unit,
    onType: (Int?) -> Unit,
    onShare: (Uri?) -> Unit,
    onRequestPermission: () -> Unit = {},
    onWriteComment: (Int, Bitmap) -> Unit = { _, _ -> },
    onCommentList: (Int, Bitmap, CommentEntry) -> Unit = { _, _, _ -> },
    onCaptureError: () -> Unit = {},
) {
    val context = LocalContext.current
    // Once alreadyShow is set, the overlay is not drawn at all.
    if (!data.alreadyShow) {
        // A tap anywhere on the dimmed overlay goes to onClick unless a child handles it first.
        Column(
            modifier = Modifier
                .background(DimBackgroundColor)
                .fillMaxHeight()
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
                .clickable { onClick() },
            verticalArrangement = Arrangement.Bottom,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The touch hint is shown only while isShowGuide is set.
            if (data.isShowGuide) {
                Image(
                    painter = painterResource(R.drawable.icon_touch_fingure),
                    contentDescription = null,
                    modifier = Modifier.size(56.dp)
                )
                Spacer(modifier = Modifier.height(8.dp))
                Text(
                    text = stringResource(R.string.chatstats_screen_description_one_more_touch_for_start),
                    color = BaseColor,
                    style = adjustedTextStyle(LabelTextStyle),
                )
                Spacer(modifier = Modifier.height(40.dp))
            }
            var captureBitmap: (() -> Bitmap)? = null
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .clickable {
                        val isAllPassed = PermissionManager.LEGACY_STORAGE_PERMISSIONS.all {
                            ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED
                        }
                        if (isAllPassed) {
                            MainScope().launch {
                                captureBitmap?.invoke()
                                    ?.let { ImageProcessor.saveBitmapToCache(context, it) }
                                    ?.also { onShare(it) } ?: onCaptureError()
                            }
                        } else {
                            onRequestPermission()
                        }
                    },
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Image(
                    painter = painterResource(R.drawable.ic_default_share_small_wh),
                    contentDescription = null,
                    modifier = Modifier.size(16.dp)
                )
                Spacer(modifier = Modifier.width(6.dp))
                Text(
                    text = stringResource(R.string.signbirth_screen_button_share_statistics),
                    color = BaseColor,
                    style = adjustedTextStyle(LabelTextStyle),
                )
            }
            Spacer(modifier = Modifier.height(12.dp))
            captureBitmap = LayoutChoicesStatisticsAndComment(
                statistics = data,
                onTypeListener = onType,
                onWriteComment = onWriteComment,
                onCommentList = onCommentList,
            )
            // Bottom gap below the card inside the overlay.
            Spacer(modifier = Modifier.height(34.dp))
        }
    }
}

/**
 * Binds the overlay to the chat view model. Comment bitmaps are saved to a Uri before they are
 * handed over.
 */
@Composable
fun LayoutChoiceStatisticsInChat(
    viewModel: BaseChatViewModel
) {
    val context = LocalContext.current
    viewModel.choiceStatistics.observeAsState().value?.also {
        LayoutChoiceStatisticsInChat(
            data = it,
            onClick = {
                viewModel.onClickChoiceStatistics()
            },
            onType = {
                viewModel.onSelectStatisticsType(it)
            },
            onShare = {
                viewModel.onShareStatistics(it)
            },
            onRequestPermission = { viewModel.requestPermissionEvent.setValue(Event(Unit)) },
            onWriteComment = { type, bitmap ->
                ImageProcessor.saveBitmapToCache(context, bitmap)?.let {
                    // Reached only when saveBitmap returned a Uri; otherwise the tap does nothing
                    // and gives no feedback.
                    viewModel.onWriteComment(type, it, CommentType.STATISTICS, CommentListFrom.CHOICE)
                }
            },
            onCommentList = { type, bitmap, entry ->
                ImageProcessor.saveBitmapToCache(context, bitmap)?.let {
                    viewModel.onShowCommentList(
                        type,
                        it,
                        CommentType.STATISTICS,
                        entry,
                        CommentListFrom.CHOICE
                    )
                }
            },
            onCaptureError = {
                viewModel.errorEvent.setValue(Event(ErrorState.NormalError()))
            }
        )
    }
}

/**
 * Draws the statistics card with the comment view under it. It returns a function that renders
 * only the statistics part to a Bitmap.
 */
@Composable
fun LayoutChoicesStatisticsAndComment(
    statistics: ChoiceStatistics,
    onTypeListener: (Int?) -> Unit,
    onWriteComment: (Int, Bitmap) -> Unit,
    onCommentList: (Int, Bitmap, CommentEntry) -> Unit,
    horizontalPadding: Dp = 16.dp,
    topPadding: Dp = 24.dp,
    bottomPadding: Dp = 16.dp,
): (() -> Bitmap)? {
    var captureBitmap: (() -> Bitmap)? = null

    // Compose 화면구성 : 선택지 & 댓글
    Column(
        modifier = Modifier
            .wrapContentHeight()
            .fillMaxWidth()
            .clip(RoundedCornerShape(12.dp))
            .background(BaseColor)
    ) {
        // 선택지 화면구현
        captureBitmap = CaptureBitmap {
            // Only this block is wrapped in CaptureBitmap, so shared and comment images contain
            // the statistics without the comment view below.
            LayoutChoiceStatistics(
                onTypeListener = onTypeListener,
                data = statistics,
                modifier = Modifier.padding(
                    start = horizontalPadding,
                    top = topPadding,
                    end = horizontalPadding,
                    bottom = bottomPadding,
                ),
            )
        }
        // Padding comes before background, so the 1dp divider is inset by horizontalPadding on
        // both sides.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(1.dp)
                .padding(horizontal = horizontalPadding)
                .background(DividerColor)
        )
        // The factory runs once, so the listeners and the first setData are set only when the view
        // is created. Update pushes later statistics into the same view on each recomposition.
        AndroidView(
            factory = { context ->
                ChatChoiceCommentView(context).apply {
                    // The statistics block is captured at tap time. If no capture function exists,
                    // the tap is ignored.
                    setOnWriteComment {
                        captureBitmap?.invoke()?.let { onWriteComment(statistics.choiceId, it) }
                    }
                    setOnCommentList { entry ->
                        captureBitmap?.invoke()?.let { onCommentList(statistics.choiceId, it, entry) }
                    }
                    ChoiceCommentBinder(statistics)(this)
                }
            },
            modifier = Modifier
                .wrapContentHeight()
                .fillMaxWidth(),
            update = { ChoiceCommentBinder(statistics)(it) },
        )
    }

    // Callers keep this function and invoke it only when the user taps, after the layout has been
    // drawn.
    return captureBitmap
}
