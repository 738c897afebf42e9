package app.mapper2

/**
 * The details screen's ending-rate switch mapper; the screen holds it and reads nothing from it yet.
 */
class EndingRateSwitchMapHolder
