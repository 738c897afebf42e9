package repository

import io.reactivex.rxjava3.core.Observable

/**
 * The report dialog's story repository: reports one story to the admins.
 */
interface StoryRepository {
    fun reportStory(storyId: Int, reasonId: Int, customReason: String?): Observable<Unit>
}
