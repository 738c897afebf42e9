package com.evnetra.welnezo.data.source.remote

object ProfileCacheWriter : ci.c_2<com.apollographql.apollo3.api.d_2<*>> {
    /**
     * Only checks the response through checkResponseErrors; nothing is written or returned here.
     */
    override fun accept(response: com.apollographql.apollo3.api.d_2<*>) {
        checkResponseErrors(response)
    }
}
