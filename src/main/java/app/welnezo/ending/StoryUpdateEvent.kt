/*
 * Cancel, Update and NeedConfirm all take a nullable episode index; only Update and NeedConfirm
 * add a title and latency.
 */
package app.welnezo.ending

sealed class StoryUpdateEvent {
    data class Cancel(val storyId: Int, val episodeIndex: Int?) : StoryUpdateEvent()
    data class Update(val storyId: Int, val storyTitle: String, val episodeIndex: Int?, val latency: Long) : StoryUpdateEvent()
    data class NeedConfirm(val storyId: Int, val storyTitle: String, val episodeIndex: Int?, val latency: Long) : StoryUpdateEvent()
}
