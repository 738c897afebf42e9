/*
 * Pairs the scroll and page modes with their string values.
 */
package com.evnetra.welnezo.model.webnovel

enum class ViewMode(val value: String) {
    SCROLL("scrolled"),
    PAGE("paginated")
}
