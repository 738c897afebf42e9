/*
 * Shows the screen that follows the end of a web-novel chapter. It reads a
 * NavigationEvent.ToNovelEnding from the fragment arguments, asks a nav-graph-scoped
 * NovelEndingViewModel to load it, and then draws whatever EndingSummaryState the view model
 * publishes. In order from top to bottom, the Compose screen shows comments, a direct ad, an image
 * banner, recommended story sections and a next-action bottom sheet. A ChapterEventLogger kept in
 * episodeTab is created from the first Summary state, and the click callbacks use it for
 * analytics. A login observer reloads the summary when a purchase prompt was built for an
 * anonymous user.
 */
package com.evnetra.welnezo.ui.novel.ending

import analytics.AnalyticsLogger
import android.net.Uri
import android.os.Build
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import coil.compose.SubcomposeAsyncImage
import coil.request.ImageRequest
import com.evnetra.app.core.views.compose.component.toolbar.ActionToolbar
import com.evnetra.app.core.views.compose.component.toolbar.ActionToolbarNavigation
import com.evnetra.app.core.views.compose.component.toolbar.ActionToolbarTheme
import com.evnetra.app.ui.compose.component.etc.ColumnMarginSpacer
import com.evnetra.app.ui.compose.component.etc.DividerBold
import com.evnetra.welnezo.R
import com.evnetra.welnezo.model.AdPopcornType
import com.evnetra.welnezo.model.EndingAdBanner
import com.evnetra.welnezo.model.types.PlayType
import com.evnetra.welnezo.navigation.NavigationEvent
import com.evnetra.welnezo.navigation.Navigator
import com.evnetra.welnezo.ui.chat.ending.compose.FinishChapterBottomSheet
import com.evnetra.welnezo.ui.chat.ending.compose.FinishChapterComments
import com.evnetra.welnezo.ui.chat.ending.compose.FinishChapterRecommendStories
import com.evnetra.welnezo.ui.common.compose.list.item.DirectAdBanner
import com.evnetra.welnezo.ui.common.compose.list.item.rememberAdViewState
import com.evnetra.welnezo.ui.common.compose.util.debouncedClickable
import com.evnetra.welnezo.ui.common.fragment.ChapterEventLogger
import com.evnetra.welnezo.usecase.entities.FinishChapterNextActionEntity
import com.evnetra.welnezo.utils.PermissionManager
import com.evnetra.welnezo.utils.clearMainActivityState
import com.evnetra.welnezo.utils.refreshMainActivity
import dimens.horizontalMargin
import app.welnezo.ending.EndingSummaryState
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import event.Event
import theme.imageBackgroundColor
import theme.roundedCornerShape

/**
 * The view model is scoped to the R.id.mainNavNovel navigation graph, so this screen shares one
 * instance with the other destinations in that graph for as long as the graph stays on the back
 * stack.
 */
class NovelEndingFragment : HiltNovelEndingFragment<NovelEndingViewModel>() {

    override val navigationId: Int = R.id.navNovelEnding

    /**
     * Each access reads the lazy delegate. The instance is only created on first use, which must
     * come after the fragment is attached to its navigation graph.
     */
    override val viewModel: NovelEndingViewModel get() = viewModelDelegate.value

    override val permissionManager = PermissionManager(this)

    private val viewModelDelegate = hiltNavGraphViewModels<NovelEndingViewModel>(R.id.mainNavNovel)

    /**
     * Each load parameter comes from the argument event. Without one, nothing is loaded and the
     * screen leaves with an error.
     */
    override fun initData() {
        val event = getEndingEvent()
        if (event != null) {
            viewModel.load(
                storyId = event.storyId,
                chapterId = event.chapterId,
                chapterIndex = event.chapterIndex,
                chapterName = event.chapterName,
                nextChapter = event.nextChapter,
                adEntity = event.adEntity,
            )
        } else {
            navigateBackWithError()
        }
    }

    override fun observeUi() {
        super.observeUi()

        val viewModel = this.viewModel
        // Collection runs in the view lifecycle scope and restarts every time the fragment reaches
        // RESUMED. collectLatest cancels the block still running for the previous state when a
        // newer state arrives.
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                viewModel.uiState.collectLatest {
                    if (it is EndingSummaryState.Summary) {
                        // Only the first Summary that arrives while episodeTab is still null
                        // builds the chapter logger and logs the banner-shown event. Later
                        // emissions and resumes skip both steps, so that event is logged at most
                        // once per logger.
                        if (episodeTab == null) {
                            episodeTab = ChapterEventLogger(
                                this@NovelEndingFragment,
                                it.storyName,
                                it.storyId,
                                it.chapterIndex,
                                PlayType.WebNovel,
                            )
                            it.adBanner?.let { banner ->
                                episodeTab?.let { chapterLogger ->
                                    val host = Uri.parse(banner.imageUrl).host ?: ""
                                    // Caps the host at 99 characters. For example, a 150-character
                                    // host keeps characters 0..98, while a 20-character host stays
                                    // whole because minOf picks 20.
                                    AnalyticsLogger.logEvent(
                                        "show_ad_banner_in_chat",
                                        "story_id" to chapterLogger.storyId.toString(),
                                        "story" to chapterLogger.storyName,
                                        "chapter" to chapterLogger.chapterId,
                                        // host is cut to at most 99 characters
                                        "url" to host.substring(0 until minOf(host.length, 99)),
                                    )
                                }
                            }
                        }
                        // Runs on every Summary emission, not only the first, while Empty
                        // emissions trigger a main-activity refresh instead.
                        clearMainActivityState()
                    } else if (it is EndingSummaryState.Empty) {
                        refreshMainActivity()
                    }
                }
            }
        }

        // Reacts only to signed-in users. Anonymous users never trigger a reload or the error
        // navigation below.
        mainViewModel.user.observe(viewLifecycleOwner) {
            if (it.isAnonymous.not()) {
                val event = getEndingEvent()
                if (event != null) {
                    val viewModel = this.viewModel
                    // A reload happens only if the current state is a Summary whose next action is
                    // a purchase prompt flagged as built for an anonymous user. After sign-in,
                    // that prompt is rebuilt for the real account. Any other state, including a
                    // non-anonymous purchase prompt, is left as it is.
                    if ((viewModel.uiState.value as? EndingSummaryState.Summary)?.nextAction is FinishChapterNextActionEntity.NeedPurchaseNextChapter
                        && ((viewModel.uiState.value as? EndingSummaryState.Summary)?.nextAction as? FinishChapterNextActionEntity.NeedPurchaseNextChapter)?.isAnonymous == true) {
                        // The chapter state is cleared before load is called again with the same
                        // argument event, so the reload starts without the previous chapter data.
                        viewModel.mutableChapterState.value = null
                        viewModel.load(
                            storyId = event.storyId,
                            chapterId = event.chapterId,
                            chapterIndex = event.chapterIndex,
                            chapterName = event.chapterName,
                            nextChapter = event.nextChapter,
                            adEntity = event.adEntity,
                        )
                    }
                } else {
                    navigateBackWithError()
                }
            }
        }
    }

    /**
     * The Compose view is passed into the screen so that string resources in the recommendation
     * titles can be resolved against its context.
     */
    override fun setupComposeUi(): ComposeView = ComposeView(requireContext()).apply {
        setContent {
            NovelEndingScreen(this@apply)
        }
    }

    // Compose End Ending Screen
    @Composable
    private fun NovelEndingScreen(view: ComposeView) {
        // A local copy is taken so the lambdas below capture one view model reference instead of
        // re-reading the delegate.
        val viewModel = this.viewModel
        val scrollState = rememberScrollState()
        // The ad view is remembered across recompositions, so DirectAdBanner gets back the view it
        // created through onCreateAdView instead of building a new one each time.
        var adView by rememberAdViewState()
        // The toolbar and the body each collect uiState separately. The title falls back to an
        // empty string whenever the state is not a Summary.
        Scaffold(
            topBar = {
                val title = (viewModel.uiState.collectAsState().value as? EndingSummaryState.Summary)?.title.orEmpty()
                ActionToolbar(
                    modifier = Modifier.fillMaxWidth().wrapContentHeight(),
                    title = title,
                    toolbarNavigation = ActionToolbarNavigation.BACK,
                    theme = ActionToolbarTheme.BLACK,
                    onClickNavigation = {
                        Navigator.navigateWithArgs(findNavController(), null)
                    }
                )
            },
            content = { paddingValue ->
                Box(Modifier.padding(paddingValue).fillMaxSize()) {
                    // Only Summary and Empty are handled. Any other state draws nothing inside the
                    // padded box.
                    when (val uiState = viewModel.uiState.collectAsState().value) {
                        is EndingSummaryState.Summary -> {
                            Column(Modifier.fillMaxSize()) {
                                // The inner column takes all the height left after the bottom
                                // sheet (weight 1f) and scrolls on its own. This keeps the
                                // next-action sheet fixed below the scrolling content.
                                Column(
                                    Modifier.fillMaxSize().weight(1f).verticalScroll(scrollState)
                                ) {
                                    uiState.comments?.let {
                                        FinishChapterComments(
                                            chatComments = it,
                                            onMagnify = { comment ->
                                                comment.imageUrl?.let {
                                                    // Magnifying only publishes the comment when it
                                                    // carries an image URL. Wrapping it in Event lets it
                                                    // be handled as a one-off event.
                                                    viewModel.mutableComments.value = Event(comment)
                                                }
                                            },
                                            onCommentList = {
                                                viewModel.navigateToComments(it)
                                            }
                                        )
                                    }

                                    // The inner null check repeats the visibility condition. So
                                    // once directAd becomes null, the content inside the exit
                                    // animation is empty.
                                    AnimatedVisibility(visible = uiState.directAd != null) {
                                        uiState.directAd?.let {
                                            ColumnMarginSpacer(horizontalMargin)
                                            // Clicking the ad passes its link to the view model
                                            // only when one is present. A link-less ad does
                                            // nothing on click.
                                            DirectAdBanner(
                                                modifier = Modifier.fillMaxWidth().padding(horizontal = horizontalMargin),
                                                directAd = it,
                                                onClick = {
                                                    it.link?.let { link ->
                                                        viewModel.postToast(link)
                                                    }
                                                },
                                                adPopcornType = AdPopcornType.BannerFinishChapter,
                                                adView = adView,
                                                onCreateAdView = { view ->
                                                    adView = view
                                                }
                                            )
                                        }
                                    }

                                    // The image banner is drawn only when the summary carries one.
                                    // Its click and impression logging live in AsyncBanner.
                                    uiState.adBanner?.let {
                                        AsyncBanner(endingAdBanner = it)
                                    }

                                    ColumnMarginSpacer(horizontalMargin)
                                    DividerBold()
                                    // Sections are drawn in list order. Each section reports item
                                    // visibility with the item's position inside that section plus
                                    // the section's analytics parameter.
                                    uiState.recommendStories?.let { sections ->
                                        sections.forEachIndexed { index, value ->
                                            FinishChapterRecommendStories(
                                                title = value.title.asString(view.context),
                                                recommendStories = value.stories,
                                                visibleItem = { content, pos ->
                                                    viewModel.postStoryClick(
                                                        index = pos,
                                                        story = content,
                                                        section = value.sectionGaParam,
                                                    )
                                                },
                                                onClick = {
                                                    AnalyticsLogger.logEvent("touch_op_recommended_story")
                                                    it?.let {
                                                        // Navigation uses the tapped story's own play type
                                                        // and the section parameter. The touch event above
                                                        // is logged even when the tapped item is null.
                                                        viewModel.navigateToDetails(
                                                            storyId = it.storyId,
                                                            playType = it.playType,
                                                            section = value.sectionGaParam,
                                                        )
                                                    }
                                                },
                                            )

                                            // The 20dp bottom spacer follows only the last
                                            // section. An empty or null section list adds no
                                            // spacer.
                                            if (index == sections.lastIndex) {
                                                ColumnMarginSpacer(20.dp)
                                            }
                                        }
                                    }
                                }

                                // The sheet sits outside the scrolling column, so it stays
                                // visible. With no next action, nothing is drawn below the list.
                                uiState.nextAction?.let {
                                    FinishChapterBottomSheet(
                                        nextActionEntity = it,
                                        onGoToEndingCollection = {
                                        },
                                        onPlayNextEpisode = {
                                            episodeTab?.logNextChapterButton(null)
                                            viewModel.onPlayNextEpisode(it)
                                        },
                                        onPurchase = {
                                            viewModel.checkAdultAndPurchase(it)
                                            (it as? FinishChapterNextActionEntity.NeedPurchaseNextChapter)?.let { chapter ->
                                                episodeTab?.logPayTicketButton()
                                                // Purchase is requested for any next-action entity.
                                                // The ticket logging with chapter id and price only
                                                // happens when that entity is
                                                // NeedPurchaseNextChapter.
                                                episodeTab?.logTicketForNextChapter(chapter.chapterId, chapter.price)
                                            }
                                        },
                                        onEnablePush = {
                                            viewModel.requestNotificationStory(it.storyId)
                                            episodeTab?.logNotificationButton()
                                        }
                                    )
                                }
                            }

                            // Called during composition, so it runs every time the Summary branch
                            // recomposes, in addition to the call made from the uiState collector.
                            clearMainActivityState()
                        }

                        is EndingSummaryState.Empty -> {
                            // Like the Summary branch, this runs on each composition of the Empty
                            // state as well as from the collector.
                            refreshMainActivity()
                        }
                    }
                }
            },
        )
    }

    /**
     * Draws the ending ad banner inside a Column, using ColumnScope, with a 12dp gap above it. The
     * image is fetched with hardware bitmaps turned off and a crossfade, and cropped to a fixed
     * width-to-height ratio of 3.3333333. For example, a banner 360dp wide is about 108dp tall. An
     * impression is logged each time the image loads successfully. A debounced tap acts only when
     * the banner has a target URL: it posts that URL, then logs the click on the banner's own
     * parameter and, if the chapter logger exists, on the chapter logger.
     */
    @Composable
    private fun ColumnScope.AsyncBanner(endingAdBanner: EndingAdBanner) {
        ColumnMarginSpacer(12.dp)
        SubcomposeAsyncImage(
            model = ImageRequest.Builder(LocalContext.current)
                .data(endingAdBanner.imageUrl)
                .allowHardware(false)
                .crossfade(true)
                .build(),
            contentDescription = null,
            modifier = Modifier
                .padding(horizontal = horizontalMargin)
                .fillMaxWidth()
                .wrapContentHeight()
                .aspectRatio(3.3333333f)
                .clip(roundedCornerShape)
                .background(imageBackgroundColor)
                .debouncedClickable {
                    endingAdBanner.targetUrl?.let { targetUrl ->
                        viewModel.postToast(targetUrl)
                        endingAdBanner.gaParam.logClick(null, false)
                        episodeTab?.logAdBanner(targetUrl)
                    }
                },
            onSuccess = {
                endingAdBanner.gaParam.logImpression(null, false)
            },
            contentScale = ContentScale.Crop,
        )
    }

    /**
     * Returns null when the fragment has no arguments or no "event" entry. On API 33 (TIRAMISU)
     * and above it uses the class-typed getParcelable, and on older releases the generic overload.
     */
    fun getEndingEvent(): NavigationEvent.ToNovelEnding? {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            arguments?.getParcelable("event", NavigationEvent.ToNovelEnding::class.java)
        else
            arguments?.getParcelable<NavigationEvent.ToNovelEnding>("event")
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
