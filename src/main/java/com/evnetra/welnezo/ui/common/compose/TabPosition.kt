package com.evnetra.welnezo.ui.common.compose

import androidx.compose.ui.unit.Dp

/**
 * @property left 탭 왼쪽 위치 지점
 * @property width 탭의 너비
 */
data class TabPosition(val left: Dp, val width: Dp)
