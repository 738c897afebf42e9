package com.evnetra.welnezo.ui.common.compose.list

import state.HomeSection

// Default handler for MainTabList that ignores the given section item.
internal val noOpSectionItemHandler: (HomeSection.HomeSectionItem) -> Unit = { _ -> }
