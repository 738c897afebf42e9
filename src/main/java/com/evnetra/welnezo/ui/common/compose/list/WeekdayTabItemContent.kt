/*
 * Turns one WeekdayStoryCoverItem into the content of a lazy grid cell. A StoryCover becomes a
 * GridVerticalStoryCover, and an AdmobStoryCover becomes an AdmobStoryCoverGridView hosted through
 * AndroidView. Both kinds get full width with 4dp top and 12dp bottom padding. Both use
 * onFullyVisible with the display size to pass the item to its own visibility callback.
 */
package com.evnetra.welnezo.ui.common.compose.list

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.evnetra.welnezo.model.types.PlayType
import com.evnetra.welnezo.ui.common.compose.list.item.cover.GridVerticalStoryCover
import com.evnetra.welnezo.ui.common.compose.list.item.cover.badge.NewCoverBadge
import com.evnetra.welnezo.ui.common.compose.list.item.cover.badge.WeekdayCoverBadge
import com.evnetra.welnezo.ui.common.compose.util.onFullyVisible
import com.evnetra.welnezo.ui.common.cover.admob.vertical.AdmobStoryCoverGridView
import app.home.state.WeekdayStoryCoverItem

/**
 * context is used only to build the story subtitle. The AndroidView factory below declares its own
 * context parameter, which shadows this one.
 */
@Composable
internal fun LazyGridItemScope.StoryGridItems(
        item: WeekdayStoryCoverItem?,
        displayWidth: Int,
        displayHeight: Int,
        onStoryFullyVisible: (WeekdayStoryCoverItem.StoryCover) -> Unit,
        context: Context,
        onClickStory: (Int, PlayType, Int, String, String) -> Unit,
        onAdmobFullyVisible: (WeekdayStoryCoverItem.AdmobStoryCover) -> Unit,
        onAdmobTouched: (WeekdayStoryCoverItem.AdmobStoryCover) -> Unit,
) {
        // A null item, or any other WeekdayStoryCoverItem subtype, falls to the empty branch. It emits
        // nothing, so the cell takes no height.
        when (item) {
        is WeekdayStoryCoverItem.StoryCover -> {
        // A click calls onClickStory with the story id, the play type, the item's index, the label
        // GA parameter and the section GA parameter, in that order. showWeekdayBadge takes
        // precedence, drawing one WeekdayCoverBadge per weekday. If it is set and weekdays is
        // null, no badge is drawn and the new badge is skipped. A null titleTagResId leaves the
        // title tag empty.
        GridVerticalStoryCover(
                        modifier = Modifier
                                        .fillMaxWidth()
                                        .padding(
                                                top = 4.dp,
                                                bottom = 12.dp
                                        )
                                .onFullyVisible(displayWidth, displayHeight) { onStoryFullyVisible(item) },
                onClick = { item.story.verticalStoryCover.let { onClickStory(it.storyId, it.playType, item.index, it.labelGaParam, item.sectionGaParam) } },
                imgUrl = item.story.verticalStoryCover.coverImageUrl,
                title = item.story.verticalStoryCover.title,
                subtitle = item.story.verticalStoryCover.buildSubtitle(context),
                isAdult = item.story.verticalStoryCover.isAdult,
                coverTagContent = { if (item.story.showWeekdayBadge) item.story.verticalStoryCover.weekdays?.forEach { WeekdayCoverBadge(weekday = it) } else if (item.story.showNewBadge) NewCoverBadge() },
                titleTagContent = { item.story.titleTagResId?.let { Image(painter = painterResource(it), contentDescription = null) } },
        )
        }

        is WeekdayStoryCoverItem.AdmobStoryCover -> {
        // If item.nativeAd is already set, the new view binds it without loading. Otherwise loadAd
        // runs with the item's admobType and solriZoEventParam. Its result is stored in
        // item.nativeAd before binding, so a view created later for this same item object reuses
        // that ad. The touch callback passes this item to onAdmobTouched.
        AndroidView(
                factory = { context -> AdmobStoryCoverGridView(context).also { view -> item.nativeAd?.let { view.bindNativeAd(it) } ?: view.loadAd(item.admobType, { nativeAd -> item.nativeAd = nativeAd; view.bindNativeAd(nativeAd) }, { onAdmobTouched(item) }, item.solriZoEventParam) } },
                modifier = Modifier
                                .fillMaxWidth()
                                .padding(
                                        top = 4.dp,
                                        bottom = 12.dp
                                )
                        .onFullyVisible(displayWidth, displayHeight) { onAdmobFullyVisible(item) }
        )
        }

        else -> {}
        }
        }
