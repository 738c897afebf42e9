package app.mapper

import analytics.AnalyticsTracker
import app.request2.PreferenceRepository
import com.evnetra.welnezo.data.source.local.PlaybackState

/**
 * The collaborators the web-novel chapter use cases share: the chapter and user mappers, the
 * playback state, the analytics tracker and the preferences.
 */
class WebNovelMapper(
    val chapterMapper: ChapterMapper,
    val userMapper: UserMapper,
    val playbackState: PlaybackState,
    val analyticsTracker: AnalyticsTracker,
    val preferenceRepository: PreferenceRepository,
)
