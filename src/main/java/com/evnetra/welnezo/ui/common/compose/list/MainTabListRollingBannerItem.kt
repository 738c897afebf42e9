package com.evnetra.welnezo.ui.common.compose.list

import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.home.state.HomeSectionItem
import com.evnetra.welnezo.model.BannerCover
import com.evnetra.welnezo.ui.common.compose.list.item.RollingBannerStoryCover

@Composable
fun LazyItemScope.MainTabListRollingBannerItem(
    item: HomeSectionItem,
    onClickBanner: (BannerCover) -> Unit,
    onBannerStoryFullyVisible: (BannerCover) -> Unit,
) {
    // Unchecked cast: any other HomeSectionItem subtype throws ClassCastException, so callers must
    // pass only RollingBanner items.
    item as HomeSectionItem.RollingBanner
    // Full width with height derived from 16:9; for example, 360dp wide gives 202.5dp tall.
    RollingBannerStoryCover(
        modifier =
            Modifier.fillMaxWidth()
                .aspectRatio(16 / 9f),
        bannerCover = item.stories,
        onClick = { onClickBanner(it) },
        onBannerStoryFullyVisible = { story -> onBannerStoryFullyVisible(story) },
    )
}
