/*
 * Shows a bottom-sheet style dialog listing a story's credits followed by recommended story rows,
 * and logs analytics as those rows come into view or are tapped. The host assigns args and
 * onClickStory before the dialog starts. initView then seeds the fragment-scoped view model with
 * the title and one maker row per credit, and asks it to load recommendations. createComposeView
 * collects the view model's title and sections and hands them to CreditScreen. CreditScreen
 * renders each row by type and reports newly visible triple-story rows through a callback that
 * turns row positions into per-story analytics indexes.
 */
package com.evnetra.welnezo.ui.details

import android.os.Bundle
import android.view.View
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import analytics.logEvent
import analytics.logSimpleEvent
import com.evnetra.app.ui.compose.component.etc.ColumnMarginSpacer
import com.evnetra.app.ui.compose.component.etc.Divider
import com.evnetra.welnezo.model.StoryMakers
import com.evnetra.welnezo.model.home.VerticalStoryCover
import com.evnetra.welnezo.ui.common.compose.list.item.TripleStoryCoverRow
import com.evnetra.welnezo.ui.common.compose.util.rememberVisibleItems
import dagger.hilt.android.AndroidEntryPoint
import dimens.ThemeSpacing
import kotlinx.coroutines.launch
import app.home.state.HomeRow
import app.theme2.DetailDefaults
import app.theme2.TypographyTokens
import analytics.ScreenTracker

@AndroidEntryPoint
class CreditDialog: BaseCreditDialog<CreditViewModel>() {
    companion object {
        /**
         * Position of the first list item, which gets an extra 24dp top margin.
         */
        private const val DEFAULT_INDEX = 0

        /**
         * Everything it shows comes from title and list, and every user action leaves through the
         * three callbacks. Its only own state is scroll position and visibility tracking, so the
         * caller decides what logging and navigation happen.
         */
        @Composable
        fun CreditScreen(
            dialog: CreditDialog,
            title: String,
            list: List<HomeRow>,
            visibleItem: (List<VerticalStoryCover>, Int, String) -> Unit,
            onClose: () -> Unit = {},
            onClickStory: (VerticalStoryCover, String) -> Unit = { _, _ -> }
        ) {
            val listState = rememberLazyListState()
            val context = LocalContext.current
            // Holds the indexes visible on the previous pass. It is a plain remembered list, so
            // changing it causes no recomposition; it only serves as memory for the effect below.
            val visibleItemIndexes = remember { mutableListOf<Int>() }
            val visibleItems = rememberVisibleItems(lazyListState = listState)
            // Reports every triple story row that became visible since the last pass
            LaunchedEffect(visibleItems.value) {
                val visibleIndexes = visibleItems.value
                // The effect restarts whenever the visible set changes, and a row is reported only
                // if it was not visible last time. For example, scrolling from [3, 4] to [4, 5]
                // reports row 5 alone, and only TripleStoriesRow entries are passed on.
                visibleIndexes.forEach { i ->
                    if (!visibleItemIndexes.contains(i) &&
                            list[i] is HomeRow.TripleStoriesRow) {
                        (list[i] as? HomeRow.TripleStoriesRow)?.let { row ->
                            visibleItem(row.tripleStories, i, row.sectionGaParam)
                        }
                    }
                }

                // Replacing the set rather than accumulating it means a row that scrolls out and
                // back in is reported again on its return.
                visibleItemIndexes.clear()
                visibleItemIndexes.addAll(visibleIndexes)
            }

            Column(modifier = Modifier.fillMaxSize()) {
                // Transparent 104dp strip above the sheet that acts as the tap-outside area;
                // indication = null suppresses the ripple so it stays invisible.
                Box(
                    modifier = Modifier
                        .height(104.dp)
                        .fillMaxWidth()
                        .clickable(
                            interactionSource = MutableInteractionSource(),
                            indication = null,
                        ) { onClose() }
                )

                // The sheet itself. Background comes before padding in the modifier chain, so the
                // 30dp top padding is drawn in the sheet colour with rounded top corners.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(
                            color = DetailDefaults.sheetBackgroundColor,
                            shape = RoundedCornerShape(topStart = 8.dp, topEnd = 8.dp)
                        )
                        .padding(top = 30.dp)
                ) {
                    Text(
                        modifier = Modifier
                            .fillMaxWidth()
                            .wrapContentHeight()
                            .padding(horizontal = ThemeSpacing.screenPadding),
                        text = title,
                        color = DetailDefaults.primaryTextColor,
                        textAlign = TextAlign.Center,
                        style = TypographyTokens.themed(TypographyTokens.headlineLarge),
                    )
                    ColumnMarginSpacer(30.dp)
                    Divider(
                        modifier = Modifier.padding(horizontal = ThemeSpacing.screenPadding)
                    )
                    // Shares listState with rememberVisibleItems above, which is how the
                    // visibility effect learns what this list is showing.
                    LazyColumn(
                        modifier = Modifier.fillMaxSize(),
                        state = listState,
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {

                        list.forEachIndexed { index, it ->
                            item(key = index, contentType = it.typeName) {
                                if (index == DEFAULT_INDEX) {
                                    ColumnMarginSpacer(24.dp)
                                }

                                // Any HomeRow type not handled here renders as an empty item, plus
                                // the top spacer if it is first.
                                when (it) {
                                    is HomeRow.Maker -> {
                                        Column(
                                            modifier = Modifier
                                                .wrapContentSize()
                                                .padding(
                                                    start = ThemeSpacing.screenPadding,
                                                    end = ThemeSpacing.screenPadding,
                                                    bottom = 16.dp
                                                ),
                                            horizontalAlignment = Alignment.CenterHorizontally
                                        ) {
                                            Text(
                                                modifier = Modifier.wrapContentSize(),
                                                text = it.role.resolve(context),
                                                color = DetailDefaults.primaryTextColor,
                                                style = TypographyTokens.themed(TypographyTokens.labelLarge)
                                            )

                                            ColumnMarginSpacer(4.dp)

                                            // The name may span several lines, since initView
                                            // joins multiple names for one role with newlines.
                                            Text(
                                                modifier = Modifier.wrapContentSize(),
                                                text = it.name,
                                                color = DetailDefaults.secondaryTextColor,
                                                style = TypographyTokens.themed(TypographyTokens.subtitle)
                                            )
                                        }
                                    }

                                    is HomeRow.SectionTitle -> {
                                        Text(
                                            modifier = Modifier
                                                .fillMaxWidth()
                                                .wrapContentHeight()
                                                .padding(
                                                    start = ThemeSpacing.screenPadding,
                                                    end = ThemeSpacing.screenPadding,
                                                    top = 24.dp,
                                                    bottom = 8.dp,
                                                ),
                                            text = it.title.resolve(context),
                                            color = DetailDefaults.primaryTextColor,
                                            style = TypographyTokens.themed(TypographyTokens.titleMedium)
                                        )
                                    }

                                    is HomeRow.TripleStoriesRow -> {
                                        // Clicks drop the first argument the row supplies and
                                        // forward the story together with this row's
                                        // sectionGaParam.
                                        TripleStoryCoverRow(
                                            modifier = Modifier
                                                .fillMaxWidth()
                                                .wrapContentHeight()
                                                .padding(
                                                    start = 16.dp,
                                                    end = 16.dp,
                                                    top = 4.dp,
                                                    bottom = 12.dp
                                                ),
                                            tripleStories = it.tripleStories,
                                            onClickStory = { _, story ->
                                                onClickStory(story, it.sectionGaParam)
                                            },
                                        )
                                    }

                                    else -> {}
                                }
                            }
                        }
                    }

                    ColumnMarginSpacer(20.dp)
                }
            }
        }
    }

    /**
     * Input the host supplies through args; initView reads storyMakers.data as pairs of a role and
     * a list of names.
     */
    data class Data(
        val storyId: Int,
        val storyName: String,
        val storyMakers: StoryMakers,
    )

    /**
     * Must be set before initView runs; if it is null, the view model is left unpopulated.
     */
    var args: Data? = null
    /**
     * Fragment-scoped view model, so its sections outlive a recreated view, which initView relies
     * on.
     */
    override val viewModel: CreditViewModel by viewModels()

    /**
     * Host callback for story taps, invoked after the click is logged; it does nothing by default.
     */
    var onClickStory: (VerticalStoryCover, String) -> Unit = { _, _ -> }

    override fun initViewModel() {
    }

    override fun createComposeView(): ComposeView {
        return ComposeView(requireContext()).apply {
            // Ties the composition to the fragment view's lifecycle, disposing it when that view
            // is destroyed.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                // Read once per composition and captured by the visibleItem lambda, so the index
                // arithmetic below works on the same list that is on screen.
                val sections = viewModel.sections.collectAsState().value
                CreditScreen(
                    dialog = this@CreditDialog,
                    title = viewModel.title.collectAsState().value,
                    list = sections,
                    visibleItem = { stories, index, source ->
                        lifecycleScope.launch {
                            // Row position counted from the first triple story row
                            val tripleRowIndex = sections.indexOfFirst { it is HomeRow.TripleStoriesRow }
                            // Example: sections are [Maker, Maker, SectionTitle, Triple, Triple],
                            // so the first triple row is at 3. The row at 4 gives tripleIndex 1,
                            // and its three stories log indexes 4, 5 and 6, a 1-based grid
                            // position at three stories per row.
                            val tripleIndex = index - tripleRowIndex
                            stories.forEachIndexed { i, story ->
                                "view_story_thumbnail".logEvent(
                                    "section" to source,
                                    "story" to story.title,
                                    "index" to tripleIndex.times(3).plus(i).plus(1).toString(),
                                    "story_id" to story.storyId.toString(),
                                    "order" to "",
                                    "view_type" to "",
                                    "origin_story_id" to args?.storyId,
                                    "content_type" to story.playType.gaParam,
                                )
                            }
                        }
                    },
                    onClose = {
                        "touch_subscription_popup_close".logEvent()
                        dismiss()
                    },
                    onClickStory = { story, source ->
                        "touch_op_recommended_story".logSimpleEvent()
                        onClickStory(story, source)
                    }
                )
            }
        }
    }

    override fun initView() {
        // Without args there is nothing to show, so the view model stays as it is.
        val argsTemp = args ?: return

        // Seeding only when the list is empty keeps an already populated view model, including any
        // loaded recommendations, from being reset when the view is created again.
        if (viewModel.sections.value.isEmpty()) {
            viewModel.mutableTitle.value = argsTemp.storyName
            // Builds one Maker row per credit. For example, a role paired with [A, B] becomes a
            // row whose name shows A on one line and B on the next.
            viewModel.mutableSections.value = argsTemp.storyMakers.data.map {
                HomeRow.Maker(
                    role = it.first,
                    name = it.second.joinToString(separator = "\n")
                )
            }
            // Passes the story id to the view model's recommendation loader once the title and
            // maker rows are set.
            viewModel.loadRecommendStories(argsTemp.storyId)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registers this fragment with the screen tracker after the base class has finished its
        // view setup.
        ScreenTracker.trackFragment(this, "")
    }
}
