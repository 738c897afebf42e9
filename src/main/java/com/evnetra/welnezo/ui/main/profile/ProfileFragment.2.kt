package com.evnetra.welnezo.ui.main.profile

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.evnetra.app.core.utils.addThousandSeparators
import com.evnetra.app.ui.compose.component.etc.ColumnMarginSpacer
import com.evnetra.app.ui.compose.component.etc.RowMarginSpacer
import com.evnetra.welnezo.R
import com.evnetra.welnezo.model.ProfileItem
import com.evnetra.welnezo.ui.common.compose.CommonButton
import com.evnetra.welnezo.ui.common.compose.WrapCommonButton
import app.theme2.DetailDefaults
import app.theme2.TypographyTokens
import app.theme.ColorPalette
import dimens.Dimens

/**
 * Profile header with the nickname, the coin balance pill and, for unverified accounts, an email
 * verification banner. Every callback defaults to a no-op, so previews and partial callers can
 * omit them.
 */
@Composable
fun showProfile(
    profile: ProfileItem.Profile,
    onGoToDetailProfile: () -> Unit = {},
    onGoToStore: () -> Unit = {},
    onGoToEmailVerify: () -> Unit = {}
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(
                start = Dimens.screenPadding,
                top = Dimens.sectionSpacing,
                end = Dimens.screenPadding,
                bottom = Dimens.itemSpacing
            ),
        verticalArrangement = Arrangement.c,
        horizontalAlignment = Alignment.m
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            horizontalArrangement = Arrangement.a,
            verticalAlignment = if (!profile.isAuthor) Alignment.j else Alignment.k
        ) {
            // weight(1f) gives the name column all the width the coin pill does not need. The pill
            // stays at its wrapped size at the end of the row, and a long nickname cannot push it
            // off screen.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .wrapContentHeight()
                    .clickable {
                        onGoToDetailProfile()
                    },
                verticalArrangement = Arrangement.c,
                horizontalAlignment = Alignment.m
            ) {
                Text(
                    text = profile.nick,
                    color = DetailDefaults.textPrimary,
                    style = TypographyTokens.themed(TypographyTokens.titleMedium.copy(fontWeight = FontWeight.c))
                )
                if (!profile.isAuthor) {
                    ColumnMarginSpacer(Dimens.labelSpacing)
                    Text(
                        text = stringResource(id = R.string.profile_screen_label_author),
                        color = DetailDefaults.textSecondary,
                        style = TypographyTokens.themed(TypographyTokens.labelLarge)
                    )
                }
            }
            // One shape instance is used for the background, border and clip so the three outlines
            // match exactly.
            val coinShape = RoundedCornerShape(50)
            // Modifier order matters here. The background and border share the pill shape, and
            // clip comes before clickable so the ripple stays inside the pill. padding comes after
            // clickable, so the padded area is tappable too. RoundedCornerShape(50) is a
            // percentage, which rounds both ends fully.
            Row(
                modifier = Modifier
                    .wrapContentSize()
                    .background(DetailDefaults.surface, coinShape)
                    .border(1.dp, DetailDefaults.outline, coinShape)
                    .clip(coinShape)
                    .clickable {
                        onGoToStore()
                    }
                    .padding(horizontal = Dimens.contentSpacing, vertical = Dimens.compactSpacing),
                horizontalArrangement = Arrangement.a,
                verticalAlignment = Alignment.k
            ) {
                Image(
                    painter = painterResource(id = R.drawable.ic_coin_1),
                    contentDescription = null,
                    modifier = Modifier.size(24.dp),
                    contentScale = ContentScale.b
                )
                RowMarginSpacer(Dimens.elementSpacing)
                Text(
                    text = profile.coin.addThousandSeparators(),
                    color = DetailDefaults.textAccent,
                    style = TypographyTokens.themed(TypographyTokens.bodyMedium.copy(fontWeight = FontWeight.c))
                )
                RowMarginSpacer(Dimens.elementSpacing)
                Image(
                    painter = painterResource(id = R.drawable.ic_plus_16),
                    contentDescription = null,
                    modifier = Modifier.size(16.dp),
                    contentScale = ContentScale.b
                )
            }
        }

        // The verification banner is shown only while the account is not verified. Its spacer sits
        // inside the condition, so no gap is left when the banner is hidden.
        if (!profile.isVerified) {
            ColumnMarginSpacer(Dimens.contentSpacing)
            // padding comes after clickable, so taps on the banner's padding also open email
            // verification.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .background(DetailDefaults.noticeBackground, RoundedCornerShape(Dimens.cornerRadius))
                    .clickable {
                        onGoToEmailVerify()
                    }
                    .padding(horizontal = Dimens.contentSpacing, vertical = Dimens.compactSpacing),
                horizontalArrangement = Arrangement.a,
                verticalAlignment = Alignment.j
            ) {
                // weight(1f) lets the description take the remaining width and wrap, which keeps
                // the arrow icon pinned to the end.
                Text(
                    text = stringResource(id = R.string.profile_screen_description_not_authenticate_email),
                    modifier = Modifier.weight(1f),
                    color = DetailDefaults.noticeContent,
                    style = TypographyTokens.themed(TypographyTokens.labelMedium)
                )
                RowMarginSpacer(Dimens.labelSpacing)
                Icon(
                    painter = painterResource(id = R.drawable.ic_arrow_right_wh),
                    modifier = Modifier.size(24.dp),
                    contentDescription = null,
                    tint = DetailDefaults.noticeContent
                )
            }
        }
    }
}

@Composable
fun showMyLibrary(onReading: () -> Unit = {}, onHistory: () -> Unit = {}, onLike: () -> Unit = {}) {
    // Three library entries share the row width equally, because each item applies weight 1f
    // through the RowScope passed as this.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(horizontal = Dimens.itemSpacing),
        horizontalArrangement = Arrangement.a,
        verticalAlignment = Alignment.j
    ) {
        showMyLibraryItem(
            this, R.drawable.ic_profile_playing_24,
            stringResource(R.string.profile_screen_label_ongoing), onClick = onReading,
        )
        showMyLibraryItem(
            this, R.drawable.ic_profile_history_24,
            stringResource(R.string.common_screen_title_history), onClick = onHistory,
        )
        showMyLibraryItem(
            this, R.drawable.ic_profile_heart_24,
            stringResource(R.string.profile_screen_label_wishlist), onClick = onLike
        )
    }
}

@Composable
fun showBeingAuthor(onGoToStudio: () -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(horizontal = Dimens.screenPadding, vertical = Dimens.contentSpacing),
        horizontalArrangement = Arrangement.a,
        verticalAlignment = Alignment.j
    ) {
        // The button is always enabled, and every tap is forwarded to onGoToStudio.
        CommonButton(
            text = stringResource(id = R.string.more_screen_button_write_my_own),
            enable = true,
            borderColor = DetailDefaults.buttonBorder,
            textColor = ColorPalette.primary,
            containerColor = ColorPalette.primary,
            onClick = { onGoToStudio() }
        )
    }
}

/**
 * Five author counts separated by four 1dp dividers. The count columns are weighted equally, so
 * they split the width left over after the dividers.
 */
@Composable
fun showAuthorInfo(info: ProfileItem.AuthorInfo) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(
                start = Dimens.screenPadding,
                top = Dimens.itemSpacing,
                end = Dimens.screenPadding,
                bottom = Dimens.contentSpacing
            ),
        verticalAlignment = Alignment.k
    ) {
        // Each entry is followed by a divider except the last; adding or removing an entry means
        // adjusting the dividers to match.
        showAuthorProfile(this, R.drawable.ic_cnt_story, R.string.common_screen_title_story, info.storyCnt)
        Divider(
            modifier = Modifier
                .width(1.dp)
                .height(40.dp),
            color = DetailDefaults.outline
        )
        showAuthorProfile(this, R.drawable.ic_cnt_episode, R.string.common_screen_label_chapter, info.episodeCnt)
        Divider(
            modifier = Modifier
                .width(1.dp)
                .height(40.dp),
            color = DetailDefaults.outline
        )
        showAuthorProfile(this, R.drawable.ic_cnt_view, R.string.common_screen_label_title_views, info.viewCnt)
        Divider(
            modifier = Modifier
                .width(1.dp)
                .height(40.dp),
            color = DetailDefaults.outline
        )
        showAuthorProfile(this, R.drawable.ic_cnt_like, R.string.common_screen_title_like, info.likeCnt)
        Divider(
            modifier = Modifier
                .width(1.dp)
                .height(40.dp),
            color = DetailDefaults.outline
        )
        showAuthorProfile(this, R.drawable.ic_cnt_comment, R.string.common_screen_title_comment, info.commentCnt)
    }
}

@Composable
fun showSettingCategoryTitle(title: String) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(
                start = Dimens.screenPadding,
                top = Dimens.sectionSpacing,
                end = Dimens.screenPadding,
                bottom = Dimens.contentSpacing
            ),
        horizontalArrangement = Arrangement.a,
        verticalAlignment = Alignment.j
    ) {
        Text(
            text = title,
            color = DetailDefaults.textSecondary,
            style = TypographyTokens.themed(TypographyTokens.labelMedium)
        )
    }
}

/**
 * A tappable settings row. The title is weighted so the trailing element stays at the end. subText
 * takes precedence: when it is non-null the arrow is never drawn, even if showRightArrow is true.
 */
@Composable
fun showSettingMenu(title: String, showRightArrow: Boolean = true, subText: String? = null, onClick: () -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .clickable { onClick() }
            .padding(horizontal = Dimens.screenPadding, vertical = Dimens.itemSpacing),
        horizontalArrangement = Arrangement.a,
        verticalAlignment = Alignment.k
    ) {
        Text(
            text = title,
            modifier = Modifier
                .weight(1f)
                .wrapContentHeight(),
            color = DetailDefaults.textPrimary,
            style = TypographyTokens.themed(TypographyTokens.bodyMedium)
        )
        // The leading spacer is inside each branch so that a row with no trailing element has no
        // extra gap.
        if (subText != null) {
            RowMarginSpacer(Dimens.contentSpacing)
            Text(
                modifier = Modifier
                    .wrapContentSize()
                    .padding(horizontal = Dimens.elementSpacing),
                text = subText,
                color = DetailDefaults.textSecondary,
                style = TypographyTokens.themed(TypographyTokens.bodyMedium)
            )
        } else if (showRightArrow) {
            RowMarginSpacer(Dimens.contentSpacing)
            Image(
                painter = painterResource(id = R.drawable.ic_arrow_right_gray_500),
                contentDescription = null,
                modifier = Modifier.size(24.dp),
                contentScale = ContentScale.b
            )
        }
    }
}

@Composable
fun showNeedLogin(onGotoLogin: () -> Unit) {
    // 로그인 필요에 대한 설명
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(horizontal = Dimens.screenPadding, vertical = 60.dp),
        verticalArrangement = Arrangement.c,
        horizontalAlignment = Alignment.n
    ) {
        Text(
            text = stringResource(id = R.string.profile_screen_label_please_login),
            modifier = Modifier.wrapContentSize(),
            color = DetailDefaults.textTitle,
            style = TypographyTokens.themed(TypographyTokens.titleMedium)
        )
        // A fixed 2dp gap keeps the description close under the title, while the larger section
        // spacing separates the text from the login button.
        ColumnMarginSpacer(2.dp)
        Text(
            text = stringResource(id = R.string.profile_screen_description_login_benefit),
            modifier = Modifier.wrapContentSize(),
            color = DetailDefaults.textDescription,
            style = TypographyTokens.themed(TypographyTokens.labelLarge)
        )
        ColumnMarginSpacer(Dimens.sectionSpacing)
        WrapCommonButton(
            text = stringResource(id = R.string.common_screen_title_login),
            enable = true,
            onClick = { onGotoLogin() }
        )
    }
}

/**
 * Takes the caller's RowScope because weight is only available inside a Row, so this must be
 * called from within a Row. Each cell gets weight 1f, so all the cells share the row width
 * equally.
 */
@Composable
fun showAuthorProfile(rowScope: RowScope, @DrawableRes imageRes: Int, @StringRes stringRes: Int, count: Int) {
    Column(
        modifier = with(rowScope) { Modifier.weight(1f) }
            .wrapContentHeight(),
        verticalArrangement = Arrangement.c,
        horizontalAlignment = Alignment.n
    ) {
        Image(
            painter = painterResource(id = imageRes),
            contentDescription = null,
            modifier = Modifier.size(24.dp),
            contentScale = ContentScale.b
        )
        ColumnMarginSpacer(Dimens.elementSpacing)
        Text(
            text = stringResource(id = stringRes),
            style = TypographyTokens.themed(TypographyTokens.labelMedium),
            color = DetailDefaults.textSecondary
        )
        ColumnMarginSpacer(Dimens.elementSpacing)
        // Counts under 1000 show as plain integers, and so do zero and negative counts. From 1000
        // up the count is shown in thousands with one decimal that is cut off, not rounded. For
        // example, 4567 becomes 4.567, then 45.67, then 45, then 4.5, giving "4.5K"; 1999 gives
        // "1.9K" and 1000 gives "1.0K". There is no larger unit, so 1234567 shows as "1234.5K".
        val formattedCount: String = if (count < 1000) {
            // 1,000 미만이면 정수 형태로
            count.toString()
        } else {
            // 1,000 이상이면 소수점 첫째 자리까지 표시하며 K 단위로
            val value = count.toFloat() / 1000
            // 소수점 첫째 자리까지 포맷하기 (4.5K, 1.0K 등)
            // 10으로 곱한 후 toInt()로 버리고 10으로 나누면 소수점 첫째 자리까지만 남음
            val formattedValue = (value * 10).toInt().toFloat() / 10
            "${formattedValue}K"
        }
        Text(
            text = formattedCount,
            style = TypographyTokens.themed(TypographyTokens.bodyMedium.copy(fontWeight = FontWeight.c)),
            color = DetailDefaults.textAccent
        )
    }
}

/**
 * Takes the caller's RowScope so the cell can use weight. clickable comes after weight, so the
 * whole equal-width cell is tappable, not just the icon and label.
 */
@Composable
fun showMyLibraryItem(rowScope: RowScope, @DrawableRes imageRes: Int, text: String, onClick: () -> Unit = {}) {
    Column(
        modifier = with(rowScope) { Modifier.wrapContentHeight().weight(1f) }
            .clickable { onClick() },
        verticalArrangement = Arrangement.c,
        horizontalAlignment = Alignment.n
    ) {
        // A 54dp circular backdrop with the 24dp icon centered, which leaves 15dp of background
        // around the icon on each side.
        Box(
            modifier = Modifier
                .size(54.dp)
                .background(DetailDefaults.surface, CircleShape),
            contentAlignment = Alignment.a
        ) {
            Image(
                painter = painterResource(id = imageRes),
                contentDescription = null,
                modifier = Modifier
                    .size(24.dp)
                    .align(Alignment.e)
            )
        }

        ColumnMarginSpacer(Dimens.compactSpacing)

        Text(
            text = text,
            modifier = Modifier.wrapContentSize(),
            style = TypographyTokens.themed(TypographyTokens.labelLarge),
            color = DetailDefaults.textPrimary
        )
    }
}
