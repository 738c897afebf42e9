/*
 * RxJava Consumer that passes each ApolloResponse to checkResponseErrors, so any error it raises
 * propagates out of accept.
 */
package com.evnetra.welnezo.data.source.remote

import io.reactivex.rxjava3.functions.Consumer
import com.apollographql.apollo3.api.ApolloResponse

internal object ChoiceHolderFactory : Consumer<ApolloResponse<*>> {

    override fun accept(t: ApolloResponse<*>) {
        t.checkResponseErrors()
    }
}
