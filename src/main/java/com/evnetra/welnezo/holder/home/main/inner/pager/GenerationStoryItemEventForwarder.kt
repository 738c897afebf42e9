/*
 * Passes clicks from generation story pages on to the outer holder's event, which is cast to
 * HomeListGenerationStoryInnerPagerHolder.Event for each click.
 */
package com.evnetra.welnezo.holder.home.main.inner.pager

import com.evnetra.welnezo.holder.home.main.inner.pager.generation.HomeListGenerationStoryPagerItemHolder
import com.evnetra.welnezo.model.types.PlayType
import event.HolderEvent

class GenerationStoryItemEventForwarder(
    val event: HolderEvent?
): HomeListGenerationStoryPagerItemHolder.GenerationListener {

    /**
     * Arguments map by position, so section, storyName, label and status arrive as eventName,
     * contentName, contentId and promotionCode.
     */
    override fun onStoryClick(
        position: Int, order: Int,
        playType: PlayType,
        section: String,
        storyName: String,
        label: String,
        status: String
    ) {
        (event as HomeListGenerationStoryInnerPagerHolder.Event).onCoverClick(position, order, playType, section, storyName, label, status)
    }

    /**
     * Here label arrives as the receiver's eventName.
     */
    override fun onAgeClick(position: Int, playType: PlayType,   url: String, id: Int?, label: String) {
        (event as HomeListGenerationStoryInnerPagerHolder.Event).onCoverEpisodeClick(position, playType, url, id, label)
    }
}
