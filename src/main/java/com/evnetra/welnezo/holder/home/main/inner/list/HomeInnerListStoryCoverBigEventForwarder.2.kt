/*
 * Relays big story cover clicks to the wrapped event, which must be a
 * HomeListInnerListHolder.Event.
 */
package com.evnetra.welnezo.holder.home.main.inner.list

import com.evnetra.welnezo.holder.home.main.inner.list.story.HomeInnerListStoryCoverBigHolder
import com.evnetra.welnezo.model.types.PlayType
import event.HolderEvent

/** Passes big story cover clicks on to the enclosing list holder's event. */
class HomeInnerListStoryCoverBigEventForwarder(
    private val event: HolderEvent?
) : HomeInnerListStoryCoverBigHolder.BigStoryListener {

    /**
     * Passes the arguments on unchanged and in order; a null event, or one of another type, makes
     * the cast throw.
     */
    override fun onStoryClick(position: Int, storyId: Int, playType: PlayType, section: String, storyName: String, label: String, status: String) {
        (event as HomeListInnerListHolder.Event).onCoverClick(position, storyId, playType, section, storyName, label, status)
    }

    /**
     * storyId moves from second to fourth place, after analyticsSectionParam, to fit
     * onCoverEpisodeClick.
     */
    override fun onEpisodeClick(position: Int, storyId: Int, playType: PlayType, analyticsSectionParam: String, label: String) {
        (event as HomeListInnerListHolder.Event).onCoverEpisodeClick(position, playType, analyticsSectionParam, storyId, label)
    }
}
