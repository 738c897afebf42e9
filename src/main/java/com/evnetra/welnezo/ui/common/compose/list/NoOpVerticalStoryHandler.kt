package com.evnetra.welnezo.ui.common.compose.list

import com.evnetra.welnezo.model.home.VerticalStoryCover

// Default handler for MainTabList that ignores the id, position and clicked story.
internal val noOpVerticalStoryHandler: (String, Int, VerticalStoryCover) -> Unit = { _, _, _ -> }
