/*
 * Renders a direct-ad banner row inside a lazy list, as a lazy item content lambda that receives
 * the scope, composer and change flags. It picks the ad style from the play type. It remembers two
 * callback wrappers in separate replaceable groups so recompositions reuse them. It looks up an ad
 * view created earlier by a tab-and-index key and passes everything to DirectAdBanner. The
 * remembered groups must be entered in the same order on every composition, since rememberedValue
 * reads the slot at the composer's current position.
 */
package com.evnetra.welnezo.ui.common.compose.list

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.evnetra.welnezo.model.AdPopcornType
import com.evnetra.welnezo.model.DirectAd
import com.evnetra.welnezo.model.types.PlayType
import com.evnetra.welnezo.ui.common.compose.list.item.DirectAdBanner
import com.evnetra.welnezo.ui.common.cover.admob.direct.ComposeDirectAdBannerView
import app.home.state.HomeSectionItem
import app.mapper3.UgcTabItem

/**
 * Holds the row's data and callbacks; index both selects the cached ad view and is passed back
 * when a new view is created.
 */
internal class MainTabDirectAdItem(
    private val playType: PlayType,
    private val item: HomeSectionItem,
    private val onClickDirectAd: (DirectAd) -> Unit,
    private val adViewMap: Map<String, ComposeDirectAdBannerView>,
    private val index: Int,
    private val onCreateAdView: (ComposeDirectAdBannerView, Int) -> Unit,
) : (LazyItemScope, Composer, Int) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        scope: LazyItemScope,
        composer: Composer,
        changed: Int,
    ) {
        // Nothing changed and the composer may skip: jump to the end of the group
        val unit = if ((changed and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
            Unit
        } else {
            // Interactive stories get the interactive-tab ad style; every other play type falls
            // back to the web novel tab style.
            val adPopcornType = if (playType == PlayType.Interactive) {
                AdPopcornType.BannerAdPopcornInteractiveTab
            } else {
                AdPopcornType.BannerAdPopcornWebNovelTab
            }
            // Remembered click callback, rebuilt only when the callback changes
            composer.startReplaceableGroup(-2118798376)
            val clickChanged = composer.changed(onClickDirectAd)
            var onClick = composer.rememberedValue()
            // Composer.Empty means nothing has been stored in this slot yet, so the first
            // composition always builds the wrapper.
            if (clickChanged || onClick === Composer.Empty) {
                onClick = DirectAdClickHandler(onClickDirectAd)
                composer.updateRememberedValue(onClick)
            }
            composer.endReplaceableGroup()
            // Views are cached per position: index 3 looks up the string form of HomeTab followed
            // by 3, and a missing entry gives null.
            val adView = adViewMap["${UgcTabItem.HomeTab}${index}"]
            // Remembered view creation callback, rebuilt when the callback or the index changes
            composer.startReplaceableGroup(-2118798165)
            // Uses or instead of || so both changed calls always run and each records its current
            // value in its slot, keeping later slots aligned.
            val createChanged = composer.changed(onCreateAdView) or composer.changed(index)
            var onCreate = composer.rememberedValue()
            if (createChanged || onCreate === Composer.Empty) {
                onCreate = DirectAdCreateViewHandler(index, onCreateAdView)
                composer.updateRememberedValue(onCreate)
            }
            composer.endReplaceableGroup()
            // item must be a HomeSectionItem.DirectAdBanner; any other subtype throws
            // ClassCastException here.
            DirectAdBanner(
                modifier = Modifier
                    .fillMaxWidth(1f)
                    .padding(16.dp),
                adPopcornType = adPopcornType,
                directAd = (item as HomeSectionItem.DirectAdBanner).directAd,
                onClickDirectAd = onClick as (DirectAd) -> Unit,
                adView = adView,
                onCreateAdView = onCreate as (ComposeDirectAdBannerView) -> Unit,
                composer = composer,
                changed = 33286,
                defaults = 0,
            )
        }
        return unit
    }
}
