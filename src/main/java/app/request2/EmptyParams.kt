package app.request2

/**
 * Represents no parameters.
 */
interface EmptyParams
