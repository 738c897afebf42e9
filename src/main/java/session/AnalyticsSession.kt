package session

/**
 * Marks a started launcher screen: SplashActivity holds one from onStart to onStop and logs its
 * popup touches only while it does.
 */
class AnalyticsSession
