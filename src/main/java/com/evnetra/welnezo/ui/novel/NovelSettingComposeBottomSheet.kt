/*
 * Bottom sheet for reader display settings. It draws NovelSettingBottomSheet from the view model's
 * current WebNovelSetting. Each control change makes a copy of that setting with one field changed
 * and passes it to updateSetting, along with an analytics setting type. data must be set before
 * the sheet renders.
 */
package com.evnetra.welnezo.ui.novel

import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import app.viewer.settings.WebNovelSetting
import com.evnetra.app.architecture.base.compose.BaseBottomSheetDialogFragment
import com.evnetra.welnezo.model.webnovel.NovelTheme
import com.evnetra.welnezo.ui.novel.compose.NovelSettingBottomSheet

class NovelSettingComposeBottomSheet : BaseBottomSheetDialogFragment() {

    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var data: Data
    private var settings: WebNovelSetting? = null

    @Composable
    override fun renderContent() {
        // Nothing is drawn until the LiveData holds a value.
        val setting = data.viewModel.webNovelSetting.observeAsState().value
        setting?.let {
            // Caches the rendered setting for the handlers, which are created once as fields, so
            // each change copies the latest values.
            settings = setting
            NovelSettingBottomSheet(
                onBrightnessChange = onBrightnessChange,
                onFontSizeChanged = onFontSizeChanged,
                onLineHeightChanged = onLineHeightChanged,
                onLetterSpaceChanged = onLetterSpaceChanged,
                onThemeClick = onThemeClick,
                onRefreshClick = onFreshClick,
                currentSetting = it
            )
        }
    }

    /**
     * Changes are ignored while nothing has rendered yet, because settings is still null.
     */
    private val onBrightnessChange: (Int) -> Unit = { brightness ->
        settings?.let {
            // Only brightness skips updateSetting when the value is unchanged; the other handlers
            // always update.
            if (it.brightness != brightness) {
                data.viewModel.updateSetting(
                    it.copy(brightness = brightness),
                    NovelAnalyticsEventModel.TouchViewerSetting.EditorSettingType.Brightness
                )
            }
        }
    }

    private val onFontSizeChanged: (Int) -> Unit = { fontSize ->
        settings?.let {
            data.viewModel.updateSetting(
                it.copy(fontSizeOffset = fontSize),
                NovelAnalyticsEventModel.TouchViewerSetting.EditorSettingType.FontSize
            )
        }
    }

    private val onLineHeightChanged: (Int) -> Unit = { lineHeight ->
        settings?.let {
            data.viewModel.updateSetting(
                it.copy(lineHeightOffset = lineHeight),
                NovelAnalyticsEventModel.TouchViewerSetting.EditorSettingType.LineHeight
            )
        }
    }


    private val onLetterSpaceChanged: (Int) -> Unit = { letterSpace ->
        settings?.let {
            data.viewModel.updateSetting(
                it.copy(letterSpaceOffset = letterSpace),
                NovelAnalyticsEventModel.TouchViewerSetting.EditorSettingType.LetterSpace
            )
        }
    }

    private val onThemeClick: (NovelTheme) -> Unit = {
        settings?.let { setting ->
            data.viewModel.updateSetting(
                setting.copy(novelTheme = it),
                NovelAnalyticsEventModel.TouchViewerSetting.EditorSettingType.Background
            )
        }
    }

    /**
     * Reset does not copy the cached setting, so every field except brightness takes the
     * WebNovelSetting constructor default. Brightness is systemBrightness times 100, so 0.4 gives
     * 40, and a null value gives 50.
     */
    private val onFreshClick: () -> Unit = {
        val defaultSetting = WebNovelSetting(brightness = (this.data.systemBrightness?.times(100))?.toInt() ?: 50)
        data.viewModel.updateSetting(
            options = defaultSetting,
            settingType = NovelAnalyticsEventModel.TouchViewerSetting.EditorSettingType.Fresh
        )
    }

    data class Data(val viewModel: BaseNovelViewModel, val systemBrightness: Float?)
}
