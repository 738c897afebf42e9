/*
 * A no-op section-title callback: invoke receives a HomeSectionItem.SectionTitle and ignores it.
 */
package com.evnetra.welnezo.ui.common.compose.list

import app.home.state.HomeSectionItem

internal object DefaultHomeSectionHandler : Function1<HomeSectionItem.SectionTitle, Unit> {
    override fun invoke(section: HomeSectionItem.SectionTitle) {
    }
}
