/*
 * Declares a story-id parameter and an execute call that turns it into an RxJava Observable of
 * CollectionEntity values.
 */
package app.request2

import com.evnetra.welnezo.usecase.entities.CollectionEntity
import io.reactivex.rxjava3.core.Observable

/**
 * storyId parameter
 */
interface StoryIdParams {
    data class Param(val storyId: Int)

    fun execute(param: Param): Observable<CollectionEntity>
}
