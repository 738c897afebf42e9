/*
 * Routes clicks from the ending, more-ending and preview-ending list holders to the endings view;
 * an ending click and a more-ending click both reach the same onClickEnding handler, so they
 * behave alike.
 */
package com.evnetra.welnezo.ui.details

import com.evnetra.welnezo.holder.DetailEndingHolder
import com.evnetra.welnezo.holder.DetailMoreEndingHolder
import com.evnetra.welnezo.holder.DetailPreviewEndingHolder

class EndingsClickListener(private val endingsView: DetailMainEndingsView)
    : DetailEndingHolder.DetailEndingHolderEvents,
    DetailMoreEndingHolder.DetailMoreEndingHolderEvents,
    DetailPreviewEndingHolder.EndingPreviewListener {
    override fun onEndingClick() {
        endingsView.onClickEnding()
    }

    override fun onMoreEndingClick() {
        endingsView.onClickEnding()
    }

}
