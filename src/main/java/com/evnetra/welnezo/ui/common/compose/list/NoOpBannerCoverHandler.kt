package com.evnetra.welnezo.ui.common.compose.list

import com.evnetra.welnezo.model.BannerCover

// Default handler for MainTabList that ignores the clicked banner.
internal val noOpBannerCoverHandler: (BannerCover) -> Unit = { _ -> }
