package app.request

/**
 * Marker for a unit of work handed to the request layer: an Apollo query or mutation, or one of
 * the do-nothing operations.
 */
interface Operation
