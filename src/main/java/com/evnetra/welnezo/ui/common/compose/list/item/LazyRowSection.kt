package com.evnetra.welnezo.ui.common.compose.list.item

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.google.android.gms.ads.nativead.NativeAd
import com.evnetra.welnezo.model.CoverSizeType
import com.evnetra.welnezo.model.home.VerticalReadingStoryCover
import com.evnetra.welnezo.model.home.VerticalStoryCover
import com.evnetra.welnezo.ui.common.compose.list.item.cover.badge.CoverInteractiveBadge
import com.evnetra.welnezo.ui.common.compose.list.item.cover.badge.CoverStoryGameBadge
import com.evnetra.welnezo.ui.common.compose.list.item.cover.badge.MonthBadge
import com.evnetra.welnezo.ui.common.compose.list.item.cover.badge.TopBadge
import com.evnetra.welnezo.ui.common.compose.list.item.cover.VerticalStoryCover
import com.evnetra.welnezo.ui.common.compose.util.onFullyVisible
import com.evnetra.welnezo.ui.common.cover.admob.vertical.AdmobStoryCoverBigView
import section.MainTabSection.LazyRowStories
import com.evnetra.welnezo.R

/**
 * This row shows story covers with one top-left badge each and an update mark before the title. It
 * only reports clicks and does no visibility tracking.
 */
@Composable
fun DefaultLazyRowSection(
    modifier: Modifier = Modifier,
    list: List<VerticalStoryCover>,
    onClick: (VerticalStoryCover) -> Unit,
    coverSizeType: CoverSizeType
) {
    val context = LocalContext.current

    LazyRow(
        modifier = modifier,
        contentPadding = PaddingValues(
            start = 16.dp,
            top = 4.dp,
            end = 16.dp,
            bottom = 12.dp
        ),
        horizontalArrangement = Arrangement.spacedBy(4.dp)
    ) {


        items(list) { story ->

            VerticalStoryCover(
                onClick = {
                    onClick(story)
                },
                coverImage = story.coverImageUrl ?: "",
                title = story.title,
                subTitle = story.buildSubtitle(context),
                coverSizeType = coverSizeType,
                topLeft = {
                    when {
                        // `when` picks only the first true flag, so this order sets badge
                        // priority: interactive, then month, then top rank, then story game. At
                        // most one badge is drawn.
                        story.showInteractiveLabel -> CoverInteractiveBadge()

                        story.showMonthTag -> {
                            // getYearMonthPair may return null, and MonthBadge then receives null
                            // for both month and year.
                            val yearMonthInfo = story.getYearMonthPair()
                            MonthBadge(
                                month = yearMonthInfo?.first,
                                year = yearMonthInfo?.second
                            )
                        }

                        story.showTopRankTag -> TopBadge(story.topRank)

                        story.showStoryGameLabel -> CoverStoryGameBadge()

                    }
                },
                titleStartSign = {
                    if (story.isUp) {
                        Image(
                            painter = painterResource(R.drawable.ic_cover_title_tag_updated),
                            contentDescription = null,
                        )
                    }
                },
                isAdult = story.isAdult
            )
        }
    }
}

/**
 * This row is for the main tab. It reports clicks and full visibility with each story's index, and
 * it can insert one native ad after a chosen story.
 */
@Composable
fun MainTabLazyRowSection(
    modifier: Modifier = Modifier,
    model: LazyRowStories,
    onClick: (index: Int, cover: VerticalStoryCover) -> Unit,
    onStoryFullyVisible: (index: Int, cover: VerticalStoryCover) -> Unit,
    onAdmobFullyVisible: () -> Unit,
    onAdmobTouched: () -> Unit,
    displayWidth: Int,
    displayHeight: Int
) {
    val context = LocalContext.current

    LazyRow(
        modifier = modifier.fillMaxWidth(),
        contentPadding = PaddingValues(
            start = 16.dp,
            top = 4.dp,
            end = 16.dp,
            bottom = 12.dp
        ),
        horizontalArrangement = Arrangement.spacedBy(4.dp)
    ) {
        // Each story becomes its own lazy item so that the native ad can be inserted right after
        // the story at nativeAdIndex. The `index` here counts stories only, so the ad item does
        // not shift it.
        model.stories.forEachIndexed { index, story ->
            item(contentType = VerticalStoryCover::class) {

                VerticalStoryCover(
                    modifier = Modifier
                        .onFullyVisible(
                            displayWidth = displayWidth,
                            displayHeight = displayHeight
                        ) {
                            // The story index is reported, not the item position, so it stays
                            // stable whether or not an ad is inserted.
                            onStoryFullyVisible(index, story)
                        },
                    onClick = {
                        onClick(index, story)
                    },
                    coverImage = story.coverImageUrl ?: "",
                    title = story.title,
                    subTitle = story.buildSubtitle(context),
                    coverSizeType = model.sizeType,
                    topLeft = {
                        when {
                            // Unlike the other sections, this one has no story game branch. A
                            // story with only showStoryGameLabel gets no top-left badge here.
                            story.showInteractiveLabel -> CoverInteractiveBadge()

                            story.showMonthTag -> {
                                val yearMonthInfo = story.getYearMonthPair()
                                MonthBadge(
                                    month = yearMonthInfo?.first,
                                    year = yearMonthInfo?.second
                                )
                            }

                            story.showTopRankTag -> TopBadge(story.topRank)
                        }
                    },
                    titleStartSign = {
                        if (story.isUp) {
                            Image(
                                painter = painterResource(R.drawable.ic_cover_title_tag_updated),
                                contentDescription = null
                            )

                        }
                    },
                    isAdult = story.isAdult
                )

            }


            // The ad appears only when both conditions hold. If nativeAdIndex matches no story
            // index, for example when it is at or past stories.size, no ad is added.
            if (index == model.nativeAdIndex && model.showAdmobNative) {

                item(contentType = NativeAd::class) {

                    AndroidView(
                        factory = {
                            AdmobStoryCoverBigView(
                                it
                            ).apply {
                                // Reuse an already loaded ad, otherwise load one and keep it on the model
                                model.nativeAd?.let {
                                    bindNativeAd(it)
                                } ?: run {
                                    loadAd(
                                        type = model.admobType,
                                        onLoadedNativeAd = {
                                            model.nativeAd = it

                                            bindNativeAd(it)
                                        },
                                        onClick = {
                                            onAdmobTouched()
                                        },
                                        solriZoEventParam = model.solriZoEventParam
                                    )
                                }
                            }
                        },
                        modifier = Modifier
                            .wrapContentSize()
                            .onFullyVisible(
                                displayWidth = displayWidth,

                                displayHeight = displayHeight
                            ) {
                                // This uses the same display bounds as the covers, so ad and story
                                // visibility are measured alike.
                                onAdmobFullyVisible()
                            }
                    )
                }
            }
        }
    }
}


/**
 * This row uses the same badges as DefaultLazyRowSection on the wrapped storyCover. Each cover
 * also gets a bottom menu that calls onClickOption, which does nothing by default.
 */
@Composable
fun ReadingStoryLazyRowSection(
    modifier: Modifier = Modifier,
    list: List<VerticalReadingStoryCover>,
    onClickOption: (story: VerticalReadingStoryCover) -> Unit = {},
    onClick: (story: VerticalReadingStoryCover) -> Unit,
    coverSizeType: CoverSizeType
) {

    val context = LocalContext.current

    LazyRow(
        modifier = modifier,
        contentPadding = PaddingValues(
            start = 16.dp,
            top = 4.dp,
            end = 16.dp,
            bottom = 12.dp
        ),
        horizontalArrangement = Arrangement.spacedBy(4.dp)
    ) {
        items(list) { story ->
            VerticalStoryCover(
                onClick = {
                    onClick(story)
                },
                coverImage = story.storyCover.coverImageUrl ?: "",
                title = story.storyCover.title,
                subTitle = story.storyCover.buildSubtitle(context),

                coverSizeType = coverSizeType,
                topLeft = {
                    when {
                        story.storyCover.showInteractiveLabel -> CoverInteractiveBadge()

                        story.storyCover.showMonthTag -> {
                            val yearMonthInfo = story.storyCover.getYearMonthPair()
                            MonthBadge(
                                month = yearMonthInfo?.first,
                                year = yearMonthInfo?.second
                            )
                        }

                        story.storyCover.showTopRankTag -> TopBadge(story.storyCover.topRank)

                        story.storyCover.showStoryGameLabel -> CoverStoryGameBadge()
                    }
                },
                titleStartSign = {
                    if (story.storyCover.isUp) {
                        Image(
                            painter = painterResource(R.drawable.ic_cover_title_tag_updated),
                            contentDescription = null
                        )
                    }
                },

                hasBottomMenu = true,

                onClickBottomMenu = {
                    onClickOption(story)
                },

                isAdult = story.storyCover.isAdult
            )


        }
    }
}
