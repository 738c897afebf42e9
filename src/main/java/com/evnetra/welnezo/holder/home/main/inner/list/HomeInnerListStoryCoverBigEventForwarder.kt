/*
 * Relays clicks from a big story cover to HomeListInnerListHolder.Event. The stored event is cast
 * on each call, so a null or non-Event value throws only when a click arrives.
 */
package com.evnetra.welnezo.holder.home.main.inner.list

import com.evnetra.welnezo.holder.home.main.inner.list.story.HomeInnerListStoryCoverBigHolder
import com.evnetra.welnezo.model.types.PlayType
import event.HolderEvent

internal class HomeInnerListStoryCoverBigEventForwarder(private val event: HolderEvent?) :
    HomeInnerListStoryCoverBigHolder.BigStoryListener {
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
                sectionIndex = sectionIndex,
                index = index,
                playType = playType,
                section = section,
                storyName = storyName,
                label = label,
                status = status
            )
    }

    /**
     * Arguments are passed positionally in the Event signature's order: abbreviationSection fills
     * storyName and the cover index fills episodeNo, so the item index is what arrives as the
     * episode number.
     */
    override fun onEpisodeClick(
        sectionIndex: Int,
        index: Int,
        playType: PlayType,
        abbreviationSection: String,
        label: String
    ) {
        (event as HomeListInnerListHolder.Event).onCoverEpisodeClick(
            sectionIndex,
            playType,
            abbreviationSection,
            index,
            label
        )
    }

}
