package com.evnetra.welnezo.data.source.remote

import kotlinx.coroutines.flow.Flow

interface PurchaseFlowFactory {
    /**
     * chapterName is the only nullable input, so every other key of the block must be supplied.
     * The flow emits the stream's UiState values (Loading, Open, Event, Close).
     */
    fun createFlow(
        remoteScriptId: String,
        blockName: String,
        chapterName: String?,
        scriptForm: String,
        bookNo: Int,
        chapterNo: Int,
        sourceLine: String,
        episodeNo: Int
    ): Flow<Any>
}
