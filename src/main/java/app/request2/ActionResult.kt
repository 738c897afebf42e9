package app.request2

/**
 * Marker for the arguments and outcomes a use case hands back to the screen that started it.
 *
 * The step, chapter, character, script and ending params of this package implement it, so a
 * screen can keep the one it last sent and send it again on retry.
 */
interface ActionResult
