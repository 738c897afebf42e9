/*
 * Wraps a section title as a no-argument Boolean function that checks whether its subtitle is set,
 * reading the subtitle again on each call.
 */
package com.evnetra.welnezo.model.home

internal class SectionTitleSubtitleCheck(private val sectionTitle: MainTabHolderModel.SectionTitle) :
    Function0<Boolean> {
    override fun invoke(): Boolean = sectionTitle.subtitle != null
}
