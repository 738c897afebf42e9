/*
 * Looks up properties for one story chapter and returns them as an RxJava Observable rather than a
 * flow.
 */
package app.request2

import com.evnetra.welnezo.usecase.entities.PropertiesEntity
import io.reactivex.rxjava3.core.Observable

interface StoryChapterRequests {

    data class Param(
        val storyId: Int,
        val chapterId: Int
    )

    operator fun invoke(params: Param): Observable<PropertiesEntity>
}
