package com.evnetra.welnezo.ui.common.compose.list

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.home.state.HomeSectionItem
import com.evnetra.welnezo.model.types.PlayType
import com.evnetra.welnezo.ui.common.compose.list.item.TripleStoryCoverRow
import com.evnetra.welnezo.ui.common.compose.util.debouncedClickable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * TripleStoryRowItem: row of three story covers with an AdMob slot.
 */
@Composable
fun LazyItemScope.TripleStoryRowItem(
    displayWidth: Int,
    displayHeight: Int,
    onTripleRowWithAdmobFullyVisible: (HomeSectionItem.TripleStoriesWithAdmobNativeRow) -> Unit,
    item: HomeSectionItem,
    onClickStory: (Int, PlayType, Int, String, String) -> Unit,
    onAdmobTouched: (String) -> Unit
) {
    // The paddings come before debouncedClickable, so that modifier works on the area inside the
    // 16dp sides and the 4dp top and 12dp bottom insets.
    TripleStoryCoverRow(
        modifier = Modifier
            .fillMaxWidth()
            .fillMaxHeight()
            .padding(horizontal = 16.dp)
            .padding(top = 4.dp, bottom = 12.dp)
            .debouncedClickable(displayWidth, displayHeight) {
                // Both casts throw ClassCastException unless item is
                // TripleStoriesWithAdmobNativeRow, so callers must pass only that subtype.
                onTripleRowWithAdmobFullyVisible(item as HomeSectionItem.TripleStoriesWithAdmobNativeRow)
            },
        story = item as HomeSectionItem.TripleStoriesWithAdmobNativeRow,
        onClickStory = TripleRowStoryClick(onClickStory, item),
        onAdmobTouched = onAdmobTouched
    )
}
