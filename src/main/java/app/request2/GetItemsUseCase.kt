package app.request2

import com.evnetra.welnezo.usecase.entities.StoryItemEntity
import io.reactivex.rxjava3.core.Observable

/**
 * The items a player holds in one chapter of a story.
 */
interface GetItemsUseCase {

    data class Params(
        val storyId: Int,
        val chapterId: Int
    )

    operator fun invoke(params: Params): Observable<List<StoryItemEntity>>
}
