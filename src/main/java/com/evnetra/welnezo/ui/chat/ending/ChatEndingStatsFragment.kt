/*
 * Displays the ending statistics of a chat chapter as a Compose list. The chapter comes from a
 * ToChatEndingStats navigation event in the fragment arguments; initData hands its chapterId to
 * the fragment-scoped view model, and the UI then renders whatever viewModel.stats emits. A Hidden
 * state calls refreshMainActivity, while a Data state clears the main activity state and lays out
 * header, unlocked-ending and locked-ending rows. Share taps from the header are logged to
 * analytics and passed to the activity-scoped MainViewModel, so the activity handles sharing
 * rather than this fragment.
 */
package com.evnetra.welnezo.ui.chat.ending

import android.os.Build
import android.os.Bundle
import android.view.View
import analytics.ScreenTracker
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Scaffold
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.evnetra.app.core.views.compose.component.toolbar.ActionToolbarNavigation
import com.evnetra.app.core.views.compose.component.toolbar.ActionToolbarTheme
import com.evnetra.app.core.views.compose.component.toolbar.ActionToolbar
import com.evnetra.app.ui.compose.component.etc.ColumnMarginSpacer
import com.evnetra.app.ui.compose.component.etc.DividerBold
import com.evnetra.welnezo.MainViewModel
import com.evnetra.welnezo.R
import com.evnetra.welnezo.model.Share
import com.evnetra.welnezo.model.Stat
import com.evnetra.welnezo.navigation.NavigationEvent
import com.evnetra.welnezo.navigation.Navigator
import com.evnetra.welnezo.ui.chat.ending.compose.ChatEndingStatAllUnlock
import com.evnetra.welnezo.ui.chat.ending.compose.FinishChapterCategory
import com.evnetra.welnezo.utils.clearMainActivityState
import com.evnetra.welnezo.utils.refreshMainActivity
import com.evnetra.welnezo.utils.showToastResource
import analytics.AnalyticsLogger.logEvent
import app.theme2.DetailDefaults
import app.welnezo.ending.StatsDialogState

class ChatEndingStatsFragment : ChatEndingStatsBaseFragment<ChatEndingStatsViewModel>() {
  override val viewModel: ChatEndingStatsViewModel by viewModels()
  /**
   * Activity-scoped so that share requests reach the same MainViewModel instance the hosting
   * activity owns, not a copy tied to this fragment.
   */
  private val mainViewModel: MainViewModel by activityViewModels()

  override fun initData() {
    // From API 33 (TIRAMISU) the typed getParcelable overload is used and older devices use the
    // untyped generic one; either way the result is null when arguments are absent or hold no
    // "event" entry.
    val navigationEvent =
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        arguments?.getParcelable("event", NavigationEvent.ToChatEndingStats::class.java)
      } else {
        arguments?.getParcelable<NavigationEvent.ToChatEndingStats>("event")
      }

    // Without an event there is no chapter to load, so the user gets an error toast and is
    // navigated away with null arguments instead of seeing an empty screen.
    if (navigationEvent != null) {
      viewModel.load(navigationEvent.chapterId)
    } else {
      showToastResource(R.string.common_toast_title_error)
      Navigator.navigateWithArgs(findNavController(), null)
    }
  }

  override fun initView() {
    // 뷰모델을 미리 생성
    viewModel
  }

  override fun createComposeView(): ComposeView {
    val view = ComposeView(requireContext())
    view.setContent {
      // Created at the top of setContent, outside the state branches, so the list's scroll
      // position is remembered across recompositions caused by new stats emissions.
      val lazyListState = rememberLazyListState()

      Scaffold(
        topBar = {
          ActionToolbar(
            modifier = Modifier
              .fillMaxWidth(),
            title = stringResource(id = R.string.chatstats_screen_title_statistics_flow),
            toolbarNavigation = ActionToolbarNavigation.BACK,
            isCenterTitle = true,
            onClickNavigation = {
              Navigator.navigateWithArgs(findNavController(), null)
            },
            theme = ActionToolbarTheme.BLACK,
          )
        },
      ) { innerPadding ->
        Box(
          modifier = Modifier
            .padding(innerPadding)
            .fillMaxSize(),
          contentAlignment = Alignment.Center,
        ) {
          // collectAsState recomposes this Box on every value the stats flow emits, and the when
          // below picks the branch from the latest state.
          val stats by viewModel.stats.collectAsState()
          when (val statsState = stats) {
            is StatsDialogState.Hidden -> {
              // This call sits directly in the composition body, so it runs each time this branch
              // is composed while the state is Hidden.
              refreshMainActivity()
            }

            is StatsDialogState.Data -> {
              clearMainActivityState()
              val statsItems = statsState.stats
              Column(
                modifier = Modifier
                  .fillMaxSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
              ) {
                LazyColumn(
                  state = lazyListState,
                  modifier = Modifier
                    .fillMaxSize(),
                ) {
                  // The position lets each row look at the row before it, which is how group
                  // headings are drawn once at the start of each run of Ending or Lock items.
                  itemsIndexed(statsItems) { position, stat ->
                    when (stat) {
                      is Stat.Header -> {
                        EndingStatHeader(
                          stat = stat,
                          onClickShare = { shareType ->
                            logEvent(
                              "share_stats_in_percent",
                              "story" to "${stat.storyName}_${stat.chapterIndex}",
                              "button" to shareType.toString(),
                              "story_id" to stat.storyId.toString(),
                            )
                            mainViewModel.share(
                              type = shareType,
                              link = Share.makeShareUrl(stat.shareKey, true),
                            )
                          },
                        )
                      }

                      is Stat.Ending -> {
                        // These counts cover the whole list, not just the current run; they are
                        // recomputed every time an Ending row is composed.
                        val endingItems = statsItems.filter { item -> item is Stat.Ending }
                        val lockItems = statsItems.filter { item -> item is Stat.Lock }

                        // True when the previous row is not an Ending, including position 0, where
                        // getOrNull(-1) returns null; for [Header, Ending, Ending, Lock] it is
                        // true at position 1 and false at position 2.
                        val firstEnding =
                          statsItems.getOrNull(position - 1) !is Stat.Ending
                        val endingCount = endingItems.size
                        val lockCount = lockItems.size

                        // The heading depends on whether any locked endings exist. With [Header,
                        // Ending, Ending, Lock], lockCount is 1, so a divider and the "other
                        // ending" title with count 2 appear. With no Lock items, the all-unlocked
                        // banner and the "statistics for all" title appear instead.
                        if (firstEnding) {
                          if (lockCount != 0) {
                            // 잠긴 엔딩이 있으면 - 다른 엔딩
                            DividerBold()
                            FinishChapterCategory(
                              title = stringResource(id = R.string.chatstats_screen_title_other_ending),
                              numText = stringResource(
                                id = R.string.common_screen_label_item_count,
                                endingCount.toString(),
                              ),
                            )
                          } else {
                            // 잠긴 엔딩이 없으면 - 전체 통계
                            Box(
                              modifier = Modifier
                                .fillMaxWidth()
                                .fillMaxHeight()
                                .background(
                                  color = DetailDefaults.backgroundColor,
                                  shape = RectangleShape,
                                )
                                .padding(vertical = 16.dp),
                              contentAlignment = Alignment.Center,

                              ) {
                              ChatEndingStatAllUnlock()
                            }
                            FinishChapterCategory(
                              title = stringResource(id = R.string.chatstats_screen_title_statistics_for_all),
                              numText = stringResource(
                                id = R.string.common_screen_label_item_count,
                                endingCount.toString(),
                              ),
                            )
                          }
                        }

                        // Ending rows are always drawn as opened, and only these rows can be
                        // highlighted as the current ending.
                        EndingStat(
                          endingName = stat.endingName,
                          percent = stat.percentage,
                          opened = true,
                          currentEnding = stat.isCurrentEnding,
                        )
                        ColumnMarginSpacer(8)
                      }

                      is Stat.Lock -> {
                        // The same run-start check as for endings: the divider and "not yet"
                        // heading appear only above the first Lock of a contiguous run, and the
                        // count is taken over the whole list.
                        if (statsItems.getOrNull(position - 1) !is Stat.Lock) {
                          DividerBold()
                          FinishChapterCategory(
                            title = stringResource(id = R.string.chatstats_screen_title_not_yet_ending),
                            numText =
                            stringResource(
                              id = R.string.common_screen_label_item_count,
                              statsItems.filter { item -> item is Stat.Lock }.size.toString(),
                            ),
                          )
                        }

                        // Locked rows are drawn closed and are never marked as the current ending,
                        // whatever the model holds.
                        EndingStat(
                          endingName = stat.endingName,
                          percent = stat.percentage,
                          opened = false,
                          currentEnding = false,
                        )
                        ColumnMarginSpacer(8)
                      }

                      else -> {}
                    }

                    // After the last row, whatever its type, a 52dp spacer is added so that the
                    // final entry does not sit flush against the bottom edge.
                    if (position == statsItems.lastIndex) {
                      ColumnMarginSpacer(52)
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    return view
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // The screen is reported to the tracker with an empty name.
    ScreenTracker.trackFragment(this, "")
  }
}
