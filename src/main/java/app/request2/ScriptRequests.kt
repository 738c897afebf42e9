/*
 * Bundles a script id, chapter, user, retry count and prompt details into one ActionResult
 * parameter.
 */
package app.request2

interface ScriptRequests {
    data class Param(
        val remoteScriptId: String,
        val chapterId: Int,
        val userId: Int,
        val retryCount: Int,
        val blockName: String,
        val prompt: String,
        val scriptForm: String,
        val sourceLine: String
    ) : ActionResult
}
