/*
 * When called, reads apiService.cache and then returns PlayScriptManager's chapter properties for
 * defaultVal.
 */
package com.evnetra.welnezo.data.source.remote

import java.util.concurrent.Callable

class LazyValueCallable(
    val apiService: ApiServiceImpl,
    val defaultVal: Int
) : Callable<Any> {

    override fun call(): Any {
        apiService.cache
        return PlayScriptManager.getChapterProperties(defaultVal)
    }
}
