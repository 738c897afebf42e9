/*
 * Turns a go-to-ending-collection next action into navigation by writing an Event2 into the
 * fragment view model's navigation state; the ToCollection event carries the
 * chat-ending-to-collection nav action, the action's story id and the ending collection page type.
 */
package com.evnetra.welnezo.ui.chat.ending

import com.evnetra.welnezo.navigation.NavigationEvent
import com.evnetra.welnezo.R
import com.evnetra.welnezo.ui.collection.CollectionPageType
import com.evnetra.welnezo.usecase.entities.FinishChapterNextActionEntity

import event.Event2

class GoToEndingCollectionAction(
    private val fragment: FinishChapterFragment,
) : (FinishChapterNextActionEntity.GoToEndingCollection) -> Unit {
    override fun invoke(collection: FinishChapterNextActionEntity.GoToEndingCollection) {
        fragment.viewModel.mutableNavigation.value =
            Event2(
                    NavigationEvent.ToCollection(
                        from = R.id.action_navChatEnding_to_navCollection,
                        storyId = collection.storyId,
                        pageType = CollectionPageType.ENDING_COLLECTION,
                    ),
            )
    }
}
