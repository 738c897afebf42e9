/*
 * Handles a tap on an ending ad banner: a banner without a target URL is ignored; otherwise the
 * URL goes to the view model and the click is logged twice.
 */
package com.evnetra.welnezo.ui.chat.ending

import com.evnetra.welnezo.model.EndingAdBanner

import solrizo.SolriZoEventParam

class AdBannerClickAction(
    private val adBanner: EndingAdBanner,
    private val fragment: FinishChapterFragment,
) : () -> Unit {
    override fun invoke() {
        val targetUrl = adBanner.targetUrl ?: return
        fragment.viewModel.postToast(targetUrl)
        adBanner.gaParam.logClick(null, false)
        fragment.episodeTab?.logAdBanner(targetUrl)
    }
}
