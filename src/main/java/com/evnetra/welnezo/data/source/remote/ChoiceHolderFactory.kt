package com.evnetra.welnezo.data.source.remote

import ci.c_2
import com.apollographql.apollo3.api.ApolloResponse

internal object ChoiceHolderFactory : c_2<ApolloResponse<*>> {

    override fun accept(t: ApolloResponse<*>) {
        // Validation only: response errors are thrown, and a clean response passes through.
        t.checkResponseErrors()
    }
}
