package com.evnetra.welnezo.data.source.remote

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import hd.d_2

class RemoteConfigFetchListener(
    private val remoteConfig: d_2,
    private val onFetched: () -> Unit
) : OnCompleteListener<Any?> {
    override fun onComplete(task: Task<Any?>) {
        if (task.isSuccessful) {
            remoteConfig.a()
        }
        // Runs even when the fetch failed, so the caller always gets its callback.
        onFetched.invoke()
    }
}
