/*
 * Renders a scrollable notification-settings screen from the push settings held in
 * SettingPushViewModel.push, and renders nothing until that LiveData has a value. When system
 * notifications are not enabled, a banner appears on top, and its button posts an Event2 to
 * mutableEvents. The two toggle cards hold no state; each change arrives as a new value in a
 * callback. The screen forwards that value to MainViewModel.updatePushInfo only while
 * systemEnabled is true, and otherwise posts the same event as the banner. Detail toggles are also
 * recorded as a Firebase Analytics user property when the view model's collector is set.
 */
package com.evnetra.welnezo.ui.setting.compose

import com.google.firebase.Firebase
import com.google.firebase.analytics.analytics
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.evnetra.app.core.views.compose.component.buttons.ToggleButtonMenu
import com.evnetra.app.ui.compose.component.button.RoundTextButton
import com.evnetra.app.ui.compose.component.button.TextButtonData
import com.evnetra.welnezo.MainViewModel
import com.evnetra.welnezo.model.User
import com.evnetra.welnezo.ui.setting.SettingPushViewModel
import com.evnetra.welnezo.R
import dimens.Dimens
import event.Event2
import app.theme2.DetailDefaults
import app.theme2.TypographyTokens

/**
 * Full-width 8dp band used between the larger cards of the screen.
 */
@Composable
fun ColumnScope.DividerBoldLine() {
    Spacer(
        modifier = Modifier
            .fillMaxWidth()
            .height(8.dp)
            .background(DetailDefaults.dividerColor, RectangleShape)
    )
}

/**
 * Padding comes before background in the chain, so the Spacer spans the full width while the 1dp
 * coloured line is drawn only inside the horizontal inset.
 */
@Composable
fun ColumnScope.DividerLine() {
    Spacer(
        modifier = Modifier
            .fillMaxWidth()
            .height(1.dp)
            .padding(horizontal = Dimens.horizontalPadding)
            .background(DetailDefaults.dividerColor, RectangleShape)
    )
}

/**
 * Shows five toggles bound to the flags of userPush and holds no state of its own. Each toggle
 * reports a copy of userPush with exactly one flag inverted, so a toggle only moves once the
 * caller passes the new PushDetail back in. isAuthor affects nothing but the description text of
 * the last toggle.
 */
@Composable
fun PushNotificationCard(
    userPush: User.Push.PushDetail,
    isAuthor: Boolean,
    onChanged: (User.Push.PushDetail) -> Unit = {}
) {
    Column(
        Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(top = 24.dp, bottom = 12.dp)
    ) {
        Text(
            text = stringResource(id = R.string.alarmsettings_screen_label_push_alarm),
            style = TypographyTokens.themed(TypographyTokens.labelMedium),
            color = DetailDefaults.labelColor,
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(horizontal = Dimens.horizontalPadding)
        )

        Spacer(modifier = Modifier.height(10.dp))

        // The callback ignores the value the toggle passes and instead inverts the stored flag: a
        // stored true yields a copy with likeStoryPushEnabled = false. The same pattern applies to
        // the four toggles below.
        userPush.likeStoryPushEnabled.let { checked ->
            ToggleButtonMenu(
                title = stringResource(id = R.string.alarmsettings_screen_title_like_story),
                description = stringResource(id = R.string.alarmsettings_screen_description_story),
                value = checked,
                onChanged = {
                    onChanged(userPush.copy(likeStoryPushEnabled = !userPush.likeStoryPushEnabled))
                }
            )
        }
        DividerLine()
        userPush.nestedCommentPushEnabled.let { checked ->
            ToggleButtonMenu(
                title = stringResource(id = R.string.alarmsettings_screen_title_reply),
                description = stringResource(id = R.string.alarmsettings_screen_description_comment_reply),
                value = checked,
                onChanged = {
                    onChanged(userPush.copy(nestedCommentPushEnabled = !userPush.nestedCommentPushEnabled))
                })
        }
        DividerLine()
        userPush.commentLikePushEnabled.let { checked ->
            ToggleButtonMenu(
                title = stringResource(id = R.string.alarmsettings_screen_title_like_comment),
                description = stringResource(id = R.string.alarmsettings_screen_description_comment),
                value = checked,
                onChanged = {
                    onChanged(userPush.copy(commentLikePushEnabled = !userPush.commentLikePushEnabled))
                })
        }
        DividerLine()
        userPush.eventPushEnabled.let { checked ->
            ToggleButtonMenu(
                title = stringResource(id = R.string.alarmsettings_screen_title_benefit),
                description = stringResource(id = R.string.alarmsettings_screen_description_recommend),
                value = checked,
                onChanged = {
                    onChanged(userPush.copy(eventPushEnabled = !userPush.eventPushEnabled))
                })
        }
        DividerLine()
        // Authors and non-authors get different description strings; the flag being toggled is the
        // same for both.
        userPush.authorUpdatePushEnabled.let { checked ->
            ToggleButtonMenu(
                title = stringResource(id = R.string.alarmsettings_screen_title_author),
                description = stringResource(
                    id =
                    if (isAuthor) R.string.alarmsettings_screen_description_if_you_author
                    else R.string.alarmsettings_screen_description_author
                ),
                value = checked,
                onChanged = {
                    onChanged(userPush.copy(authorUpdatePushEnabled = !userPush.authorUpdatePushEnabled))
                })
        }
    }
}

/**
 * Unlike PushNotificationCard, this card hands onChanged straight to the toggle, so the caller
 * receives the Boolean the toggle reports rather than an inverted stored value.
 */
@Composable
fun PushNotificationNightCard(
    nightPushEnabled: Boolean,
    onChanged: (Boolean) -> Unit = {}
) {
    Column(
        Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(top = 24.dp, bottom = 12.dp)
    ) {
        Text(
            text = stringResource(id = R.string.alarmsettings_screen_title_night_alarm),
            style = TypographyTokens.themed(TypographyTokens.labelMedium),
            color = DetailDefaults.labelColor,
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(horizontal = Dimens.horizontalPadding)
        )

        Spacer(modifier = Modifier.height(10.dp))

        ToggleButtonMenu(
            title = stringResource(id = R.string.alarmsettings_screen_title_night_alarm),
            value = nightPushEnabled,
            onChanged = onChanged
        )

        // The caption below the divider uses the smaller caption style and is not part of the
        // toggle row.
        DividerLine()

        Spacer(modifier = Modifier.height(12.dp))

        Text(
            text = stringResource(id = R.string.alarmsettings_screen_description_night_push),
            style = TypographyTokens.themed(TypographyTokens.caption),
            color = DetailDefaults.labelColor,
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(horizontal = Dimens.horizontalPadding)
        )
    }
}

/**
 * With the default arguments, both view models come from viewModel(), so they are scoped to the
 * current ViewModelStoreOwner; a caller can pass shared instances instead.
 */
@Composable
fun SettingNotificationScreen(
    viewModel: SettingPushViewModel = viewModel(),
    sharedViewModel: MainViewModel = viewModel()
) {
    Column(
        Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .background(DetailDefaults.backgroundColor, RectangleShape)
            .verticalScroll(rememberScrollState())
    ) {
        // observeAsState starts as null, so the let block below skips the whole column content
        // until push first emits.
        val push by viewModel.push.observeAsState()

        push?.let { push ->
            if (true != push.systemEnabled) {
                // A click sets a new Event2(Unit) on mutableEvents. The toggles send the same
                // event while system notifications are off, so one observer serves both paths.
                SystemNotificationCard(onClick = { viewModel.mutableEvents.setValue(Event2(Unit)) })
                DividerBoldLine()
            }

            val pushDetail = push.pushDetail
            // Until refreshState has a user, isAuthor falls back to false, and the last toggle
            // shows the non-author description.
            val user by viewModel.refreshState.observeAsState()

            PushNotificationCard(
                userPush = pushDetail,
                isAuthor = user?.isAuthor ?: false,
                onChanged = { newDetail ->
                    if (true == push.systemEnabled) {
                        sharedViewModel.updatePushInfo(push.copy(pushDetail = newDetail))
                    } else {
                        // No update is sent on this path, so pushDetail stays the same and the
                        // toggle stays in its old position on screen.
                        viewModel.mutableEvents.setValue(Event2(Unit))
                    }

                    // 로그
                    with(push.pushDetail) {
                        (
                            when {
                                likeStoryPushEnabled != newDetail.likeStoryPushEnabled -> "push_detail_story_ok" to newDetail.likeStoryPushEnabled
                                nestedCommentPushEnabled != newDetail.nestedCommentPushEnabled -> "push_detail_comment_ok" to newDetail.nestedCommentPushEnabled
                                commentLikePushEnabled != newDetail.commentLikePushEnabled -> "push_detail_like_ok" to newDetail.commentLikePushEnabled
                                eventPushEnabled != newDetail.eventPushEnabled -> "push_detail_event_ok" to newDetail.eventPushEnabled
                                authorUpdatePushEnabled != newDetail.authorUpdatePushEnabled -> "push_detail_writer_ok" to newDetail.authorUpdatePushEnabled
                                else -> null
                            }
                        ).let {
                            // A property is written only when collector is non-null and some flag
                            // actually differed. The else branch yields null when nothing changed.
                            if (null != viewModel.collector && null != it) {
                                // The flag is stored as the user property "Y" or "N".
                                Firebase.analytics.setUserProperty(it.first, if (it.second) "Y" else "N")
                            }
                        }
                    }
                }
            )

            DividerBoldLine()

            PushNotificationNightCard(
                nightPushEnabled = push.nightPushEnabled,
                onChanged = { checked ->
                    if (true == push.systemEnabled) {
                        // Only nightPushEnabled changes in the copy; pushDetail and systemEnabled
                        // are carried over from the observed value.
                        sharedViewModel.updatePushInfo(push.copy(nightPushEnabled = checked))
                    } else {
                        viewModel.mutableEvents.setValue(Event2(Unit))
                    }
                }
            )
        }
    }
}


/**
 * Banner with a title, an explanation and a full-width 52dp button. The button only invokes
 * onClick, and the caller decides what that does; the screen uses it to post an event to
 * mutableEvents.
 */
@Composable
fun SystemNotificationCard(onClick: () -> Unit = {}) {
    Column(
        Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(start = Dimens.horizontalPadding, top = 18.dp, end = Dimens.horizontalPadding, bottom = 20.dp)
    ) {
        Text(
            text = stringResource(id = R.string.common_popup_title_off_os_alarm),
            style = TypographyTokens.themed(TypographyTokens.subtitle),
            color = DetailDefaults.titleColor,
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
        )

        Spacer(modifier = Modifier.height(4.dp))

        Text(
            text = stringResource(id = R.string.alarmsettings_screen_description_please_on_alarm),
            style = TypographyTokens.themed(TypographyTokens.labelLarge),
            color = DetailDefaults.bodyColor,
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
        )

        Spacer(modifier = Modifier.height(16.dp))

        Row(
            Modifier
                .fillMaxWidth()
                .wrapContentHeight()
        ) {
            RoundTextButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(52.dp),
                data = TextButtonData(
                    text = stringResource(id = R.string.alarmsettings_screen_button_device_alarm_on),
                    onClick = onClick
                )
            )
        }
    }
}
