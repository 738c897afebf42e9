/*
 * Adapts any upstream flow into a Flow<Unit> by wrapping the downstream collector in
 * FinishWebNovelChapterMapCollector when collection starts.
 */
package com.evnetra.welnezo.data.source.remote

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FinishWebNovelChapterMap(private val upstream: Flow<*>) :
    Flow<Unit> {
    override suspend fun collect(collector: FlowCollector<Unit>) {
        upstream.collect(FinishWebNovelChapterMapCollector(collector))
    }
}
