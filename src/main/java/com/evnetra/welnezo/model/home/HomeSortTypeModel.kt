/*
 * Lists the home sort options. Each has a resource-backed display label, a typeId string and a
 * separate analytics label string.
 */
package com.evnetra.welnezo.model.home

import com.evnetra.welnezo.R
import text.ResourceText
import text.TextResource

/**
 * In every entry typeId spells the same text as the constant's name, so name and typeId agree.
 * analyticsParam is a different Korean label.
 */
enum class HomeSortTypeModel(val display: TextResource, val typeId: String, val analyticsParam: String) {
    RANDOM(ResourceText(R.string.home_screen_label_sort_by_random), "RANDOM", "랜덤순"),
    NUM_LIKES_DESC(ResourceText(R.string.home_screen_label_sort_by_like), "NUM_LIKES_DESC", "좋아요순"),
    NUM_PLAY_DESC(ResourceText(R.string.home_screen_label_sort_by_play), "NUM_PLAY_DESC", "플레이수"),
    NUM_VIEWS_DESC(ResourceText(R.string.home_screen_label_sort_by_view), "NUM_VIEWS_DESC", "많이본순"),
    UPDATED_ASC(ResourceText(R.string.home_screen_label_sort_by_updated_asc), "UPDATED_ASC", "오래된순"),
    UPDATED_DESC(ResourceText(R.string.home_screen_label_sort_by_updated_desc), "UPDATED_DESC", "최신순"),
    SHOW_ORDER_DESC(ResourceText(R.string.home_screen_label_sort_by_recommend), "SHOW_ORDER_DESC", "추천순"),
    DAILY_RANK_ASC(ResourceText(R.string.home_screen_label_sort_popular), "DAILY_RANK_ASC", "인기순"),
    PUBLISHED_DESC(ResourceText(R.string.home_screen_title_sort_recent), "PUBLISHED_DESC", "최신순 ")
}
