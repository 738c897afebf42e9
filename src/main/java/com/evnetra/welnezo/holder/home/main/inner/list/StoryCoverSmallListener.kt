/*
 * Relays small story cover clicks to HomeListInnerListHolder.Event: story clicks go to
 * onCoverClick and episode clicks to onCoverEpisodeClick. The stored event is cast each time, so a
 * null or non-Event value throws on click.
 */
package com.evnetra.welnezo.holder.home.main.inner.list

import com.evnetra.welnezo.holder.home.main.inner.list.story.HomeInnerListStoryCoverSmallHolder
import com.evnetra.welnezo.model.types.PlayType
import event.HolderEvent

internal class StoryCoverSmallListener(
    private val event: HolderEvent?
) : HomeInnerListStoryCoverSmallHolder.SmallStoryListener {
    override fun onStoryClick(
        sectionIndex: Int,
        index: Int,
        playType: PlayType,
        section: String,
        storyName: String,
        label: String,
        status: String
    ) {
        (event as HomeListInnerListHolder.Event)
            .onCoverClick(
                sectionIndex,
                index,
                playType,
                section,
                storyName,
                label,
                status
            )
    }

    /**
     * analyticsSectionParam lands in the storyName slot and the cover index in episodeNo,
     * following the Event method's positional order.
     */
    override fun onEpisodeClick(
        sectionIndex: Int,
        index: Int,
        playType: PlayType,
        analyticsSectionParam: String,
        label:String
    ) {
        (event as HomeListInnerListHolder.Event)
            .onCoverEpisodeClick(sectionIndex, playType, analyticsSectionParam, index, label)
    }
}
