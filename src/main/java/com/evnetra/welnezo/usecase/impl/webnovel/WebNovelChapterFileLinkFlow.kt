package com.evnetra.welnezo.usecase.impl.webnovel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Passes each chapter file link of the upstream flow on unchanged. */
class WebNovelChapterFileLinkFlow(
    private val upstream: Flow<String>
) : Flow<String> {
    /**
     * Each collection collects the upstream again and passes on its links in order, with its
     * errors and cancellation.
     */
    override suspend fun collect(collector: FlowCollector<String>) {
        upstream.collect(object : FlowCollector<String> {
            override suspend fun emit(file: String) {
                collector.emit(file)
            }
        })
    }
}
