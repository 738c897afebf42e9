/*
 * Takes an email address and returns an Observable whose item type stays unspecified.
 */
package domain

import io.reactivex.rxjava3.core.Observable

interface SendEmailVerifyUseCase {
    data class SendEmailParams(val email: String)

    operator fun invoke(params: SendEmailParams): Observable<*>
}
