package session

/**
 * Marks a screen's analytics session: the splash screen holds one from onStart to onStop and logs
 * its dialog events only while it does.
 */
class AnalyticsSession
