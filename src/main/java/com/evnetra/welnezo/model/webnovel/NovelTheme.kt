/*
 * Each theme's value names two colors joined by a slash.
 */
package com.evnetra.welnezo.model.webnovel

enum class NovelTheme(val value: String) {
    WHITE_BLACK("white/black"),
    LIGHT_GRAY_BLACK("lightGray/black"),
    DARK_GRAY_LIGHT_GRAY("darkGray/lightGray"),
    BLACK_WHITE("black/white")
}
