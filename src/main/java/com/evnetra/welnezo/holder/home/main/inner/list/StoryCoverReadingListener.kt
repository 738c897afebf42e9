/*
 * Relays every callback of a reading story cover to HomeListInnerListHolder.Event. Episode-detail
 * clicks go to onStoryReadingClick with all fields unchanged, story clicks to onCoverClick and
 * episode clicks to onCoverEpisodeClick. The stored event is cast on each call, so a null or
 * non-Event value throws when a click arrives.
 */
package com.evnetra.welnezo.holder.home.main.inner.list

import com.evnetra.welnezo.holder.home.main.inner.list.story.HomeInnerListStoryCoverReadingHolder
import com.evnetra.welnezo.model.types.PlayType
import event.HolderEvent

internal class StoryCoverReadingListener(
    private val event: HolderEvent?
) : HomeInnerListStoryCoverReadingHolder.ReadingStoryListener {
    override fun onEpisodeDetailClick(
        sectionIndex: Int,
        storyName: String,
        playType: PlayType,
        episodeNo: Int,
        analyticsSectionParam: String,
        sectionTabParam: Int?,
        label: String
    ) {
        (event as HomeListInnerListHolder.Event)
            .onStoryReadingClick(
                sectionIndex = sectionIndex,
                storyName = storyName,
                playType = playType,
                episodeNo = episodeNo,
                analyticsSectionParam = analyticsSectionParam,
                sectionTabParam = sectionTabParam,
                label = label
            )
    }

    /**
     * The arguments already match the Event method's order, so they pass through positionally.
     */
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
     * Positional order follows the Event signature, so analyticsSectionParam fills storyName and
     * the cover index fills episodeNo.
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
