package repository

import com.evnetra.welnezo.usecase.NoParams
import com.evnetra.welnezo.usecase.entities.ReportReasonEntity
import io.reactivex.rxjava3.core.Observable

/**
 * The reasons a comment can be reported for, in the server's order, none selected.
 */
interface ReportRepository {
    fun execute(param: NoParams): Observable<List<ReportReasonEntity>>
}
