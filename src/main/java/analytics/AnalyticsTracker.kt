package analytics

import com.evnetra.welnezo.data.source.remote.RemoteConfigSource

/**
 * Hands the remote-config switches to the view models and use cases that gate ads on them. The
 * use-case component sets remoteConfigService right after building each tracker.
 */
class AnalyticsTracker {
    lateinit var remoteConfigService: RemoteConfigSource

    fun enableAdmobBlockWithoutInitialization(): Boolean =
        remoteConfigService.isAdmobBlockWithoutInitialization()
}
