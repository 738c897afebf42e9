/*
 * On a direct ad click, passes the ad's link to the view model's postToast; ads with a null link
 * do nothing.
 */
package com.evnetra.welnezo.ui.chat.ending

import com.evnetra.welnezo.model.DirectAd

class DirectAdClickAction(
    private val fragment: FinishChapterFragment
) : Function1<DirectAd, Unit> {
    override fun invoke(ad: DirectAd) {
        val link = ad.link
        if (link != null) {
            fragment.viewModel.postToast(link)
        }
    }
}
