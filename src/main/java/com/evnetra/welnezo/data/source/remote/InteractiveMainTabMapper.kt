/*
 * RxJava Consumer whose only work is to run checkResponseErrors on each response, so any error it
 * raises is thrown from accept.
 */
package com.evnetra.welnezo.data.source.remote

import io.reactivex.rxjava3.functions.Consumer
import com.apollographql.apollo3.api.ApolloResponse

internal object InteractiveMainTabMapper : Consumer<ApolloResponse<*>> {

    override fun accept(t: ApolloResponse<*>) {
        t.checkResponseErrors()
    }
}
