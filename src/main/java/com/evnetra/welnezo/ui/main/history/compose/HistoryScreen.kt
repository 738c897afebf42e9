package com.evnetra.welnezo.ui.main.history.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import app.theme2.DetailDefaults

import com.evnetra.welnezo.R
import com.evnetra.welnezo.ui.common.compose.list.item.ListTitleText

// 디바이더 컴포넌트
private val dividerItemLambda: @Composable LazyItemScope.() -> Unit = {
    Divider(
        modifier = Modifier.fillMaxWidth(),
        color = DetailDefaults.dividerColor,
        thickness = 8.dp
    )
}

// 업적 타이틀 컴포넌트
private val achievementTitleLambda: @Composable LazyItemScope.() -> Unit = {
    ListTitleText(
        modifier = Modifier
            .fillMaxWidth()
            .background(DetailDefaults.surfaceColor, RectangleShape)
            .padding(top = 24.dp, bottom = 8.dp)
            .padding(horizontal = 16.dp),
        title = stringResource(id = R.string.history_screen_title_achievement_ending),
    )
}
