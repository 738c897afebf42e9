/*
 * Shows a search field above a three-column paged grid of story covers, all driven by
 * SearchViewModel state. Typing writes the text back to keywordInputState and publishes a new
 * QueryParam and result title, while empty text resets the search. A launched effect collects the
 * view model's scroll-to-top and keyboard flows to move the grid and the field's focus, and
 * leaving the screen asks the view model to hide the keyboard. Tapping a cover picks a navigation
 * event from the story's play type ordinal and posts it through navigationEventsMutable. The
 * paging refresh state then picks a spinner, an error text or an empty-result message drawn over
 * the grid.
 */
package com.evnetra.welnezo.ui.search.compose

import event.Event2
import android.view.MotionEvent
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.input.pointer.pointerInteropFilter
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.paging.LoadState
import androidx.paging.compose.collectAsLazyPagingItems
import coil.size.Dimension
import coil.size.Size
import com.evnetra.welnezo.R
import com.evnetra.welnezo.model.types.PlayType
import com.evnetra.welnezo.navigation.NavigationEvent
import com.evnetra.welnezo.ui.common.compose.itemsPaging
import com.evnetra.welnezo.ui.common.compose.SpCircularProgressBar
import com.evnetra.welnezo.ui.main.home.ScreenCoverConfig
import com.evnetra.welnezo.ui.search.QueryParam
import com.evnetra.welnezo.ui.search.SearchViewModel
import dimens.Dimens
import event.Event
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.theme2.DetailDefaults
import app.theme2.TypographyTokens
import text.ResourceText
import kotlin.math.roundToInt

// Width to height ratio of a story cover
private const val COVER_ASPECT_RATIO = 0.67164177f

/**
 * Centered body text in the secondary color, used below for the error and no-result messages
 * placed in the middle of the grid's Box.
 */
@Composable
fun descriptionText(modifier: Modifier = Modifier, text: String) {
    Text(
        modifier = modifier,
        text = text,
        style = TypographyTokens.bodyLarge,
        color = DetailDefaults.secondaryColor,
        textAlign = TextAlign.Center
    )
}

/**
 * Grid state saved through LazyGridState.Saver so the scroll position survives recreation; the
 * initial index and offset only apply when nothing was saved.
 */
@Composable
private fun rememberSavableLazyGridState(
    initialFirstVisibleItemIndex: Int = 0,
    initialFirstVisibleItemScrollOffset: Int = 0,
): LazyGridState = rememberSaveable(saver = LazyGridState.Saver) {
    LazyGridState(initialFirstVisibleItemIndex, initialFirstVisibleItemScrollOffset)
}

/**
 * Pixel size of one cover, handed to each SearchStoryCover as imageSize; it is read from the
 * current configuration and density on every composition.
 */
@Composable
private fun coverImageSize(horizontalPadding: Dp): Size {
    val density = LocalDensity.current
    val screenWidthDp = LocalConfiguration.current.screenWidthDp
    // Three columns separated by two 4.dp gaps
    val width = (with(density) { (screenWidthDp - (horizontalPadding.value.toInt() * 2 + 8)).dp.toPx() } / 3).roundToInt()
    // Height comes from the width and the cover ratio: 213 / 0.67164177 ≈ 317.1, which rounds to
    // 317px.
    val height = (1 / COVER_ASPECT_RATIO * width).roundToInt()
    return Size(Dimension.Pixels(width), Dimension.Pixels(height))
}

/**
 * previousScreenGaParam is prefixed to the search section parameter that is passed on when a cover
 * is opened.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun searchScreen(
    viewModel: SearchViewModel = viewModel(),
    onBackNavigation: () -> Unit,
    previousScreenGaParam: String?,
) {
    val keywordInput by viewModel.keywordInputState.collectAsState()
    val title by viewModel.titleState.collectAsState()
    // Paged stories; both the grid items and the refresh LoadState checked under the grid come
    // from this one object.
    val contents = viewModel.pagingData.collectAsLazyPagingItems()
    
    // The saved position is what the launched effect uses to tell a fresh open from a return to a
    // scrolled list.
    val gridListState = rememberSavableLazyGridState()
    val context = LocalContext.current
    val statusBarPadding = WindowInsets.statusBars.asPaddingValues().calculateTopPadding()
    val focusRequester = remember { FocusRequester() }
    val focusManager = LocalFocusManager.current
    val horizontalPadding = Dimens.horizontalPadding
    val imageSize = coverImageSize(horizontalPadding)
    val titleText = title.asString(context)

    // Keyed on Unit, so it runs once each time the screen enters composition, and its child
    // collectors are cancelled when it leaves.
    LaunchedEffect(Unit) {
        // An unscrolled grid counts as a fresh open: the caret is moved to the end of the current
        // keyword and the field is focused. When a scrolled position was restored, focus is not
        // requested.
        if (gridListState.firstVisibleItemIndex == 0 && gridListState.firstVisibleItemScrollOffset == 0) {
            val input = viewModel.keywordInputState.value
            viewModel.keywordInputState.value = input.copy(selection = TextRange(input.text.length))
            focusRequester.requestFocus()
        }
        // Scrolls to the index and offset the state already holds, whether they were restored or
        // still zero.
        gridListState.scrollToItem(gridListState.firstVisibleItemIndex, gridListState.firstVisibleItemScrollOffset)

        launch {
            // collectLatest means each emission just jumps the grid to the first item, which is
            // the title header when one is shown.
            viewModel.scrollToTopFlow.collectLatest {
                gridListState.scrollToItem(0, 0)
            }
        }

        launch {
            // true focuses the field through focusRequester; false clears focus with force set to
            // false.
            viewModel.showKeyboardFlow.collectLatest { show ->
                if (show) {
                    focusRequester.requestFocus()
                } else {
                    focusManager.clearFocus(false)
                }
            }
        }
    }

    // Leaving the screen always sends showKeyboard(false) so the view model's keyboard state does
    // not stay shown.
    DisposableEffect(Unit) {
        onDispose {
            viewModel.showKeyboard(false)
        }
    }

    Column(modifier = Modifier
        .fillMaxSize()
        .background(DetailDefaults.backgroundColor)
        .padding(top = statusBarPadding)
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 16.dp, end = 16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                modifier = Modifier
                    .padding(16.dp)
                    .clip(CircleShape)
                    .clickable(onClick = onBackNavigation),
                painter = painterResource(id = R.drawable.ic_default_back),
                contentDescription = null,
                tint = DetailDefaults.iconColor
            )

            // The focusRequester modifier ties this field to the requests made by the launched
            // effect. The clear icon asks to show the keyboard and resets the search.
            searchTextField(
                modifier = Modifier
                    .weight(1f)
                    .background(DetailDefaults.fieldBackgroundColor, RoundedCornerShape(4.dp))
                    .focusRequester(focusRequester),
                value = keywordInput,
                onValueChange = { input ->
                    viewModel.scrollToTop()
                    if (input.text.isNotEmpty()) {
                        // Every change first asks the view model to scroll to the top. Only one
                        // leading space is dropped: "  cat" becomes " cat", and a lone " " becomes
                        // "" but still takes this branch, because the emptiness check used the
                        // untrimmed text.
                        var keyword = input.text
                        if (keyword.isNotEmpty() && keyword.first() == ' ') {
                            keyword = keyword.drop(1)
                        }
                        // Writes the trimmed text back into the field state while keeping the
                        // selection from the incoming value.
                        viewModel.keywordInputState.value = input.copy(text = keyword)
                        // Typing builds QueryParam with only the keyword; the search key action
                        // below passes false as a second argument.
                        viewModel.queryParamState.value = QueryParam(keyword)
                        // The result title is a string resource with the keyword as its argument;
                        // it becomes the grid header once resolved.
                        viewModel.titleState.value =
                            ResourceText(R.string.search_screen_label_search_result_from, keyword)
                    } else {
                        // Clearing the text by typing goes through the same reset as the clear
                        // icon, but without asking to show the keyboard.
                        viewModel.resetSearch()
                    }
                },
                onClickSearch = { input ->
                    viewModel.showKeyboard(false)
                    var keyword = input.text
                    if (keyword.isNotEmpty() && keyword.first() == ' ') {
                        // Same single leading-space drop as in onValueChange. Unlike typing, the
                        // search action leaves keywordInputState and titleState unchanged and only
                        // republishes the query, after asking to hide the keyboard.
                        keyword = keyword.drop(1)
                    }
                    viewModel.queryParamState.value = QueryParam(keyword, false)
                },
                onClickClear = {
                    viewModel.showKeyboard(true)
                    viewModel.resetSearch()
                }
            )
        }

        // Takes the height left under the search row; the status overlays drawn later in this Box
        // sit on top of the grid.
        Box(modifier = Modifier
            .weight(1f)
            .fillMaxWidth()
        ) {
            LazyVerticalGrid(
                state = gridListState,
                columns = GridCells.Fixed(3),
                contentPadding = PaddingValues(horizontalPadding),
                verticalArrangement = Arrangement.spacedBy(4.dp),
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                modifier = Modifier
                    .fillMaxSize()
                    .pointerInteropFilter { event ->
                        if (event.action == MotionEvent.ACTION_DOWN) {
                            // Any touch that starts on the grid asks to hide the keyboard.
                            viewModel.showKeyboard(false)
                        }
                        // Returning false leaves the event unconsumed, so scrolling and cover
                        // clicks still work.
                        false
                    }
            ) {
                // The header spans all three columns and is only added when the resolved title is
                // not empty.
                if (titleText.isNotEmpty()) {
                    item(span = { GridItemSpan(3) }) {
                        Text(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(top = 16.dp),
                            text = titleText,
                            color = DetailDefaults.secondaryColor,
                            style = TypographyTokens.titleMedium
                        )
                    }
                }

                // Items are keyed by story id; a null entry from the pager renders nothing in its
                // cell.
                itemsPaging(contents, key = { content -> content.id }) { story ->
                    story?.let {
                        // The interactive and story-game flags compare playType directly, while
                        // the click below switches on the ordinal of the same value.
                        SearchStoryCover(
                            modifier = Modifier
                                .fillMaxWidth()
                                .aspectRatio(COVER_ASPECT_RATIO),
                            imgUrl = it.imgUrl,
                            imageSize = imageSize,
                            isInteractive = it.playType == PlayType.Interactive,
                            isStoryGame = it.playType == PlayType.StoryGame,
                            isAdult = it.isAdult,
                            onClick = {
                                val screenName = ScreenCoverConfig.SEARCH.sectionGaParam
                                val fromGaParam = previousScreenGaParam?.let { param -> param + screenName } ?: screenName
                                val navigationEvent = when (it.playType.ordinal) {
                                    // Ordinal 2 opens web novel details and ordinal 3 opens story
                                    // game details; every other ordinal opens the default details
                                    // screen. fromGaParam is the previous screen's parameter
                                    // followed by the search section parameter, or the search
                                    // parameter alone when the previous one is null. The chosen
                                    // event is posted wrapped in Event2.
                                    2 -> NavigationEvent.ToWebNovelDetails(
                                        R.id.action_navSearch_to_navWebNovelDetails,
                                        it.id,
                                        sectionGaParam = fromGaParam
                                    )
                                    // This branch passes null instead of fromGaParam, so the
                                    // section parameter is not forwarded here.
                                    3 -> NavigationEvent.ToStoryGameDetails(
                                        R.id.action_navSearch_to_navStoryGameDetails,
                                        it.id,
                                        null
                                    )
                                    else -> NavigationEvent.ToDetails(
                                        R.id.action_navSearch_to_navDetails,
                                        it.id,
                                        sectionGaParam = fromGaParam
                                    )
                                }
                                viewModel.navigationEventsMutable.value = Event2(navigationEvent)
                            }
                        )
                    }
                }
            }
            
            // Only the refresh state is checked, so append loads at the end of the list show no
            // overlay here.
            when (contents.loadState.refresh) {
                is LoadState.Loading -> {
                    // A reload that starts while older items are still listed asks the view model
                    // to scroll back to the top; the spinner then covers the whole Box.
                    if (contents.itemCount != 0) {
                        viewModel.scrollToTop()
                    }
                    SpCircularProgressBar(modifier = Modifier.fillMaxSize())
                }
                is LoadState.Error -> descriptionText(
                    modifier = Modifier.align(Alignment.Center),
                    text = stringResource(id = R.string.chat_popup_label_chatgtp_error)
                )
                else -> {
                    // The no-result text needs both an empty page list and a non-empty keyword, so
                    // a reset empty field shows nothing.
                    if (contents.itemCount == 0 && keywordInput.text.isNotEmpty()) {
                        descriptionText(
                            modifier = Modifier.align(Alignment.Center),
                            text = stringResource(id = R.string.search_screen_description_no_search_result)
                        )
                    }
                }
            }
        }
    }
}

/**
 * A single-line field whose keyboard action key is Search. That key calls onClickSearch with the
 * value passed in at this composition, and the trailing icon calls onClickClear.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun searchTextField(
    modifier: Modifier = Modifier,
    value: TextFieldValue,
    onValueChange: (TextFieldValue) -> Unit,
    onClickSearch: (TextFieldValue) -> Unit,
    onClickClear: () -> Unit,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
) {
    // The field keeps no text state of its own: each edit goes through onValueChange and shows
    // only after the caller passes a new value back in.
    BasicTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier,
        textStyle = TypographyTokens.bodyMedium.copy(color = DetailDefaults.secondaryColor),
        keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
        singleLine = true,
        keyboardActions = KeyboardActions(onSearch = {
            onClickSearch(value)
        }),
        cursorBrush = SolidColor(DetailDefaults.accentColor),
        decorationBox = { innerTextField ->
            TextFieldDefaults.TextFieldDecorationBox(
                value = value.text,
                innerTextField = innerTextField,
                enabled = true,
                singleLine = true,
                visualTransformation = VisualTransformation.None,
                interactionSource = interactionSource,
                isError = false,
                placeholder = {
                    Text(text = stringResource(id = R.string.search_screen_placeholder))
                },
                trailingIcon = {
                    Icon(
                        modifier = Modifier
                            .padding(vertical = 16.dp)
                            .padding(start = 16.dp, end = 8.dp)
                            .clip(CircleShape)
                            .clickable(onClick = onClickClear),
                        painter = painterResource(id = R.drawable.ic_speed_x),
                        contentDescription = null,
                        tint = DetailDefaults.accentColor
                    )
                },
                colors = TextFieldDefaults.textFieldColors(
                    textColor = DetailDefaults.secondaryColor,
                    backgroundColor = DetailDefaults.fieldBackgroundColor,
                    cursorColor = DetailDefaults.accentColor,
                    focusedIndicatorColor = DetailDefaults.indicatorColor,
                    unfocusedIndicatorColor = DetailDefaults.indicatorColor,
                    trailingIconColor = DetailDefaults.accentColor,
                    placeholderColor = DetailDefaults.accentColor
                ),
                contentPadding = TextFieldDefaults.textFieldWithoutLabelPadding(top = 2.dp, bottom = 2.dp)
            )
        }
    )
}
