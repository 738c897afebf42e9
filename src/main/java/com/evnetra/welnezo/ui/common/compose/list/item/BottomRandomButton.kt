/*
 * Draws a full-width bottom strip holding one rounded button that calls onClick when tapped.
 * Inside the button, a left image, a label and a right icon are centred in a row. Spacers set the
 * gaps between them. Both graphics pass a null contentDescription, so accessibility services read
 * only the label.
 */
package com.evnetra.welnezo.ui.common.compose.list.item

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.theme.ColorPalette
import app.theme2.DetailDefaults
import app.theme2.TypographyTokens
import com.evnetra.app.ui.compose.component.etc.RowMarginSpacer
import com.evnetra.welnezo.R

/**
 * 하단 랜덤 스토리 보기 버튼
 */
@Composable
fun BottomRandomButton(onClick: () -> Unit) {
    // The background comes before the padding, so the detail background fills the whole strip. The
    // button sits 16dp inside it on every side.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(DetailDefaults.backgroundColor, RectangleShape)
            .padding(16.dp)
    ) {
        // The clip comes before clickable, so the press ripple stays inside the 8dp rounded
        // corners. Padding comes after clickable, so the 12dp vertical space is part of the touch
        // area.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    DetailDefaults.buttonBackground,
                    RoundedCornerShape(8.dp)
                )
                .clip(RoundedCornerShape(8.dp))
                .clickable { onClick() }
                .padding(vertical = 12.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // 왼쪽 이미지
            Image(
                painter = painterResource(R.drawable.ic_random_story_left),
                contentDescription = null
            )

            // Passing 8f makes this gap between image and label wider than the 4f gap after the
            // label.
            RowMarginSpacer(8f)

            // 텍스트
            Text(
                text = stringResource(R.string.common_screen_button_go_to_random_story),
                color = ColorPalette.secondaryColor,
                style = TypographyTokens.themed(TypographyTokens.titleMedium)
            )

            // Passing 4f keeps the trailing icon closer to the label than the leading image is.
            RowMarginSpacer(4f)

            // 오른쪽 아이콘
            Icon(
                painter = painterResource(R.drawable.ic_random_story_right),
                contentDescription = null,
                tint = ColorPalette.secondaryColor
            )
        }
    }
}
