package com.evnetra.welnezo.ui.common.compose.list.item

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.evnetra.welnezo.R
import app.theme2.DetailDefaults
import app.theme2.TypographyTokens

/**
 * 섹션 제목 텍스트 컴포넌트.
 *
 * hasMore 값에 따라 우측 더보기 텍스트 버튼의 노출을 제어하며,
 * 필요시 타이틀 아래에 서브 타이틀 텍스트를 함께 표시합니다.
 *
 * @param modifier 기본 레이아웃 Modifier
 * @param title 표시할 타이틀 텍스트
 * @param subtitle 표시할 서브 타이틀 텍스트 (Optional)
 * @param hasMore [더보기] 버튼 노출 여부
 * @param onClickMore [더보기] 버튼 클릭 핸들러 (Optional)
 */
@Composable
fun ListTitleText(
    modifier: Modifier = Modifier,
    title: String,
    subtitle: String? = null,
    hasMore: Boolean = false,
    onClickMore: () -> Unit = {},
) {
    // The title column is weighted, so the More text is measured first at its natural width and
    // the title takes whatever is left, wrapping rather than pushing More off-screen. The 12dp gap
    // only appears when hasMore adds a second child; otherwise the title column fills the whole
    // row.
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // 1. 타이틀 텍스트 (버튼 노출 여부와 상관없이 항상 노출)
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(2.dp),
        ) {
            // 메인 타이틀
            Text(
                modifier = Modifier.fillMaxWidth(),
                text = title,
                color = DetailDefaults.titleTextColor,
                style = TypographyTokens.themed(
                    style = TypographyTokens.subtitle,
                ),
            )

            // 서브 타이틀
            subtitle?.let { nonNullSubtitle ->
                Text(
                    text = nonNullSubtitle,
                    color = DetailDefaults.secondaryTextColor,
                    style = TypographyTokens.themed(
                        style = TypographyTokens.labelMedium,
                    ),
                )
            }
        }

        // 2. [더보기] 버튼 (hasMore 가 true 일 때만 노출)
        if (hasMore) {
            // Padding comes before clickable, so the 4dp start and top inset is not tappable. With
            // indication null, a tap shows no ripple or press feedback. The default onClickMore
            // does nothing.
            Text(
                modifier = Modifier
                    .padding(
                        start = 4.dp,
                        top = 4.dp,
                    )
                    .clickable(
                        interactionSource = MutableInteractionSource(),
                        indication = null,
                        onClick = onClickMore,
                    ),
                text = stringResource(id = R.string.more_screen_title_more),
                color = DetailDefaults.secondaryTextColor,
                style = TypographyTokens.themed(
                    style = TypographyTokens.labelMedium,
                ),
            )
        }
    }
}
