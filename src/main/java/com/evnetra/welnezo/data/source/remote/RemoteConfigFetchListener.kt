/*
 * Completion callback for a Remote Config fetch: it activates fetched values only when the task
 * succeeded, then calls onFetched in every case, so callers continue even after a failed fetch.
 */
package com.evnetra.welnezo.data.source.remote

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

class RemoteConfigFetchListener(
    private val remoteConfig: FirebaseRemoteConfig,
    private val onFetched: () -> Unit
) : OnCompleteListener<Any?> {
    override fun onComplete(task: Task<Any?>) {
        if (task.isSuccessful) {
            remoteConfig.activate()
        }
        onFetched.invoke()
    }
}
