/*
 * Builds the Compose pieces of a web novel reader: a settings bottom sheet, a bottom menu with a
 * position slider and chapter controls, a themed top toolbar with its icons, and the WebView host.
 * Each settings widget keeps a remembered copy of the value it was given. It re-copies that value
 * through LaunchedEffect whenever the caller passes a new one, and hands every user change back
 * through callbacks instead of saving it. NovelBottomMenu and NovelThemeActionToolbar instead
 * observe LiveData on BaseNovelViewModel, and the menu answers clicks by writing Event objects or
 * values into the view model's fields. Colors that follow the reader theme come from when
 * expressions over NovelTheme, most of them through themeBackgroundColor and themeTextColor.
 */
package com.evnetra.welnezo.ui.novel.compose

import android.view.ViewGroup
import android.webkit.WebSettings
import android.webkit.WebView
import androidx.annotation.DrawableRes
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.Slider
import androidx.compose.material.SliderDefaults
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.viewmodel.compose.viewModel
import quatatra.CategoryBase
import quatatra.LabelKind
import quatatra.joinLabels
import com.evnetra.app.ui.compose.component.etc.ColumnMarginSpacer
import com.evnetra.app.ui.compose.component.etc.RowMarginSpacer
import com.evnetra.welnezo.R
import com.evnetra.welnezo.model.AdmobType
import com.evnetra.welnezo.model.webnovel.NovelTheme
import com.evnetra.welnezo.model.webnovel.ViewMode
import com.evnetra.welnezo.ui.common.compose.util.rememberSingleEvent
import com.evnetra.welnezo.ui.novel.BaseNovelViewModel
import com.evnetra.welnezo.ui.novel.MoveChapterEvent
import com.evnetra.welnezo.ui.novel.NovelAnalyticsEventModel
import app.theme.ColorPalette
import dimens.Dimens
import event.Event
import app.viewer.settings.WebNovelSetting
import app.theme2.DetailDefaults
import app.theme2.TypographyTokens
import gesture.NovelGestureDetector
import app.webview.ConsoleLogChromeClient
import android.webkit.WebViewClient

/**
 * Shows a label and four circular swatches in a fixed order. Each click reports one hard-coded
 * NovelTheme. Nothing here marks which theme is active, because no current theme is passed in.
 */
@Composable
fun BackgroundFontColorSetting(
    onThemeClick: (NovelTheme) -> Unit,
) {
    Row(
        modifier = Modifier
            .background(DetailDefaults.WhiteBlackBackground)
            .fillMaxWidth()
            .wrapContentHeight(),
        horizontalArrangement = Arrangement.spacedBy(6.dp)
    ) {
        Text(
            text = stringResource(id = R.string.webnovel_popup_label_background),
            modifier = Modifier
                .weight(1f) // 남은 공간을 차지하도록 설정
                .align(Alignment.CenterVertically),
            style = TypographyTokens.Body
        )
        // Each swatch's letter color and fill are the same pair that themeTextColor and
        // themeBackgroundColor return for the theme it reports, so a change to those functions
        // needs a matching change here. Only this first swatch gets a border; the other three pass
        // null.
        RoundedButton32(
            DetailDefaults.WhiteBlackText,
            DetailDefaults.WhiteBlackBackground,
            BorderStroke(1.dp, SolidColor(DetailDefaults.BlackWhiteBackground))
        ) {
            onThemeClick(NovelTheme.WHITE_BLACK)
        }
        RoundedButton32(
            DetailDefaults.DarkBackground,
            DetailDefaults.BlackWhiteBackground,
            null
        ) {
            onThemeClick(NovelTheme.BLACK_WHITE)
        }
        RoundedButton32(
            DetailDefaults.SepiaText,
            DetailDefaults.SepiaBackground,
            null
        ) {
            onThemeClick(NovelTheme.LIGHT_GRAY_BLACK)
        }
        RoundedButton32(
            DetailDefaults.WhiteBlackBackground,
            DetailDefaults.DarkBackground,
            null
        ) {
            onThemeClick(NovelTheme.DARK_GRAY_LIGHT_GRAY)
        }
    }

}

/**
 * Draws a 32dp circular Button holding a single letter from resources. Zero contentPadding and
 * null elevation let the letter sit centered in the small circle with no shadow. The letter's
 * color comes from textColor rather than the button colors, which only set the background.
 */
@Composable
fun RoundedButton32(
    textColor: Color,
    backgroundColor: Color,
    borderStroke: BorderStroke? = null,
    onClick: () -> Unit
) {
    Button(
        onClick = onClick,
        modifier = Modifier.size(32.dp),
        elevation = null,
        shape = CircleShape,
        border = borderStroke,
        colors = ButtonDefaults.buttonColors(backgroundColor = backgroundColor),
        contentPadding = PaddingValues(0.dp)
    ) {
        Text(
            text = stringResource(id = R.string.webnovel_popup_label_alphabet),
            modifier = Modifier
                .wrapContentSize()
                .align(Alignment.CenterVertically),
            color = textColor,
            fontWeight = FontWeight.Bold,
            style = TypographyTokens.Body
        )
    }
}


/**
 * Brightness slider over 0..100 that keeps its own Int state. onBrightnessChange fires on every
 * drag step with the value truncated toward zero, so a drag to 42.9 reports 42. It fires once more
 * when the drag ends, with that same last value, so callers see the final value twice.
 */
@Composable
fun ScreenBrightnessSetting(
    initialValue: Int = 0,
    onBrightnessChange: (Int) -> Unit = {},
) {
    // remember alone would keep only the first initialValue. The LaunchedEffect below re-copies it
    // whenever the caller passes a different number, so an outside reset moves the thumb.
    val value = remember { mutableStateOf(initialValue) }

    LaunchedEffect(key1 = initialValue) {
        value.value = initialValue
    }

    Row(
        modifier = Modifier
            .background(DetailDefaults.WhiteBlackBackground)
            .fillMaxWidth()
            .wrapContentHeight()
    ) {
        Icon(
            painter = painterResource(id = R.drawable.ic_font_setting_brightness),
            contentDescription = null,
            modifier = Modifier
                .wrapContentSize()
                .align(Alignment.CenterVertically)
        )

        // The thumb reads the local state, so it follows the finger at once even if the caller
        // never feeds the value back through initialValue.
        Slider(
            value = value.value.toFloat(),
            onValueChange = { newValue ->
                value.value = newValue.toInt()
                onBrightnessChange(newValue.toInt())
            },
            modifier = Modifier
                .weight(1f)
                .align(Alignment.CenterVertically)
                .height(24.dp),
            valueRange = 0f..100f,
            onValueChangeFinished = {
                onBrightnessChange(value.value)
            },
            colors = SliderDefaults.colors()
        )
    }

}

/**
 * Row with a title filling the remaining width and a 32dp icon at the end. Only the icon is
 * clickable, not the title.
 */
@Composable
fun TitleWithJustIcon(
    title: String,
    @DrawableRes drawableId: Int,
    onClick: () -> Unit
) {
    Row(
        modifier = Modifier
            .background(DetailDefaults.WhiteBlackBackground)
            .fillMaxWidth()
            .wrapContentHeight(),
        horizontalArrangement = Arrangement.Center
    ) {
        Text(
            text = title,
            modifier = Modifier
                .weight(1f)
                .align(Alignment.CenterVertically),
            style = TypographyTokens.Body
        )
        Icon(
            painter = painterResource(id = drawableId),
            contentDescription = null,
            modifier = Modifier
                .size(32.dp)
                .align(Alignment.CenterVertically)
                .clickable(onClick = onClick),
            tint = DetailDefaults.InactiveContent
        )
    }
}

/**
 * Stepper that shows an Int between a minus and a plus icon. Each tap moves the local value by
 * one, clamps it to minValue..maxValue and then calls onValueChanged, even when clamping left it
 * unchanged. With minValue 1 and maxValue 8, a plus tap at 8 computes 9, clamps back to 8 and
 * reports 8 again. The lower bound is applied before the upper one, so a minValue above maxValue
 * always yields maxValue.
 */
@Composable
fun TitleWithPlusMinus(
    title: String,
    currentValue: Int,
    maxValue: Int,
    minValue: Int,
    onValueChanged: (Int) -> Unit = {},
) {

    // Seeded once from currentValue. The LaunchedEffect keyed on currentValue keeps it in step
    // with the caller afterwards, while taps change it immediately without waiting for the caller.
    val settingValue = remember {
        mutableStateOf(currentValue)
    }

    LaunchedEffect(key1 = currentValue) {
        settingValue.value = currentValue
    }

    Row(
        modifier = Modifier
            .background(DetailDefaults.WhiteBlackBackground)
            .fillMaxWidth()
            .wrapContentHeight(),
        horizontalArrangement = Arrangement.Center
    ) {
        Text(
            text = title,
            modifier = Modifier
                .weight(1f)
                .align(Alignment.CenterVertically),
            style = TypographyTokens.Body
        )
        Icon(
            painter = painterResource(id = R.drawable.ic_stepper_minus),
            contentDescription = null,
            modifier = Modifier
                .height(32.dp)
                .width(32.dp)
                .align(Alignment.CenterVertically)
                .clickable {
                    settingValue.value = settingValue.value - 1
                    // A value that arrived out of range is only pulled back in on the first tap. A
                    // currentValue of 0 with minValue 1 displays 0, and a minus tap then computes
                    // -1 and clamps it to 1.
                    settingValue.value = settingValue.value.coerceAtLeast(minValue).coerceAtMost(maxValue)
                    onValueChanged(settingValue.value)
                },
            tint = DetailDefaults.InactiveContent
        )
        RowMarginSpacer(6.dp)
        // A fixed 32dp width keeps the two icons from shifting when the number grows from one
        // digit to two.
        Text(
            text = settingValue.value.toString(),
            modifier = Modifier
                .wrapContentHeight()
                .width(32.dp)
                .align(Alignment.CenterVertically),
            color = DetailDefaults.HighlightContent,
            fontWeight = FontWeight.SemiBold,
            textAlign = TextAlign.Center,
            style = TypographyTokens.Body
        )
        RowMarginSpacer(6.dp)
        Icon(
            painter = painterResource(id = R.drawable.ic_stepper_plus),
            contentDescription = null,
            modifier = Modifier
                .height(32.dp)
                .width(32.dp)
                .align(Alignment.CenterVertically)
                .clickable {
                    settingValue.value = settingValue.value + 1
                    settingValue.value = settingValue.value.coerceAtLeast(minValue).coerceAtMost(maxValue)
                    onValueChanged(settingValue.value)
                },
            tint = DetailDefaults.InactiveContent
        )
    }
}

/**
 * Assembles the settings sheet in this order: brightness, theme swatches, three steppers (font
 * size 1..8, line height and letter spacing 1..6) and a reset row. Every callback is passed
 * straight through, so the sheet never writes settings itself. The values it shows come from
 * currentSetting, copied into local state and re-copied whenever a new currentSetting arrives.
 */
@Composable
fun NovelSettingBottomSheet(
    onBrightnessChange: (Int) -> Unit = {},
    onFontSizeChanged: (Int) -> Unit = {},
    onLineHeightChanged: (Int) -> Unit = {},
    onLetterSpaceChanged: (Int) -> Unit = {},
    onThemeClick: (NovelTheme) -> Unit = {},
    onRefreshClick: () -> Unit = {},
    currentSetting: WebNovelSetting = WebNovelSetting(),
) {
    val settings = remember { mutableStateOf(currentSetting) }

    LaunchedEffect(key1 = currentSetting) {
        settings.value = currentSetting
    }

    // padding comes before background, so the background paints only the inner area and the outer
    // 20dp shows the Surface's own color under its rounded top corners.
    Surface(shape = RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp)) {
        Column(
            modifier = Modifier
                .padding(20.dp)
                .background(DetailDefaults.WhiteBlackBackground)
        ) {
            ScreenBrightnessSetting(
                settings.value.brightness,
                onBrightnessChange = onBrightnessChange
            )
            ColumnMarginSpacer(
                margin = 6.dp
            )
            BackgroundFontColorSetting(
                onThemeClick = onThemeClick
            )
            ColumnMarginSpacer(
                margin = 6.dp
            )
            TitleWithPlusMinus(
                title = stringResource(id = R.string.webnovel_popup_label_font),
                currentValue = settings.value.fontSizeOffset,
                maxValue = 8,
                minValue = 1,
                onValueChanged = onFontSizeChanged,
            )
            ColumnMarginSpacer(
                margin = 6.dp
            )
            TitleWithPlusMinus(
                title = stringResource(id = R.string.webnovel_popup_label_line),
                currentValue = settings.value.lineHeightOffset,
                maxValue = 6,
                minValue = 1,
                onValueChanged = onLineHeightChanged,
            )
            ColumnMarginSpacer(
                margin = 6.dp
            )
            TitleWithPlusMinus(
                title = stringResource(id = R.string.webnovel_popup_label_letter),
                currentValue = settings.value.letterSpaceOffset,
                maxValue = 6,
                minValue = 1,
                onValueChanged = onLetterSpaceChanged,
            )
            ColumnMarginSpacer(
                margin = 12.dp
            )
            // onRefreshClick is passed positionally as TitleWithJustIcon's onClick, so it runs
            // only when the refresh icon is tapped.
            TitleWithJustIcon(
                title = stringResource(id = R.string.webnovel_popup_label_reset),
                drawableId = R.drawable.ic_refresh,
                onRefreshClick,
            )
        }
    }

}


/**
 * Reader bottom menu with a position slider and percent label, a page/scroll mode toggle, a sprint
 * toggle and previous/next chapter buttons. It observes the view model's settings, theme, sprint
 * flag and chapter. It reacts to clicks by writing Event values or settings back into the view
 * model. The only state it owns is the pair of prev/next enabled flags.
 */
@Composable
fun NovelBottomMenu(
    modifier: Modifier,
    onScrollFinish: (Float) -> Unit = {},
    viewModel: BaseNovelViewModel = viewModel()
) {
    // This state can be null, since no initial value is given and the LiveData may hold none yet;
    // the mode toggle below has to allow for that.
    val webnovelSettings = viewModel.webNovelSetting.observeAsState()
    val webNovelTheme = viewModel.themeLiveDataExposed.observeAsState(NovelTheme.WHITE_BLACK)
    val sprintMode = viewModel.isVisibleLiveDataExposed.observeAsState(initial = false)
    val isOnPage = viewModel.chapterLiveDataExposed.observeAsState()

    // pageNumber is read here during composition and written by the slider's onValueChange, so the
    // slider and label show whatever it holds. An Int of 37 gives a slider value of 37.0 and the
    // label "37%".
    val currentSliderValue = viewModel.pageNumber.value.toFloat()
    val brightnessSliderValueText =
        "${currentSliderValue.toInt()}%"

    // True only when settings are loaded and their viewerMode is PAGE; with no settings yet, the
    // menu shows the page-mode button.
    var isPageMode = webnovelSettings.value?.viewerMode == ViewMode.PAGE

    // Seeded from the chapter seen on first composition. The LaunchedEffect refreshes both flags
    // from chapterLiveDataExposed whenever the observed chapter changes. The flags only pick the
    // button colors below; neither button is disabled by them.
    val prevEnable = remember { mutableStateOf(isOnPage.value?.previousChapter != null) }
    val nextEnable = remember { mutableStateOf(isOnPage.value?.nextChapter != null) }

    LaunchedEffect(key1 = isOnPage.value) {
        prevEnable.value = viewModel.chapterLiveDataExposed.value?.previousChapter != null
        nextEnable.value = viewModel.chapterLiveDataExposed.value?.nextChapter != null
    }

    Column(
        modifier = modifier
            .background(themeBackgroundColor(webNovelTheme.value))
    ) {
        ColumnMarginSpacer(8.dp)
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(32.dp),
        ) {
            // onValueChangeFinished reports currentSliderValue as read at the latest composition,
            // not the float from the drag, so it carries the whole number last stored in
            // pageNumber.
            Slider(
                value = currentSliderValue,
                onValueChange = { value -> viewModel.pageNumber.value = value.toInt() },
                modifier = Modifier
                    .weight(1f)
                    .align(Alignment.CenterVertically)
                    .padding(start = 16.dp)
                    .fillMaxHeight(),
                valueRange = 0f..100f,
                onValueChangeFinished = {
                    onScrollFinish(currentSliderValue)
                },
                colors = when (webNovelTheme.value) {
                    // This when has no else branch, so it has to list every NovelTheme; a new
                    // theme means extending it and every other when over NovelTheme in this file.
                    // WHITE_BLACK and BLACK_WHITE share a track color.
                    NovelTheme.WHITE_BLACK, NovelTheme.BLACK_WHITE -> SliderDefaults.colors(
                        activeTrackColor = ColorPalette.primaryColor,
                        inactiveTrackColor = DetailDefaults.SliderTrack
                    )
                    NovelTheme.LIGHT_GRAY_BLACK -> SliderDefaults.colors(
                        activeTrackColor = ColorPalette.primaryColor,
                        inactiveTrackColor = DetailDefaults.InactiveContent
                    )
                    NovelTheme.DARK_GRAY_LIGHT_GRAY -> SliderDefaults.colors(
                        activeTrackColor = ColorPalette.primaryColor,
                        inactiveTrackColor = DetailDefaults.SepiaBackground
                    )
                }
            )
            // requiredWidth keeps the label at 46dp however long the text is, so the slider's
            // weighted width stays the same between "9%" and "100%".
            Text(
                text = brightnessSliderValueText,
                modifier = Modifier
                    .align(Alignment.CenterVertically)
                    .requiredWidth(46.dp)
                    .wrapContentWidth()
                    .padding(start = 2.dp, end = 14.dp),
                color = when (webNovelTheme.value) {
                    NovelTheme.WHITE_BLACK -> DetailDefaults.InactiveContent
                    NovelTheme.BLACK_WHITE -> DetailDefaults.SepiaBackground
                    NovelTheme.LIGHT_GRAY_BLACK -> DetailDefaults.SliderTrack
                    NovelTheme.DARK_GRAY_LIGHT_GRAY -> DetailDefaults.InactiveContent
                },
                textAlign = TextAlign.Center,
                style = TypographyTokens.Caption
            )
        }
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(32.dp)
                .padding(horizontal = 16.dp)
        ) {
            // The button offers the mode that is not active: in page mode it switches to SCROLL,
            // otherwise to PAGE. The new mode shows up here only after the view model publishes
            // updated settings and webNovelSetting recomposes this menu.
            if (isPageMode) {
                ButtonWithLeftIcon(
                    drawableId = R.drawable.ic_scroll_updown,
                    text = stringResource(id = R.string.webnovel_popup_label_scroll),
                    color = themeTextColor(webNovelTheme.value),
                ) {
                    // The !! relies on isPageMode having been true, which needs a non-null
                    // settings value at composition. The other branch uses ?.let because it also
                    // runs while settings are null.
                    viewModel.updateSetting(webnovelSettings.value!!.copy(viewerMode = ViewMode.SCROLL), null)
                    isPageMode = !isPageMode
                }
            } else {
                ButtonWithLeftIcon(
                    drawableId = R.drawable.ic_page_left_right,
                    text = stringResource(id = R.string.webnovel_popup_label_page),
                    color = themeTextColor(webNovelTheme.value),
                ) {
                    webnovelSettings.value?.let { viewModel.updateSetting(it.copy(viewerMode = ViewMode.PAGE), null) }
                    isPageMode = !isPageMode
                }
            }
            RowMarginSpacer(16.dp)
            // The icon turns the primary color while the sprint flag is on. The
            // DARK_GRAY_LIGHT_GRAY branch gives the same colors as the else branch, because
            // themeTextColor returns WhiteBlackBackground for that theme.
            ButtonWithLeftIcon(
                drawableId = R.drawable.ic_sprint,
                text = stringResource(R.string.webnovel_popup_label_sprint),
                color = when (webNovelTheme.value) {
                    NovelTheme.DARK_GRAY_LIGHT_GRAY -> if (sprintMode.value) ColorPalette.primaryColor else DetailDefaults.WhiteBlackBackground
                    else -> if (sprintMode.value) ColorPalette.primaryColor else themeTextColor(webNovelTheme.value)
                },
            ) {
                // The analytics event is posted on every tap, before the checks. When sprint is
                // off and a chapter is loaded, it posts unitEvents3. When sprint is on and a
                // chapter is loaded, it writes false to isVisibleLiveData directly. With no
                // chapter loaded, only the analytics event goes out.
                viewModel.analyticsEvents.value = Event(NovelAnalyticsEventModel.TouchSprintWatch)

                if (sprintMode.value.not()) {
                    if (viewModel.chapterLiveDataExposed.value != null) {
                        viewModel.unitEvents3.value = Event(Unit)
                    }
                } else if (viewModel.chapterLiveDataExposed.value != null) {
                    viewModel.isVisibleLiveData.value = false
                }
            }
            Spacer(modifier = Modifier.weight(1f))
            // Coloring from prevEnable only dims the button; the click still runs and re-checks
            // the chapter itself.
            ButtonWithLeftIcon(
                drawableId = R.drawable.ic_novel_left,
                text = stringResource(R.string.webnovel_popup_label_prev),
                color = if (prevEnable.value) {
                    themeTextColor(webNovelTheme.value)
                } else {
                    when (webNovelTheme.value) {
                        NovelTheme.DARK_GRAY_LIGHT_GRAY -> DetailDefaults.SepiaBackground
                        else -> DetailDefaults.InactiveContent
                    }
                },
            ) {
                // admob is computed on every tap, including taps that post no move event.
                val admob = viewModel.analyticsTracker.enableAdmobBlockWithoutInitialization()
                val currentEpisode = viewModel.chapterLiveDataExposed.value
                val admobType = AdmobType.REWARDED_PLAY_WEB_NOVEL_EPISODE_WEB_VIEWER

                val previousChapter = currentEpisode?.previousChapter
                // A MoveChapterEvent is posted on chapterErrorEvents only when a chapter is loaded
                // and it has a previousChapter. It carries that chapter, admob, the fixed
                // admobType and the current sprint flag (false when that LiveData is empty). It
                // also carries a parameter built from the chapter's gaParam and the joined
                // WebNovel and Reward labels.
                if (currentEpisode != null && previousChapter != null) {
                    val isSprint = viewModel.isVisibleLiveDataExposed.value ?: false
                    val adParameters = listOf(CategoryBase.WebNovel.instance, LabelKind.Reward.instance).joinLabels()
                    val gaParam = viewModel.adsRepository.createRewardParam(currentEpisode.gaParam, admobType, adParameters)
                    viewModel.chapterErrorEvents.value = Event(
                        MoveChapterEvent(previousChapter, admob, admobType, isSprint, gaParam)
                    )
                }

                // TouchPrevChapter is logged on every tap, also when there was no previous chapter
                // to move to.
                viewModel.analyticsEvents.value = Event(NovelAnalyticsEventModel.TouchPrevChapter)
            }
            // The next button branches on isLastChapter instead of nextEnable: on the last chapter
            // it calls moveToEnding, otherwise goNextChapter, with no check here that a chapter is
            // loaded.
            ButtonWithRightIcon(
                drawableId = R.drawable.ic_novel_right,
                text = stringResource(R.string.webnovel_popup_label_next),
                color = if (nextEnable.value) {
                    themeTextColor(webNovelTheme.value)
                } else {
                    when (webNovelTheme.value) {
                        NovelTheme.DARK_GRAY_LIGHT_GRAY -> DetailDefaults.SepiaBackground
                        else -> DetailDefaults.InactiveContent
                    }
                },
            ) {
                if (viewModel.isLastChapter) {
                    viewModel.moveToEnding()
                } else {
                    viewModel.goNextChapter()
                }
            }
        }
        ColumnMarginSpacer(8.dp)
    }
}

/**
 * Top toolbar painted in the current theme's colors: a back icon at the start, a single-line
 * ellipsized title in the middle, the caller's icons at the end and a 1dp divider beneath. Each
 * entry of icons is a composable invoked with the current NovelTheme so it can tint itself, for
 * example through NovelThemeActionIcon.
 */
@Composable
fun NovelThemeActionToolbar(
    modifier: Modifier = Modifier,
    title: String = "",
    onClickBack: () -> Unit = {},
    viewModel: BaseNovelViewModel = viewModel(),
    icons: List<@Composable (NovelTheme) -> Unit> = emptyList(),
) {
    val webNovelTheme = viewModel.themeLiveDataExposed.observeAsState(NovelTheme.WHITE_BLACK)

    // background comes before the top padding, so the toolbar color also fills the area under the
    // status bar while the content starts below it.
    val statusBarPadding = WindowInsets.statusBars.asPaddingValues().calculateTopPadding()
    val actionColor = themeTextColor(webNovelTheme.value)
    val backgroundColor = themeBackgroundColor(webNovelTheme.value)
    val dividerColor = when (webNovelTheme.value) {
        NovelTheme.WHITE_BLACK -> DetailDefaults.SepiaText
        NovelTheme.BLACK_WHITE -> DetailDefaults.SliderTrack
        NovelTheme.LIGHT_GRAY_BLACK -> DetailDefaults.InactiveContent
        NovelTheme.DARK_GRAY_LIGHT_GRAY -> DetailDefaults.HighlightContent
    }
    Box(
        modifier = modifier
            .background(backgroundColor)
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(top = statusBarPadding)
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(Dimens.ToolbarHeight),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The start section, the title and the end section each take weight 1, so they get
                // equal widths and the title stays centered however many icons the end section
                // holds.
                Row(
                    modifier = Modifier
                        .weight(1f)
                        .height(Dimens.ToolbarHeight),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Icon(
                        painter = painterResource(id = R.drawable.ic_default_back),
                        contentDescription = null,
                        modifier = Modifier
                            .padding(start = Dimens.ToolbarIconPadding)
                            .clip(CircleShape)
                            .clickable { onClickBack() },
                        tint = actionColor
                    )
                    RowMarginSpacer(16.dp)
                }
                Text(
                    text = title,
                    modifier = Modifier.weight(1f),
                    color = actionColor,
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = TypographyTokens.nonScalable(TypographyTokens.Title)
                )
                Row(
                    modifier = Modifier
                        .height(Dimens.ToolbarHeight)
                        .weight(1f),
                    horizontalArrangement = Arrangement.End,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    icons.forEach { icon ->
                        icon(webNovelTheme.value)
                    }
                }
            }
            Spacer(
                modifier = Modifier
                    .background(dividerColor)
                    .height(1.dp)
                    .fillMaxWidth()
            )
        }

    }
}

/**
 * Tappable icon tinted with themeTextColor(theme). indication = null means a tap shows no ripple,
 * and because padding comes after clickable, the end padding is part of the touch area.
 */
@Composable
fun NovelThemeActionIcon(
    modifier: Modifier = Modifier,
    theme: NovelTheme = NovelTheme.WHITE_BLACK,
    @DrawableRes resId: Int,
    onClick: () -> Unit = {},
) {
    Box(
        modifier = modifier
            .clickable(
                interactionSource = MutableInteractionSource(),
                indication = null
            ) { onClick() }
            .padding(end = Dimens.ToolbarIconPadding)
    ) {
        Icon(
            painter = painterResource(id = resId),
            contentDescription = null,
            modifier = Modifier.align(Alignment.Center),
            tint = themeTextColor(theme)
        )
    }
}

/**
 * Menu button with an icon before the text, both tinted by color. Taps go through handle on the
 * object from rememberSingleEvent, which is remembered per button, rather than calling onClick
 * directly.
 */
@Composable
fun ButtonWithLeftIcon(
    @DrawableRes drawableId: Int,
    text: String,
    color: Color,
    onClick: () -> Unit = {}
) {
    val debouncedEvent = rememberSingleEvent()
    Button(
        onClick = { debouncedEvent.handle { onClick() } },
        modifier = Modifier
            .fillMaxHeight()
            .wrapContentWidth(),
        elevation = null,
        colors = ButtonDefaults.buttonColors(backgroundColor = DetailDefaults.MenuButtonBackground),
        contentPadding = PaddingValues(0.dp) // 버튼의 기본 패딩 제거
    ) {
        Icon(
            painter = painterResource(id = drawableId),
            contentDescription = null,
            modifier = Modifier
                .align(Alignment.CenterVertically)
                .wrapContentSize(Alignment.Center)
                .padding(end = 4.dp),
            tint = color
        )
        Text(
            text = text,
            modifier = Modifier
                .align(Alignment.CenterVertically)
                .wrapContentSize(),
            color = color,
            textAlign = TextAlign.Center,
            style = TypographyTokens.ButtonLabel
        )
    }
}

/**
 * Mirror of ButtonWithLeftIcon with the text first and the icon after it; the 4dp gap sits at the
 * text's end here instead of the icon's.
 */
@Composable
fun ButtonWithRightIcon(
    @DrawableRes drawableId: Int,
    text: String,
    color: Color,
    onClick: () -> Unit = {}
) {
    val debouncedEvent = rememberSingleEvent()
    Button(
        onClick = { debouncedEvent.handle {
            onClick()
        } },
        modifier = Modifier
            .fillMaxHeight()
            .wrapContentWidth(),
        elevation = null,
        colors = ButtonDefaults.buttonColors(backgroundColor = DetailDefaults.MenuButtonBackground),
        contentPadding = PaddingValues(0.dp) // 버튼의 기본 패딩 제거
    ) {
        Text(
            text = text,
            modifier = Modifier
                .align(Alignment.CenterVertically)
                .wrapContentSize()
                .padding(end = 4.dp),
            color = color,
            textAlign = TextAlign.Center,
            style = TypographyTokens.ButtonLabel
        )
        Icon(
            painter = painterResource(id = drawableId),
            contentDescription = null,
            modifier = Modifier
                .align(Alignment.CenterVertically)
                .wrapContentSize(Alignment.Center),
            tint = color
        )
    }
}

/**
 * Background color for each theme. Like every when over NovelTheme in this file, it has no else
 * branch, so it must cover every theme. The swatches in BackgroundFontColorSetting use these same
 * colors as their fills.
 */
fun themeBackgroundColor(theme: NovelTheme): Color {
    return when(theme) {
        NovelTheme.WHITE_BLACK -> DetailDefaults.WhiteBlackBackground
        NovelTheme.BLACK_WHITE -> DetailDefaults.BlackWhiteBackground
        NovelTheme.LIGHT_GRAY_BLACK -> DetailDefaults.SepiaBackground
        NovelTheme.DARK_GRAY_LIGHT_GRAY -> DetailDefaults.DarkBackground
    }
}

/**
 * Text and icon color for each theme. BLACK_WHITE uses DarkBackground and DARK_GRAY_LIGHT_GRAY
 * uses WhiteBlackBackground, the same tokens their swatches use for the letter.
 */
fun themeTextColor(theme: NovelTheme): Color {
    return when(theme) {
        NovelTheme.WHITE_BLACK -> DetailDefaults.WhiteBlackText
        NovelTheme.BLACK_WHITE -> DetailDefaults.DarkBackground
        NovelTheme.LIGHT_GRAY_BLACK -> DetailDefaults.SepiaText
        NovelTheme.DARK_GRAY_LIGHT_GRAY -> DetailDefaults.WhiteBlackBackground
    }
}

/**
 * Hosts a WebView through AndroidView. The factory runs only when the view is first created and
 * there is no update block, so later changes to setWebView or onClickFromTouch do not reach a
 * WebView that already exists.
 */
@Composable
fun WebNovelViewCompose(
    setWebView: (WebView) -> Unit = { },
    onClickFromTouch: NovelGestureDetector? = null
) {
    AndroidView(
        factory = { context ->
            WebView(context).apply {
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                // A plain WebViewClient keeps page loads inside this WebView, and
                // ConsoleLogChromeClient receives the chrome callbacks.
                webViewClient = WebViewClient()
                webChromeClient = ConsoleLogChromeClient()
                // JavaScript and DOM storage are enabled, LOAD_NO_CACHE skips the cache so each
                // load goes to the network, and zoom is turned off.
                settings.apply {
                    javaScriptEnabled = true
                    domStorageEnabled = true
                    cacheMode = WebSettings.LOAD_NO_CACHE
                    setSupportZoom(false)  // 줌 비활성화
                }
                isVerticalScrollBarEnabled = false
                overScrollMode = WebView.OVER_SCROLL_NEVER
                // The caller receives the WebView after its settings are applied but before the
                // touch and long-click listeners are attached.
                setWebView(this)
                // A null onClickFromTouch leaves the view with no touch listener.
                setOnTouchListener(onClickFromTouch)
                setOnLongClickListener(ConsumeLongClickListener())
                // setOnLongClickListener makes the view long-clickable, so this flag has to be
                // cleared after it; ConsumeLongClickListener stays attached.
                isLongClickable = false
            }
        },
    )
}
