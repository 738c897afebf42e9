package app.request2

import io.reactivex.rxjava3.core.Observable

/** Sends the device's push token to the server. */
interface LoadChapterUseCase {
    data class Param(val token: String)

    fun invoke(args: Param): Observable<Unit>
}
