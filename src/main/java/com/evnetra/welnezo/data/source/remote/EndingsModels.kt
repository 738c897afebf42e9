/*
 * RxJava Consumer that hands every ApolloResponse to checkResponseErrors, letting any error it
 * raises escape from accept.
 */
package com.evnetra.welnezo.data.source.remote

import io.reactivex.rxjava3.functions.Consumer
import com.apollographql.apollo3.api.ApolloResponse

internal object EndingsModels : Consumer<ApolloResponse<*>> {

    override fun accept(t: ApolloResponse<*>) {
        t.checkResponseErrors()
    }
}
