/*
 * RxJava Consumer that, for each ApolloResponse it accepts, does nothing besides calling
 * checkResponseErrors.
 */
package com.evnetra.welnezo.data.source.remote

import com.apollographql.apollo3.api.ApolloResponse

object ResponseSaveWriter : io.reactivex.rxjava3.functions.Consumer<ApolloResponse<*>> {
    override fun accept(response: ApolloResponse<*>) {
        response.checkResponseErrors()
    }
}
