/*
 * Two banner kinds, each carrying a Korean display label string.
 */
package com.evnetra.welnezo.model.types

enum class BannerType(val label: String) {
    // 작품
    Story("작품"),

    // 직접등록
    Custom("직접등록")
}
