package repository

import io.reactivex.rxjava3.core.Observable

/**
 * The report dialog's comment repository: reports one comment to the admins.
 */
interface AchievementDependencies {
    /**
     * Reports the comment with the chosen reason and, where the reason takes one, the typed text;
     * gives the id of the report.
     */
    fun reportComment(commentId: Int, reasonId: Int, customReason: String?): Observable<Int>
}
