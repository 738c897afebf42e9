package com.evnetra.welnezo.ui.details.webnovel

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.evnetra.app.ui.compose.component.button.TextButtonData
import com.evnetra.welnezo.R
import com.evnetra.welnezo.model.details.interactive.DetailBottomSheet
import com.evnetra.welnezo.navigation.NavigationEvent
import com.evnetra.welnezo.ui.common.compose.OptInBottomSheetScreen
import event.Event
import com.evnetra.welnezo.ui.common.compose.bottomsheet.PurchaseAllChapterBottomSheetScreen as PurchaseAllChapterSheetContent
import com.evnetra.welnezo.ui.common.compose.bottomsheet.PurchaseChapterBottomSheetScreen as PurchaseChapterSheetContent
import com.evnetra.welnezo.ui.details.common.AdultLoginBottomSheetScreen as AdultLoginSheetContent

/**
 * Push opt-in sheet of the web novel details. "Later" only closes it; the single button turns
 * alarms on through the notification permission request.
 */
@Composable
fun PushOptInBottomSheetScreen(
    viewModel: WebNovelDetailsViewModel,
    onDismiss: () -> Unit,
) {
    val turnOnText = stringResource(R.string.common_screen_button_turn_on_alarm)
    OptInBottomSheetScreen(
        title = stringResource(R.string.common_popup_title_off_alarm),
        body = stringResource(R.string.common_popup_label_alarm_receive_news),
        laterText = stringResource(R.string.common_popup_button_dont_show_7days),
        onClickLater = onDismiss,
        buttons = listOf(
            TextButtonData(turnOnText) {
                viewModel.enablePushAlarm()
                onDismiss()
            }
        )
    )
}

/**
 * Purchase sheet of one chapter. The purchase goes through the login and coin checks of the view
 * model at the chapter's price; the sheet closes either way.
 */
@Composable
fun PurchaseChapterBottomSheetScreen(
    data: DetailBottomSheet.ChapterPurchaseData,
    viewModel: WebNovelDetailsViewModel,
    onDismiss: () -> Unit,
) {
    val chapter = data.chapter
    PurchaseChapterSheetContent(
        imageUrl = chapter.imageUrl,
        storyName = data.storyName,
        chapterName = chapter.title,
        price = chapter.price,
        showAdultIcon = chapter.isAdult,
        onClickClose = onDismiss,
        onClickPurchase = {
            viewModel.purchase(chapter, false, chapter.price)
            onDismiss()
        }
    )
}

/**
 * Sheet for buying every chapter still to purchase; the purchase starts before the sheet closes.
 */
@Composable
fun PurchaseAllChapterBottomSheetScreen(
    data: DetailBottomSheet.PurchaseAllChaptersSheet,
    viewModel: WebNovelDetailsViewModel,
    onDismiss: () -> Unit,
) {
    PurchaseAllChapterSheetContent(
        imageUrl = data.storyImageUrl,
        storyName = data.storyName,
        totalChapterCount = data.chapterCount,
        chapterPrice = data.price,
        totalPrice = data.totalPrice,
        showAdultIcon = data.hasAdultChapter,
        onClickClose = onDismiss,
        onClickPurchase = {
            viewModel.purchaseAllChapters(data)
            onDismiss()
        }
    )
}

/**
 * Adult-content login sheet. Closing it for the whole story leaves the screen; closing it for one
 * chapter keeps the screen. Login goes to the adult certification.
 */
@Composable
fun AdultLoginBottomSheetScreen(
    type: DetailBottomSheet.AdultCertificationLogin.Type,
    viewModel: WebNovelDetailsViewModel,
    onDismiss: () -> Unit,
) {
    AdultLoginSheetContent(
        onClickClose = {
            if (type == DetailBottomSheet.AdultCertificationLogin.Type.STORY) {
                viewModel.mutableClickEvent.value = Event(Unit)
            }
            onDismiss()
        },
        onClickLogin = {
            viewModel.mutableNavigationEvent.value = Event(NavigationEvent.ToAdultCertification(viewModel.episodeId))
            onDismiss()
        }
    )
}
