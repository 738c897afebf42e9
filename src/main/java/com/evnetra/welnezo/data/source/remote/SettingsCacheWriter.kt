/*
 * An RxJava consumer that passes each Apollo response to checkResponseErrors and produces no
 * value.
 */
package com.evnetra.welnezo.data.source.remote

object SettingsCacheWriter : io.reactivex.rxjava3.functions.Consumer<com.apollographql.apollo3.api.ApolloResponse<*>> {
    override fun accept(response: com.apollographql.apollo3.api.ApolloResponse<*>) {
        checkResponseErrors(response)
    }
}
