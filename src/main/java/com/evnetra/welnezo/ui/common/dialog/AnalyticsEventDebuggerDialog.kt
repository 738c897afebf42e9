package com.evnetra.welnezo.ui.common.dialog

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Close
import androidx.compose.material.icons.outlined.KeyboardArrowDown
import androidx.compose.material.icons.outlined.KeyboardArrowUp
import androidx.compose.material.icons.outlined.List
import androidx.compose.material.icons.outlined.Share
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.unit.dp
import androidx.fragment.app.viewModels
import com.evnetra.app.ui.compose.component.etc.Divider
import com.evnetra.app.ui.compose.component.etc.ColumnMarginSpacer
import com.evnetra.app.ui.compose.component.etc.RowMarginSpacer
import com.evnetra.welnezo.analytics.google.GADebugTool
import ui.base.BaseViewModel
import ui.base.ConfirmViewModel
import dimen.AppDimen
import theme.AppColor
import theme.AppShape
import theme.AppTextStyle

class AnalyticsEventDebuggerDialog : HiltFullscreenDialog() {
    private val viewModel by viewModels<ConfirmViewModel>()
    override fun getViewModel(): BaseViewModel = viewModel

    /**
     * The caller assigns this before showing the dialog. Until then the share button does nothing.
     */
    var onClickShare: () -> Unit = {}

    override fun initView() {}
    override fun initViewModel() {}

    override fun setupComposeUi(): ComposeView = ComposeView(requireContext()).apply {
        // Ties the composition to the view tree's lifecycle, so it is disposed when the dialog's
        // view is destroyed, not when the ComposeView is detached.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent {
            var isDescending by remember { mutableStateOf(true) }
            // The dialog re-renders whenever GADebugTool publishes a new event list.
            val events by GADebugTool.eventsFlow.collectAsState()
            val listState = rememberLazyListState()
            // Re-runs only when the event count changes, so each new event scrolls the list to
            // where the newest entry sits: the top when descending, the bottom otherwise. Flipping
            // the order alone does not re-run it.
            LaunchedEffect(events.size) {
                listState.scrollToItem(
                    if (isDescending) 0
                    else events.size - 1
                )
            }
            Column(
                modifier = Modifier
                    .background(color = Color.White)
                    .fillMaxSize(),
                horizontalAlignment = Alignment.Start
            ) {
                Row(
                    modifier = Modifier
                        .height(AppDimen.toolbarHeight)
                        .fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    IconButton(onClick = { dismiss() }) {
                        Icon(imageVector = Icons.Outlined.Close, contentDescription = null)
                    }
                    Text(
                        modifier = Modifier.weight(1f),
                        text = "전체",
                        color = AppColor.textPrimary,
                        style = AppTextStyle.resolve(AppTextStyle.title)
                    )
                    IconButton(onClick = { this@AnalyticsEventDebuggerDialog.onClickShare() }) {
                        Icon(imageVector = Icons.Outlined.Share, contentDescription = null)
                    }
                    // Flipping the order only remaps indices in the list below. The scroll
                    // position stays where it is.
                    IconButton(onClick = { isDescending = !isDescending }) {
                        Icon(imageVector = Icons.Outlined.List, contentDescription = null)
                    }
                }
                LazyColumn(
                    modifier = Modifier
                        .navigationBarsPadding()
                        .padding(horizontal = 16.dp)
                        .fillMaxWidth(),
                    state = listState,
                    contentPadding = PaddingValues(bottom = 16.dp),
                ) {
                    items(events.size) { index ->
                        val event = if (isDescending) events[events.size - 1 - index] else events[index]
                        // Events whose name mentions "사용자" are shown in the highlight color
                        val textColor = if (event.event.contains("사용자")) AppColor.highlight else AppColor.textPrimary
                        Column {
                            Row(
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                // A weight without fill lets a long event name shrink, so the
                                // params text beside it keeps its space.
                                Text(
                                    modifier = Modifier.weight(1f, fill = false),
                                    text = event.event,
                                    color = textColor,
                                    style = AppTextStyle.resolve(AppTextStyle.body)
                                )
                                Text(
                                    text = event.paramsText.value,
                                    color = textColor,
                                    style = AppTextStyle.resolve(AppTextStyle.detail)
                                )
                            }
                            Text(
                                text = event.timeText.value,
                                color = textColor,
                                style = AppTextStyle.resolve(AppTextStyle.caption)
                            )
                            ColumnMarginSpacer(4.dp)
                            Divider()
                        }
                    }
                }
            }
        }
    }

    companion object {
        @Composable
        fun FloatingDebugDialog(
            onClick: () -> Unit
        ) {
            // Offsets are measured from the bottom-start corner of the full-size Box. Positive y
            // moves the panel down.
            var xOffset by remember { mutableStateOf(0.dp) }
            var yOffset by remember { mutableStateOf(0.dp) }
            // The panel starts expanded.
            val isShow = remember { mutableStateOf(true) }

            val listState = rememberLazyListState()
            // Event counts come from the shared GADebugTool flow, so every floating panel shows
            // the same totals.
            val events = GADebugTool.eventCountsFlow.collectAsState()
            val density = LocalDensity.current

            LaunchedEffect(events.value.size) {
                listState.scrollToItem(0, 0)
            }

            Box(modifier = Modifier.fillMaxSize()) {
                // The offset comes before background and input handling, so the drawn panel and
                // its touch area move together.
                Column(
                    modifier = Modifier
                        .align(Alignment.BottomStart)
                        .offset(xOffset, yOffset)
                        .background(color = AppColor.floatingBackground, shape = AppShape.floatingPanel)
                        .clickable { onClick.invoke() }
                        .pointerInput(Unit) {
                            detectDragGestures { change, dragAmount ->
                                xOffset += with(density) { dragAmount.x.toDp() }
                                yOffset += with(density) { dragAmount.y.toDp() }
                                // Consuming each move stops the drag from also reaching the
                                // clickable or any parent as a tap or scroll.
                                change.consume()
                            }
                        }
                ) {
                    IconButton(
                        onClick = {
                            if (isShow.value) {
                                // Collapsing also snaps the panel back to its bottom-start corner.
                                // Expanding leaves the offsets at zero.
                                xOffset = 0.dp
                                yOffset = 0.dp
                            }
                            isShow.value = !isShow.value
                        },
                        modifier = Modifier.align(Alignment.CenterHorizontally)
                    ) {
                        Icon(
                            imageVector = if (isShow.value) Icons.Outlined.KeyboardArrowDown else Icons.Outlined.KeyboardArrowUp,
                            contentDescription = null,
                            tint = AppColor.floatingContent
                        )
                    }
                    if (isShow.value) {
                        // The list grows with its content up to 300dp tall and then scrolls. Its
                        // width stays fixed at 250dp.
                        Box(
                            modifier = Modifier
                                .padding(start = 8.dp, end = 8.dp)
                                .heightIn(0.dp, 300.dp)
                                .width(250.dp)
                        ) {
                            LazyColumn(
                                modifier = Modifier.fillMaxWidth(),
                                state = listState,
                                contentPadding = PaddingValues(bottom = 8.dp),
                            ) {
                                // This list is always newest-first, so scrolling to item 0 when
                                // the count changes keeps the latest event in view.
                                items(events.value.size) { index ->
                                    val event = events.value[events.value.size - 1 - index]
                                    Row(verticalAlignment = Alignment.CenterVertically) {
                                        Text(
                                            text = event.event,
                                            color = AppColor.floatingContent,
                                            style = AppTextStyle.resolve(AppTextStyle.caption)
                                        )
                                        RowMarginSpacer(4.dp)
                                        Text(
                                            text = " x${event.count}",
                                            color = AppColor.floatingContent,
                                            style = AppTextStyle.resolve(AppTextStyle.detail)
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
