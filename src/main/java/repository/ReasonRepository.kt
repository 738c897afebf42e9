package repository

import com.evnetra.welnezo.usecase.entities.ReportReasonEntity
import io.reactivex.rxjava3.core.Observable

/**
 * The reasons a story can be reported for, in the server's order, none selected.
 */
interface ReasonRepository {
    fun getStoryReportReasons(): Observable<List<ReportReasonEntity>>
}
