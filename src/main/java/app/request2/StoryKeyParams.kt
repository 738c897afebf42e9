/*
 * Declares an execute call taking a story id and returning an RxJava Observable of
 * EndingCollectionEntity.
 */
package app.request2

import com.evnetra.welnezo.usecase.entities.EndingCollectionEntity
import io.reactivex.rxjava3.core.Observable

interface StoryKeyParams {

    data class Param(
        val storyId: Int
    )

    fun execute(args: Param): Observable<EndingCollectionEntity>
}
